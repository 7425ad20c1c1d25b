/*
 * Shows one row per staff entry as a tappable name and passes the tapped entry to the subclass
 * through setBrandItemClick. The list is held by reference, set by the constructor or by setData,
 * and every row reads it by position. Each row's layout also holds a nested list view, which
 * binding leaves untouched.
 */
package com.evrinix.erp.ui.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.view.NoScroolListView;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.StaffList;

import java.util.List;

public abstract class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {

    private List<StaffList.DataBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean flag = false;

    public StaffAdapter(Context context, List<StaffList.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Swaps the list reference and rebinds every row. The list passed in is not copied, so later
     * changes to it show up on the next bind.
     */
    public void setData(List<StaffList.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_model_first_1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tag = (TextView) view.findViewById(R.id.model_first_In);
        viewHolder.list = (NoScroolListView) view.findViewById(R.id.model_first_in_list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tag.setText(mData.get(position).getName());
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up when tapped, not when bound, so it comes from whichever
                // list is current at that moment.
                setBrandItemClick(mData.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before data arrives.
        return mData != null ? mData.size() : 0;
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public abstract void setBrandItemClick(StaffList.DataBean item);

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tag;
        NoScroolListView list;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
