/*
 * Shows the left-hand column of product categories from a ProLeftEntity list, using
 * item_mul_select rows with only the name filled in. Status drives just the row background: 0 uses
 * permissionColorWhite and any other value uses color_f1f1f1, so the current entry reads
 * differently without changing the text. Tapping a row sends its index to the subclass through
 * selItem, and setmList swaps the list, which needs an adapter notification afterwards.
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
import com.evrinix.zxautopart.utils.filter.base.ProLeftEntity;

import java.util.List;

public abstract class ProLeftAdapter extends RecyclerView.Adapter {
    private Context mContext;//上下文
    private List<ProLeftEntity> mList;//数据List

    public ProLeftAdapter(Context context, List<ProLeftEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setmList(List<ProLeftEntity> list) {
        // Only the reference changes; the RecyclerView keeps showing old rows until the adapter is
        // notified.
        mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mul_select, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProLeftEntity bean = mList.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.rv_select.setTag(position);
        viewHolder.rv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag's string is parsed back into the position, so the row bound at position
                // 5 calls selItem(5).
                int mulInt = Integer.parseInt(view.getTag().toString());
                selItem(mulInt);
            }
        });
        // Both branches set the background, so a reused holder never keeps the previous row's
        // color.
        if (bean.getStatus() == 0) {
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.permissionColorWhite));
        } else {
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
        }
    }

    //选择的是哪一项的观察者
    public abstract void selItem(int mulInt);

    /**
     * Keeps only the row container and label; the side view in item_mul_select is never looked up
     * or styled here.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rv_select;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_select = (RelativeLayout) itemView.findViewById(R.id.rl_host_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_host_name);

        }
    }
}
