/*
 * Abstract list adapter for goods in a return request, built on ListBaseAdapter's mDataList and
 * SuperViewHolder. Each bind looks up the row's views and makes the whole row clickable, handing
 * its position to itemViewOnClick, which subclasses implement to react to the tap.
 */
package com.evrinix.zxautopart.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.basecore.bean.GoodsInfo;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.index.adapter.ListBaseAdapter;
import com.evrinix.zxautopart.ui.index.adapter.SuperViewHolder;

public abstract class ReturnAdapter extends ListBaseAdapter<GoodsInfo> {

    public ReturnAdapter(Context context) {
        super(context);

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_return_apply;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        GoodsInfo single = mDataList.get(position);
        // 获取id
        CheckBox checkBox = holder.getView(R.id.single_checkBox);
        ImageView goodsImage = holder.getView(R.id.goods_image);
        TextView goodsName = holder.getView(R.id.goods_name);
        TextView goodsSize = holder.getView(R.id.goods_size);
        TextView goodsPrice = holder.getView(R.id.goods_price);
        TextView tvReduceGoodsNum = holder.getView(R.id.reduce_goodsNum);
        TextView goodsNum = holder.getView(R.id.goods_Num);
        TextView tvIncreaseGoodsNum = holder.getView(R.id.increase_goods_Num);
        // The position is stored on the row view and parsed back from the tag on click, so the
        // listener reports the position from that row's most recent bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                itemViewOnClick(position);
            }
        });
    }

    /**
     * Runs on the main thread with the tapped row's bound position.
     */
    public abstract void itemViewOnClick(int position);
}
