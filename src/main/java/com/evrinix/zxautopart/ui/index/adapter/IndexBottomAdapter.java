/*
 * Binds PartBean recommendations into the same row layout the goods list uses, showing an image,
 * name, store name, stock, price, and a collection icon. It only displays data and sets no click
 * handlers.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.PartBean;
import com.zx.basecore.utils.RoundAngleImageView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

/**
 * 推荐使用  第一个里的
 */
public class IndexBottomAdapter extends ListBaseAdapter<PartBean> {

    private BitmapUtils bitmapUtils;

    public IndexBottomAdapter(Context ctx) {
        super(ctx);
        this.bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_bottom;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        PartBean partItem = mDataList.get(position);
        RoundAngleImageView roundImg = (RoundAngleImageView) holder.getView(R.id.img_my_item_course);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_my_course_title);
        TextView tvStoreName = (TextView) holder.getView(R.id.tv_store_name);
        TextView tvInventory = (TextView) holder.getView(R.id.tv_inventory);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        ImageView imgCollect = (ImageView) holder.getView(R.id.img_collect);
        bitmapUtils.display(roundImg, partItem.getpImgUrl());
        tvTitle.setText(partItem.getpName());
        tvStoreName.setText(partItem.getpStoreName());
        // Stock and price are appended as they are to fixed label prefixes, so a null value shows
        // as the text "null".
        tvInventory.setText("库存:" + partItem.getpInventory());
        tvPrice.setText("¥" + partItem.getpPrice());
        // A pIsCollect of 1 gives the plain icon; any other value gives the hover icon.
        if (partItem.getpIsCollect() == 1) {
            imgCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shoucang2_icon));
        } else {
            imgCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shoucang2_hover_icon));
        }
    }
}
