/*
 * Shows second-level entries from a MulSecondEntity list as rows of item_child_select and hands a
 * tapped entry to the subclass through setSecondItem. Unlike the position-based adapters here,
 * each row's tag holds the entity itself, so the click handler gets the object directly without
 * parsing an index. setmList swaps the backing list, and a null list shows as empty.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.base.MulSecondEntity;

import java.util.List;

public abstract class ItemSelectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MulSecondEntity> mList;

    public ItemSelectAdapter(Context context, List<MulSecondEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Assigns the new list only; the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setmList(List<MulSecondEntity> list) {
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MulSecondEntity bean = mList.get(position);
        viewHolder.tvChild.setText(bean.getName());
        // The entity is stored as the tag, so a tap delivers the object bound to that row and
        // needs no lookup in mList.
        viewHolder.rlChild.setTag(bean);
        viewHolder.rlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on the tag always being set to a MulSecondEntity in
                // onBindViewHolder.
                MulSecondEntity secondEny = (MulSecondEntity) view.getTag();
                setSecondItem(secondEny);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 items, so binding is never reached without data.
        return mList == null ? 0 : mList.size();
    }

    public abstract void setSecondItem(MulSecondEntity secondEny);

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChild;
        private RelativeLayout rlChild;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChild = (TextView) itemView.findViewById(R.id.tv_child_name);
            rlChild = (RelativeLayout) itemView.findViewById(R.id.rl_child_item);
        }
    }
}
