/*
 * Abstract banner adapter whose pages are image holders inflated from item_banner_img with the
 * stored context; every other part of the BannerAdapter contract is left to subclasses.
 */
package com.zx.basecore.utils.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zx.basecore.R;
import com.zx.basecore.utils.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    Context context;
    public BannerImageAdapter(List<T> mData, Context context) {
        super(mData);
        this.context = context;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerImageHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_img, parent, false));
    }



}
