/*
 * Abstract RecyclerView adapter that shows the displacement text of each DisplacementData item in
 * an item_inspect row and reports taps. A subclass implements setBrandItemClick to receive the
 * tapped item. setData swaps the whole list and redraws every row. getItemCount treats a null list
 * as empty.
 */
package com.evrinix.erp.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.DisplacementData;

import java.util.List;

public abstract class InspectAdapter extends RecyclerView.Adapter<InspectAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<DisplacementData> mData;


    public InspectAdapter(Context context, List<DisplacementData> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    /**
     * Replaces the list reference rather than copying it, then refreshes all rows, because no
     * finer change information is available.
     */
    public void setData(List<DisplacementData> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_inspect, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The text view is looked up once per created holder, so binding only sets text and the
        // listener.
        viewHolder.tag = (TextView) view.findViewById(R.id.text_item_third_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tag.setText(mData.get(position).getDisplacement());
        // A fresh listener is set on every bind because recycled holders would otherwise keep the
        // listener from the item they showed before.
        viewHolder.tag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setBrandItemClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Unlike getItemCount, this does not check for a null list, and it needs a position inside the
     * current list.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called with the item whose row text was tapped.
     */
    public abstract void setBrandItemClick(DisplacementData info);

}
