/*
 * Backs the nested child list inside each ModelSecondAdapter row, showing one FirnSonEntity name
 * per row and passing the tapped entity to setItemClick. ModelSecondAdapter overrides setItemClick
 * to add the group name before reporting the click. Each getView call inflates a new row from
 * item_model_second_in.
 */
package com.evrinix.erp.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.FirnSonEntity;

import java.util.List;

public abstract class ModelSecondInAdapter extends BaseAdapter {
    private Context ctx;
    private List<FirnSonEntity> licenseModels;
    private LicenseHolder sortHolder;

    public ModelSecondInAdapter(Context context, List<FirnSonEntity> mData) {
        this.ctx = context;
        this.licenseModels = mData;

    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list given to the constructor must not be null.
        return licenseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return licenseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row per call means click listeners are never shared between positions, at the
        // cost of inflating on every call.
        convertView = View.inflate(ctx, R.layout.item_model_second_in, null);
        sortHolder = new LicenseHolder(convertView);
        sortHolder.tvName.setText(licenseModels.get(position).getName());
        sortHolder.ll_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemClick(licenseModels.get(position));
            }
        });
        return convertView;
    }
    public abstract void setItemClick(FirnSonEntity licenseModel);

    class LicenseHolder{
        TextView tvName;
        LinearLayout ll_item_brand;
        public LicenseHolder(View view){
            tvName = (TextView) view.findViewById(R.id.text_model_second_in_name);
            ll_item_brand = (LinearLayout) view.findViewById(R.id.ll_item_brand);
        }
    }
}
