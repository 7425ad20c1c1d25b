/*
 * Turns a list of AreaData into single-text city rows, reusing recycled rows through a
 * LicenseHolder kept in each row's tag.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.AreaData;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context ctx;
    private List<AreaData> licenseModels;
    /**
     * Holder of the row being bound; it is overwritten on every getView call and is not tied to
     * one row.
     */
    private LicenseHolder sortHolder;
    private BitmapUtils bitmapUtils;

    public CityAdapter(Context ctx, List<AreaData> licenseModels) {
        this.ctx = ctx;
        this.licenseModels = licenseModels;
        this.bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null; its size is the row count.
        return licenseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return licenseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and gets its holder as its tag; a recycled row gets its holder
        // back from the tag, so findViewById runs once per row view.
        if (null == convertView) {
            convertView = View.inflate(ctx, R.layout.item_location_city, null);
            convertView.setTag(sortHolder = new LicenseHolder(convertView));
        } else {
            sortHolder = (LicenseHolder) convertView.getTag();
        }
        // Entries named "市辖区" show their short name; every other entry shows its full name.
        if(licenseModels.get(position).getName().equals("市辖区")){
            sortHolder.tvName.setText(licenseModels.get(position).getShortName());
        }else {
            sortHolder.tvName.setText(licenseModels.get(position).getName());
        }

        return convertView;
    }

    class LicenseHolder {
        /**
         * 市区
         */
        TextView tvName;

        public LicenseHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.name);
        }
    }


}
