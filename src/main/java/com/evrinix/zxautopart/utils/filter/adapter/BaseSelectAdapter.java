/*
 * Binds a list of entries to selectable text cells inflated from item_child_select, and leaves the
 * text, the selection test and the tap handling to subclasses through three abstract hooks.
 * getView reuses a recycled cell through the ViewHolder kept in its tag. It sets the label from
 * getItemText and the colour from isItemSelected, then wires the row's click to onItemSelected.
 * The list is held by reference and may be replaced with setmList.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrinix.zxautopart.R;

import java.util.List;

/**
 * Grid of selectable text cells. A cell whose entry is selected (status not 0) is drawn in the
 * highlight colour; a tap reports the cell's index through {@link #onItemSelected(int)}.
 */
public abstract class BaseSelectAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Shared with the caller by reference; when null, getCount reports 0, so no row is bound.
     */
    protected List<T> mList;

    public BaseSelectAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only swaps the reference; the caller notifies the adapter.
     */
    public void setmList(List<T> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a cell's first use, its two views are found once and cached in a ViewHolder stored as
        // the cell's tag, so later binds skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_child_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = mList.get(position);
        holder.tvName.setText(getItemText(item));
        // Each bind sets the colour in both branches, so a recycled cell never keeps the previous
        // entry's highlight; for example, status 1 gives color_ff3b30 and status 0 gives
        // color_333.
        if (isItemSelected(item)) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_ff3b30));
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
        // Re-tagged on every bind, so a reused cell reports its current index.
        holder.rlItem.setTag(R.id.tv_child_name, position);
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected((Integer) v.getTag(R.id.tv_child_name));
            }
        });
        return convertView;
    }

    protected abstract String getItemText(T item);

    protected abstract boolean isItemSelected(T item);

    /**
     * Receives the adapter position rather than the entry, so subclasses look the entry up in
     * their own list.
     */
    protected abstract void onItemSelected(int position);

    private static class ViewHolder {
        View rlItem;
        TextView tvName;

        ViewHolder(View view) {
            rlItem = view.findViewById(R.id.rl_child_item);
            tvName = view.findViewById(R.id.tv_child_name);
        }
    }
}
