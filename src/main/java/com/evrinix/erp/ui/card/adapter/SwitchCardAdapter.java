/*
 * Lists custom entries as rows with a fixed icon, the entry's name and its vehicle category name.
 * Tapping a row starts CreateCardActivity with the entry's id under the extra "cId". The list is
 * kept by reference and replaced through setData, which rebinds all rows. A null list shows
 * nothing.
 */
package com.evrinix.erp.ui.card.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.erp.ui.card.CreateCardActivity;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.CustomList;

import java.util.List;

public class SwitchCardAdapter extends RecyclerView.Adapter<SwitchCardAdapter.ViewHolder> {

    private List<CustomList.DataBean> mData;
    private LayoutInflater mInflater;
    private Context context;

    public SwitchCardAdapter(Context context, List<CustomList.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    public void setData(List<CustomList.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ids looked up below must exist in item_switch_card, or findViewById returns null and
        // the later binds fail on those views.
        View view = mInflater.inflate(R.layout.item_switch_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.name = (TextView) view.findViewById(R.id.result_name);
        viewHolder.content = (TextView) view.findViewById(R.id.result_content);
        viewHolder.img = (ImageView) view.findViewById(R.id.result_img);
        viewHolder.v_search_result = view.findViewById(R.id.v_search_result);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every row gets the same placeholder icon; no per-entry image is loaded.
        holder.img.setImageResource(com.evrinix.zxautopart.R.mipmap.icon_img);
        holder.name.setText(mData.get(position).getName());
        // Concatenating with "" always passes a String to setText, so a null category is shown as
        // the text "null".
        holder.content.setText(mData.get(position).getVehicleCategoryName() + "");
        holder.v_search_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read when tapped using the bound position, so its id comes from
                // whichever list is current then.
                context.startActivity(new Intent(context, CreateCardActivity.class).putExtra("cId", mData.get(position).getId()));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView content;
        ImageView img;
        RelativeLayout v_search_result;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
