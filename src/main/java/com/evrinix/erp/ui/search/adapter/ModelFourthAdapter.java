/*
 * Lists ProductionEntity rows in a RecyclerView, each showing its getProductionYear text in the
 * item_model_fourth layout, and forwards the tapped entity to the subclass through
 * setBrandItemClick. setData replaces the held list and calls notifyDataSetChanged, so all visible
 * rows rebind at once. A null list shows an empty view.
 */
package com.evrinix.erp.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.ProductionEntity;

import java.util.List;

public abstract class ModelFourthAdapter extends RecyclerView.Adapter<ModelFourthAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ProductionEntity> mData;


    public ModelFourthAdapter(Context context, List<ProductionEntity> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }
    public void setData(List<ProductionEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = mInflater.inflate(R.layout.item_model_fourth,parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tag= view.findViewById(R.id.text_model_second_in_name);
        viewHolder.ll_item_brand = view.findViewById(R.id.ll_item_brand);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tag.setText(mData.get(position).getProductionYear());
        // The click target is the whole row container, not just the text, so a tap anywhere in the
        // row reports the entity bound at this position.
        holder.ll_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrandItemClick(mData.get(position));
            }
        });
    }
    public abstract void setBrandItemClick(ProductionEntity brand);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; for example, setData(null) clears the view without
        // throwing.
        return mData != null ? mData.size()  : 0;
    }
    public Object getItem(int position) {
        // Returns the entity as Object, so callers must cast it; an index outside 0 to size-1
        // throws.
        return mData.get(position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag;
        LinearLayout ll_item_brand;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
