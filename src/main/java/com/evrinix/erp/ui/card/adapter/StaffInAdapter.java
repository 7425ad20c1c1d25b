/*
 * Fills a ListView with license plate entries, each row showing the entry's name and an image that
 * Glide loads from its URL. Tapping a row hands its entry to the subclass through setItemClick.
 * When the flag given to the constructor is true, each row also shows a checkbox that mirrors the
 * entry's getColl value. Changes to that checkbox are written back with setColl, so selections
 * live in the caller's list.
 */
package com.evrinix.erp.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.utils.filter.base.LicensePlateBean;

import java.util.List;

public abstract class StaffInAdapter extends BaseAdapter {
    private Context ctx;
    private LicenseHolder sortHolder;
    private List<LicensePlateBean> licenseModels;
    private boolean flag = false;

    public StaffInAdapter(Context context, List<LicensePlateBean> brandModels, boolean flag) {
        this.ctx = context;
        this.licenseModels = brandModels;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return licenseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return licenseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no listener or
        // checked state carries over from an earlier row.
        View view = View.inflate(ctx, R.layout.item_model_first_2, null);
        sortHolder = new LicenseHolder(view);
        sortHolder.tvName.setText(licenseModels.get(position).getName());
        Glide.with(ctx).load(licenseModels.get(position).getImageUrl()).into(sortHolder.imgIcon);

        sortHolder.ll_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemClick(licenseModels.get(position));
            }
        });
        if (flag) {
            sortHolder.itemModelCheck.setVisibility(View.VISIBLE);
            // The checked state is set before the listener is attached, so this initial setChecked
            // does not call setColl.
            sortHolder.itemModelCheck.setChecked(licenseModels.get(position).getColl());

            sortHolder.itemModelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    licenseModels.get(position).setColl(isChecked);
                }
            });
        }
        return view;
    }

    public abstract void setItemClick(LicensePlateBean brandModel);

    class LicenseHolder {
        TextView tvName;
        ImageView imgIcon;
        LinearLayout ll_item_brand;
        CheckBox itemModelCheck;

        public LicenseHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.model_first_name);
            imgIcon = (ImageView) convertView.findViewById(R.id.model_first_img);
            ll_item_brand = convertView.findViewById(R.id.ll_item_brand);
            itemModelCheck = convertView.findViewById(R.id.itemModelCheck);
        }
    }
}
