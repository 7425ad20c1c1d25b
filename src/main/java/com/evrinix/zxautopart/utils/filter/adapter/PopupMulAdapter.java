/*
 * Feeds a RecyclerView with first-level filter entries held as a BaseFilterBean list, treating
 * each one as a MulHostEntity to read its name and selection status. Each row uses item_mul_select
 * and is styled from getSelecteStatus: 0 gives the plain color_f1f1f1 look with 14sp color_333
 * text, and any other value gives a white background with color_ff3b30 on the side view and text
 * at 18sp. A tap passes the row index to the subclass's selItem, which is expected to update
 * statuses and notify the adapter.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;
import com.evrinix.zxautopart.utils.filter.base.MulHostEntity;

import java.util.List;

public abstract class PopupMulAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BaseFilterBean> mList;

    public PopupMulAdapter(Context context, List<BaseFilterBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only replaces the reference; the view is refreshed only after the caller notifies the
     * adapter.
     */
    public void setmList(List<BaseFilterBean> list) {
        mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mul_select, parent, false));
    }


    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so no cast or lookup runs before data is set.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every element of the list must really be a MulHostEntity, because any other
        // BaseFilterBean here throws ClassCastException while binding.
        MulHostEntity bean = (MulHostEntity) mList.get(position);
        viewHolder.tv_name.setText(bean.getItemName());
        viewHolder.rv_select.setTag( position);
        viewHolder.rv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Reads the position back from the tag's string form, so the row bound at position
               // 1 calls selItem(1).
               int mulInt = Integer.parseInt(view.getTag().toString());
                selItem(mulInt);
            }
        });


        // Both branches set every property, so a reused holder does not carry the previous item's
        // selected styling over to this one.
        if (bean.getSelecteStatus() == 0) {
            viewHolder.view_host_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
            viewHolder.tv_name.setTextSize(14.f);
        } else {
            viewHolder.view_host_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff3b30));
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ff3b30));
            viewHolder.tv_name.setTextSize(18.f);
        }
    }


    public abstract void selItem(int mulInt);

    /**
     * Holds the row container, label and selection side view found once per holder.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rv_select;
        TextView tv_name;
        View view_host_select;

        public ViewHolder(View view) {
            super(view);
            rv_select = (RelativeLayout) view.findViewById(R.id.rl_host_item);
            tv_name = (TextView) view.findViewById(R.id.tv_host_name);
            view_host_select = (View) view.findViewById(R.id.view_host_select);
        }
    }
}
