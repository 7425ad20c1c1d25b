/*
 * Fills a ListView-style BaseAdapter with LicensePlateBean rows, each showing a name and an image
 * loaded by Glide, and reports taps on a row to the subclass through setItemClick. When the
 * constructor flag is true, each row also shows a checkbox bound to the bean's coll value.
 * Toggling it writes straight back into the same bean in the shared list, so the caller can read
 * the selection from its own list without a separate callback. Every getView call inflates a new
 * row, so no state carries over between rows.
 */
package com.evrinix.erp.ui.search.adapter;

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

public abstract class ModelFirstInAdapter extends BaseAdapter {
    private Context ctx;
    private List<LicensePlateBean> licenseModels;
    private LicenseHolder sortHolder;
    /**
     * Set once in the constructor; it decides whether rows show and bind the selection checkbox.
     */
    private boolean flag=false;

    public ModelFirstInAdapter(Context context, List<LicensePlateBean> mData,boolean flags) {
        this.ctx = context;
        this.licenseModels = mData;
        this.flag=flags;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the constructor's list must not be null; an empty list
        // yields no rows.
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
        // convertView is ignored and a fresh row is inflated on every call, so listeners and
        // checked state from another position can never appear on this row.
        convertView = View.inflate(ctx, R.layout.item_model_first_2,null);
        // The field is overwritten on each call; the listeners below capture position rather than
        // the holder, so earlier rows still act on their own beans.
        sortHolder = new LicenseHolder(convertView);
        sortHolder.tvName.setText(licenseModels.get(position).getName());
        Glide.with(ctx).load(licenseModels.get(position).getImageUrl()).into(sortHolder.imgIcon);
        sortHolder.ll_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemClick(licenseModels.get(position));
            }
        });


        // When flag is false the checkbox is left at whatever visibility the layout declares, and
        // no listener is attached.
        if(flag){
            sortHolder.itemModelCheck.setVisibility(View.VISIBLE);
            // The checked state is restored before the listener is attached, so setting it from
            // the bean does not write the same value back into the bean.
            sortHolder.itemModelCheck.setChecked(licenseModels.get(position).getColl());
            sortHolder.itemModelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    licenseModels.get(position).setColl(isChecked);
                }
            });
        }
        return  convertView;
    }
    public abstract void setItemClick(LicensePlateBean licenseModel);

    class LicenseHolder{
        ImageView imgIcon;
        TextView tvName;
        LinearLayout ll_item_brand;
        CheckBox itemModelCheck;
        public LicenseHolder(View view){
            tvName = (TextView) view.findViewById(R.id.model_first_name);
            imgIcon = (ImageView) view.findViewById(R.id.model_first_img);
            ll_item_brand = (LinearLayout) view.findViewById(R.id.ll_item_brand);
            itemModelCheck=view.findViewById(R.id.itemModelCheck);
        }
    }
}
