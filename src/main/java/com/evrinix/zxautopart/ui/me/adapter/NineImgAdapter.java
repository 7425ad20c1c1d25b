/*
 * Feeds a grid with one image cell for each URL in the given array, loading each one through Glide
 * with a placeholder and a centre crop.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrinix.zxautopart.R;

/**
 * Grid of the image URLs attached to one feedback entry.
 */
public class NineImgAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Kept without copying; a null array counts as zero cells.
     */
    private String[] imgUrls;

    public NineImgAdapter(Context ctx, String[] imgUrls) {
        this.ctx = ctx;
        this.imgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls == null ? 0 : imgUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return imgUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only the inflated view is reused; the ImageView is looked up again on every call because
        // no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_nine_img, parent, false);
        }
        imageView = (ImageView) convertView.findViewById(R.id.img_nine_item);
        // Spaces around the URL are trimmed before loading, and centerCrop fills the cell and cuts
        // off whatever overflows.
        Glide.with(ctx).load(imgUrls[position].trim()).placeholder(R.mipmap.goods_img_zanwei).centerCrop().into(imageView);
        return convertView;
    }
}
