/*
 * Binds a list of PartGoodsData to recycled list rows, each showing an image, name, store, stock,
 * price and a favourite icon. getView reuses each row's Holder through the view tag. Every bind
 * installs a fresh click listener that captures that row's position and item. A tap accepted by
 * QuickClick2TimesUtil.isFastClick stores the position in the public positions field and starts
 * the details screen from the host activity. The favourite flag that comes back is written into
 * the same list objects, and the caller must redraw before the icon changes.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zx.basecore.bean.PartGoodsData;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;

import java.util.ArrayList;

/**
 * 采购商品列表. A tapped row opens the product details for a result (request code 6); the
 * favourite state that comes back is applied to that row through setItemState(flag, positions).
 */
public class GoodsInfoAdapter extends BaseAdapter {

    /**
     * Inflates rows and scopes each Glide image load to this activity's lifecycle.
     */
    private Activity activity;
    /**
     * Held by reference, so setItemState changes the caller's own PartGoodsData objects, and a
     * null list reads as zero rows in getCount.
     */
    private ArrayList<PartGoodsData> list;
    /**
     * Position of the row whose details were opened last.
     */
    public int positions;

    public GoodsInfoAdapter(Activity activity, ArrayList<PartGoodsData> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Only swaps the list; the caller redraws with notifyDataSetChanged.
     */
    public void setList(ArrayList<PartGoodsData> list) {
        this.list = list;
    }

    /**
     * Sets the favourite flag of the row at position without redrawing. A position outside the
     * list is ignored.
     */
    public void setItemState(boolean flag, int position) {
        // A stale positions value, such as 5 after the list shrank to 3 rows, fails this check and
        // changes nothing instead of throwing.
        if (list != null && position >= 0 && position < list.size()) {
            list.get(position).setFavorites(flag);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflating against parent without attaching keeps the layout params of item_goods_info.
        // The Holder goes into the tag so that recycled views skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_goods_info, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final PartGoodsData item = list.get(position);
        // Glide clears any earlier request on the same ImageView, so a recycled row shows the
        // placeholder rather than the previous item's picture.
        Glide.with(activity).load(item.getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(holder.imgGoods);
        holder.tvName.setText(item.getName());
        holder.tvStoreName.setText(item.getPartyName());
        Object quantity = item.getQuantity();
        // A null quantity is shown as 库存:0, and any other value is shown through string
        // concatenation, so 12 gives 库存:12.
        holder.tvInventory.setText("库存:" + (quantity == null ? "0" : ("" + quantity)));
        // The price is concatenated as it is, so a buyer price of 25.5 shows as ¥25.5.
        holder.tvPrice.setText("¥" + item.getBuyerPrice());
        // Both branches set the icon, so a recycled row never keeps the favourite state of the
        // item it showed before.
        if (item.isFavorites()) {
            holder.imgCollect.setImageResource(R.mipmap.shoucang2_hover_icon);
        } else {
            holder.imgCollect.setImageResource(R.mipmap.shoucang2_icon);
        }
        // A new listener is set on every bind so it captures this row's position and item, not
        // those of the row the view showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClick2TimesUtil.isFastClick()) {
                    // Recorded before the details screen starts so that the returning favourite
                    // flag can be applied to this row.
                    positions = position;
                    Intent intent = new Intent(activity, ProductDetailsActivity.class);
                    // The whole item goes under extra_pos, the same key the favourites list uses
                    // when it opens the details screen.
                    intent.putExtra("extra_pos", item);
                    // Started from the activity so its onActivityResult hands the favourite flag
                    // back to PurchaseFragment.onNoticeRefresh.
                    activity.startActivityForResult(intent, 6);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the six child views of one row, each looked up once per inflated view.
     */
    static class Holder {
        ImageView imgGoods, imgCollect;
        TextView tvName, tvStoreName, tvInventory, tvPrice;

        Holder(View v) {
            imgGoods = (ImageView) v.findViewById(R.id.img_goods_info);
            tvName = (TextView) v.findViewById(R.id.tv_goods_info_name);
            tvStoreName = (TextView) v.findViewById(R.id.tv_goods_info_store);
            tvInventory = (TextView) v.findViewById(R.id.tv_goods_info_inventory);
            tvPrice = (TextView) v.findViewById(R.id.tv_goods_info_price);
            imgCollect = (ImageView) v.findViewById(R.id.img_goods_info_collect);
        }
    }
}
