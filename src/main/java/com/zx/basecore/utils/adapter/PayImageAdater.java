/*
 * Each cell is a bare ImageView built in code, 60dp high and as wide as its column, filled by
 * Glide from the goods item's image URL.
 */
package com.zx.basecore.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zx.basecore.R;
import com.zx.basecore.bean.GoodsObjs;

import java.util.List;

/**
 * Grid cells of the pay-mode popup: the picture of each goods item in the row's order.
 */
public class PayImageAdater extends BaseAdapter {

    private static final int CELL_DP = 60;

    private final Context ctx;
    private final List<GoodsObjs> goods;

    public PayImageAdater(Context ctx, List<GoodsObjs> goods) {
        this.ctx = ctx;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img;
        // A recycled ImageView keeps its size and scale type, so only the picture is loaded again
        // below.
        if (convertView instanceof ImageView) {
            img = (ImageView) convertView;
        } else {
            // Cell height in px, e.g. 60dp at density 3 is 180 px.
            int size = (int) (CELL_DP * ctx.getResources().getDisplayMetrics().density);
            img = new ImageView(ctx);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // CENTER_CROP fills the cell and crops what overflows, keeping the image's aspect
            // ratio.
            img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        // Loading into a recycled view replaces that view's earlier request; the placeholder shows
        // until the image arrives.
        Glide.with(ctx)
                .load(goods.get(position).getImgURL())
                .placeholder(R.mipmap.goods_img_zanwei)
                .into(img);
        return img;
    }
}
