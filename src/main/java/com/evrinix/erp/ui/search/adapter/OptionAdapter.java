/*
 * Shows Option.DataBean entries by name in a RecyclerView using the item_option layout, and
 * reports a tap on a name to the subclass through setBrandItemClick. The adapter keeps only a
 * reference to the caller's list. setData swaps that list and calls notifyDataSetChanged, and a
 * null list shows no rows.
 */
package com.evrinix.erp.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.Option;

import java.util.List;

public abstract class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<Option.DataBean> mData;

    public OptionAdapter(Context context, List<Option.DataBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setData(List<Option.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's size params apply.
        View view = mInflater.inflate(R.layout.item_option, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tag = view.findViewById(R.id.item_option_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tag.setText(mData.get(position).getName());
        // The click is bound to the name text view, and it is set again on each bind so that a
        // recycled holder reports the option for its current position.
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrandItemClick(mData.get(position));
            }
        });
    }

    public abstract void setBrandItemClick(Option.DataBean brand);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; for example, a list of 4 options shows 4 rows.
        return mData != null ? mData.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the bean as Object, so callers must cast it; an index outside 0 to size-1
        // throws.
        return mData.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
