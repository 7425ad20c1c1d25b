/*
 * Shows groups of FirnParentEntity in a RecyclerView, each row holding the group name and a nested
 * list built from that group's getCarSeriesList. A click on a child in the nested list goes
 * through ModelSecondInAdapter.setItemClick and is forwarded, together with the parent's name, to
 * this adapter's abstract setBrandItemClick. The subclass therefore learns both the chosen child
 * and the group it belongs to. setData swaps the group list and rebinds every row.
 */
package com.evrinix.erp.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.view.NoScroolListView;
import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.FirnParentEntity;
import com.evrinix.zxautopart.utils.filter.base.FirnSonEntity;

import java.util.List;

public abstract class ModelSecondAdapter extends RecyclerView.Adapter<ModelSecondAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<FirnParentEntity> mData;
    /**
     * Kept because each bind creates a nested child adapter, and that adapter needs a Context to
     * inflate its rows.
     */
    private Context mContext;

    public ModelSecondAdapter(Context context, List<FirnParentEntity> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext=context;
    }

    public void setData(List<FirnParentEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_model_second, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tag = view.findViewById(R.id.text_model_second_name);
        viewHolder.list = view.findViewById(R.id.list_mode_second_in);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tag.setText(mData.get(position).getName());
        // A new child adapter is built on every bind, so a recycled holder always shows the
        // current group's children and never the previous group's.
        ModelSecondInAdapter sortItem = new ModelSecondInAdapter(mContext,mData.get(position).getCarSeriesList()) {
            @Override
            public void setItemClick(FirnSonEntity licenseModel) {
                // For example, tapping a child in the group at position 0 passes that
                // FirnSonEntity together with mData.get(0).getName().
                setBrandItemClick(licenseModel, mData.get(position).getName());
            }
        };
        holder.list.setAdapter(sortItem);
    }
    public abstract void setBrandItemClick(FirnSonEntity licenseModel, String strName);

    @Override
    public int getItemCount() {
        // A null group list counts as zero rows, so the adapter can exist before data is loaded.
        return mData != null ? mData.size() : 0;
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag;
        NoScroolListView list;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
