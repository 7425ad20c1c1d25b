/*
 * Supplies rows of brands from a LicensePlateBean list, each showing a name and an icon loaded
 * from the bean's image URL, and passes a tapped brand to the subclass through setItemClick. Each
 * row is inflated from item_brand and carries its position as a tag on its container, and a shared
 * click path uses that tag to find the bean. The xUtils BitmapUtils instance made in the
 * constructor draws the icon for every row.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;
import com.evrinix.zxautopart.utils.filter.base.LicensePlateBean;

import java.util.List;

public abstract class BrandNameAdapter extends BaseAdapter {
    private List<LicensePlateBean> licenseModels;
    private Context ctx;
    private BitmapUtils bitmapUtils;
    /**
     * Holds the views of the most recent row only; each getView call overwrites it.
     */
    private LicenseHolder sortHolder;

    public BrandNameAdapter(Context ctx, List<LicensePlateBean> licenseModels) {
        this.ctx = ctx;
        this.licenseModels = licenseModels;
        // One BitmapUtils instance comes from ImageUtil for each adapter and serves every row,
        // rather than one per row.
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, because its size is read without a
        // check.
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
        // A new row is inflated on every call and convertView is not reused.
        View item = View.inflate(ctx, R.layout.item_brand, null);
        sortHolder = new LicenseHolder(item);

        sortHolder.tvName.setText(licenseModels.get(position).getName());
        // Starts loading the icon from the bean's image URL into this row's ImageView through the
        // shared BitmapUtils.
        bitmapUtils.display(sortHolder.imgIcon, licenseModels.get(position).getImageUrl());
        sortHolder.ll_item_brand.setTag(position);
        sortHolder.ll_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored position is read back by parsing the tag's string form, so a row
                // bound at position 2 reports licenseModels.get(2).
                int poInt = Integer.parseInt(v.getTag().toString());
                setItemClick(licenseModels.get(poInt));
            }
        });
        return item;
    }

    /**
     * Called with the LicensePlateBean of the tapped row so the subclass can act on the chosen
     * brand.
     */
    public abstract void setItemClick(LicensePlateBean bean);


    class LicenseHolder {
        TextView tvName;
        ImageView imgIcon;
        LinearLayout ll_item_brand;

        public LicenseHolder(View item) {
            tvName = (TextView) item.findViewById(R.id.name);
            imgIcon = (ImageView) item.findViewById(R.id.img_icon);
            ll_item_brand = (LinearLayout) item.findViewById(R.id.ll_item_brand);

        }
    }




}
