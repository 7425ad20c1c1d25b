/*
 * Shows a list of DisplacementData in a RecyclerView, one item_account_flow row per entry, with
 * each row's text taken from getDisplacement(). The adapter keeps the caller's list by reference.
 * setData swaps the list and redraws every row, and a null list shows no rows. Tapping a row's
 * text passes that entry to the abstract setBrandItemClick, so each subclass decides what a tap
 * does.
 */
package com.evrinix.erp.ui.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.DisplacementData;

import java.util.List;

public abstract class AccountFlowAdapter extends RecyclerView.Adapter<AccountFlowAdapter.ViewHolder> {
    private List<DisplacementData> mData;
    private LayoutInflater mInflater;

    public AccountFlowAdapter(Context context, List<DisplacementData> data){
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setData(List<DisplacementData> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  mInflater.inflate(R.layout.item_account_flow,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The text view is looked up once per created holder and then reused on every rebind.
        viewHolder.tag = view.findViewById(R.id.text_item_third_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tag.setText(mData.get(position).getDisplacement());
        // Each bind replaces the previous listener, and the click reads the position captured at
        // bind time.
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBrandItemClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Unlike getItemCount, this does not guard against a null list, and it throws for an index
     * outside the list.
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

    public abstract void setBrandItemClick(DisplacementData data);
}
