/*
 * Lists DisplacementData values in a RecyclerView, one text view per row in item_model_third, and
 * sends the tapped item to the subclass through setBrandItemClick. setData replaces the list and
 * refreshes all rows, and a null list yields zero rows.
 */
package com.evrinix.erp.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.DisplacementData;

import java.util.List;

public abstract class ModelThirdAdapter extends RecyclerView.Adapter<ModelThirdAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<DisplacementData> mData;

    public ModelThirdAdapter(Context context, List<DisplacementData> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setData(List<DisplacementData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_model_third, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Only the name text view is looked up. It serves both as the display and as the click
        // target.
        viewHolder.tag = view.findViewById(R.id.text_item_third_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tag.setText(mData.get(position).getDisplacement());
        // The listener sits on the text view itself, so only taps on the text are reported. It is
        // set again on each bind so that it matches this position.
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrandItemClick(mData.get(position));

            }
        });
    }

    public abstract void setBrandItemClick(DisplacementData model);

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so a refresh can be triggered before
        // data is set.
        return mData != null ? mData.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the item as Object, so callers must cast it; the list must be non-null and the
        // index must be in range.
        return mData.get(position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
