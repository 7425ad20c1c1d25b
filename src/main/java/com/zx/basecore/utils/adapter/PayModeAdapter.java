/*
 * Lists goods in a pay-mode dialog with one row per GoodsShopData, each showing the item name, a
 * grid of its goods images and up to three payment options. getView decides which options are
 * visible from the item's settle-type list, and highlights the one that matches the item's
 * selected-pay value. Tapping an option changes nothing here: it calls the abstract setSelectedPay
 * with the row position and the option number 1, 2 or 3. A subclass therefore owns updating the
 * data and refreshing the list.
 */
package com.zx.basecore.utils.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.R;
import com.zx.basecore.bean.GoodsShopData;
import com.zx.basecore.view.NoScroolGridView;

import java.util.List;

public abstract class PayModeAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build each row's image grid adapter and read drawables and colors.
     */
    private Context ctx;

    /**
     * Read directly by getCount, getItem and getView, so it must not be null while the adapter is
     * attached.
     */
    private List<GoodsShopData> goodsData;


    public PayModeAdapter(Activity t, List<GoodsShopData> goodsData) {
        ctx = t;
        this.goodsData = goodsData;
    }

    /**
     * Only swaps the reference and never calls notifyDataSetChanged, so the caller has to do that
     * before the list redraws with the new items.
     */
    public void setGoodsData(List<GoodsShopData> goodsData) {
        this.goodsData = goodsData;
    }

    /**
     * Called from the option click listeners with the row index and the option number; tapping the
     * second option on row 4 calls setSelectedPay(4, 2).
     */
    abstract public void setSelectedPay(int position, int selectPay);

    @Override
    public int getCount() {
        return goodsData.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its Holder
        // stored as the tag. Recycled rows reuse that Holder and skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_pay_mode, null);
            viewHolder = new Holder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        GoodsShopData goods = goodsData.get(i);
        viewHolder.tvPayName.setText(goods.getName());
        // All three options are hidden first and only the listed ones are shown again, so a list
        // of {1, 3} shows the first and third options, and numbers other than 1 to 3 are ignored.
        // An empty list skips this block and leaves each option's visibility as the view already
        // had it, which on a recycled row is what the previous item set.
        if (goods.getSettleTypeList().length != 0) {
            viewHolder.rlPay1.setVisibility(View.GONE);
            viewHolder.rlPay2.setVisibility(View.GONE);
            viewHolder.rlPay3.setVisibility(View.GONE);
            for (int p = 0; p < goods.getSettleTypeList().length; p++) {
                if (goods.getSettleTypeList()[p] == 1) {
                    viewHolder.rlPay1.setVisibility(View.VISIBLE);
                } else if (goods.getSettleTypeList()[p] == 2) {
                    viewHolder.rlPay2.setVisibility(View.VISIBLE);
                } else if (goods.getSettleTypeList()[p] == 3) {
                    viewHolder.rlPay3.setVisibility(View.VISIBLE);
                }
            }
        }
        // A new image adapter is built on every bind, so the grid shows this item's goods even
        // when the row view was recycled from another item.
        PayImageAdater payAdapter = new PayImageAdater(ctx, goods.getGoodsObjs());
        viewHolder.gridView.setAdapter(payAdapter);
        // The selected option gets the red background and red text, and the other two get the
        // white background and dark text. Values other than 1 to 3 make all three white and dark.
        switch (goods.getSelectedPay()) {
            case 1:
                viewHolder.rlPay1.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_red));
                viewHolder.rlPay2.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));
                viewHolder.rlPay3.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));

                viewHolder.tvPay1.setTextColor(ctx.getResources().getColor(R.color.color_ff3b30));
                viewHolder.tvPay2.setTextColor(ctx.getResources().getColor(R.color.color_222));
                viewHolder.tvPay3.setTextColor(ctx.getResources().getColor(R.color.color_222));
                break;
            case 2:
                viewHolder.rlPay1.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));
                viewHolder.rlPay2.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_red));
                viewHolder.rlPay3.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));

                viewHolder.tvPay1.setTextColor(ctx.getResources().getColor(R.color.color_222));
                viewHolder.tvPay2.setTextColor(ctx.getResources().getColor(R.color.color_ff3b30));
                viewHolder.tvPay3.setTextColor(ctx.getResources().getColor(R.color.color_222));
                break;
            case 3:
                viewHolder.rlPay1.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));
                viewHolder.rlPay2.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));
                viewHolder.rlPay3.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_red));

                viewHolder.tvPay1.setTextColor(ctx.getResources().getColor(R.color.color_222));
                viewHolder.tvPay2.setTextColor(ctx.getResources().getColor(R.color.color_222));
                viewHolder.tvPay3.setTextColor(ctx.getResources().getColor(R.color.color_ff3b30));
                break;
            default:
                viewHolder.rlPay1.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));
                viewHolder.rlPay2.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));
                viewHolder.rlPay3.setBackground(ctx.getResources().getDrawable(R.drawable.dialog_pay_mode_white));

                viewHolder.tvPay1.setTextColor(ctx.getResources().getColor(R.color.color_222));
                viewHolder.tvPay2.setTextColor(ctx.getResources().getColor(R.color.color_222));
                viewHolder.tvPay3.setTextColor(ctx.getResources().getColor(R.color.color_222));
                break;
        }
        // The row position is stored on each option view and read back in its click listener, so
        // the callback gets the row this view was last bound to.
        viewHolder.rlPay1.setTag(i);
        viewHolder.rlPay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the Integer set above; toString and parseInt turn it back into an
                // int index.
                int index = Integer.parseInt(view.getTag().toString());
                setSelectedPay(index, 1);
            }
        });
        viewHolder.rlPay2.setTag(i);
        viewHolder.rlPay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = Integer.parseInt(view.getTag().toString());
                setSelectedPay(index, 2);
            }
        });
        viewHolder.rlPay3.setTag(i);
        viewHolder.rlPay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = Integer.parseInt(view.getTag().toString());
                setSelectedPay(index, 3);
            }
        });
        return convertView;
    }

    /**
     * Caches the eight child views of one inflated row, so findViewById runs only once per row
     * view.
     */
    class Holder {
        private NoScroolGridView gridView;
        private TextView tvPayName;
        private RelativeLayout rlPay1;
        private TextView tvPay1;
        private RelativeLayout rlPay2;
        private TextView tvPay2;
        private RelativeLayout rlPay3;
        private TextView tvPay3;

        public Holder(View v) {
            gridView = (NoScroolGridView) v.findViewById(R.id.no_gridview);
            tvPayName = (TextView) v.findViewById(R.id.tv_pay_name);
            rlPay1 = (RelativeLayout) v.findViewById(R.id.rl_pay1);
            rlPay2 = (RelativeLayout) v.findViewById(R.id.rl_pay2);
            rlPay3 = (RelativeLayout) v.findViewById(R.id.rl_pay3);
            tvPay1 = (TextView) v.findViewById(R.id.tv_pay1);
            tvPay2 = (TextView) v.findViewById(R.id.tv_pay2);
            tvPay3 = (TextView) v.findViewById(R.id.tv_pay3);
        }
    }

}
