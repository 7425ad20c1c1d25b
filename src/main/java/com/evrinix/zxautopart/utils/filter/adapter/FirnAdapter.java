/*
 * Feeds a RecyclerView with first-level choices from a FirnParentEntity list, each row showing the
 * entity's name in the item_mul_select layout. The entity's status decides the look: 0 draws the
 * plain color_f1f1f1 background with 14sp color_333 text, and any other value draws a white
 * background, color_ff3b30 on the side view and the text, and 18sp text. Tapping a row sends its
 * index to the subclass's selItem, which is where statuses or the list are expected to change
 * before the adapter is notified.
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
import com.evrinix.zxautopart.utils.filter.base.FirnParentEntity;

import java.util.List;

public abstract class FirnAdapter extends RecyclerView.Adapter {
    private Context mContext;//上下文
    private List<FirnParentEntity> mList;//数据List

    public FirnAdapter(Context context, List<FirnParentEntity> firnList) {
        mContext = context;
        mList = firnList;
    }

    /**
     * Replacing the list does not refresh anything by itself; callers must notify the adapter
     * afterwards or the old rows stay on screen.
     */
    public void setmList(List<FirnParentEntity> list) {
        mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mul_select, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so the adapter can exist before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FirnParentEntity firnEny = mList.get(position);
        viewHolder.tv_name.setText(firnEny.getName());
        // Every visual property is set in both branches, so a recycled holder that last showed a
        // selected row is fully reset when it shows an unselected one.
        if (firnEny.getStatus() == 0) {
            viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
            viewHolder.tv_name.setTextSize(14.f);
        } else {
            viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff3b30));
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ff3b30));
            viewHolder.tv_name.setTextSize(18.f);
        }
        // Stores the current position on the row container for the click handler below.
        viewHolder.rv_select.setTag(position);
        viewHolder.rv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag's string form is parsed back to an int, so the row bound at position 0
                // reports selItem(0).
                int mulInt = Integer.parseInt(view.getTag().toString());
                selItem(mulInt);
            }
        });
    }


    //选择的是哪一项的观察者
    public abstract void selItem(int mulInt);

    /**
     * Keeps the row container, name label and side view found once when the holder is created.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rv_select;
        TextView tv_name;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_select = (RelativeLayout) itemView.findViewById(R.id.rl_host_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_host_name);
            view = itemView.findViewById(R.id.view_host_select);

        }
    }
}
