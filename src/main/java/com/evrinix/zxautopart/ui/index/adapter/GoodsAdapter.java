/*
 * Binds collected part goods into rows with an image, name, store, stock, price, and a favorite
 * toggle, and acts as its own observer for the collection requests it sends. A tap flips the icon
 * at once and remembers the tapped item. It then sends either a cancel request with the item id or
 * an add request with goodsId and joinPrice. OnProtocalSuccess sets that remembered item's
 * favorite flag from the reply schema and shows the reply message as a toast. Only one item is
 * remembered, so each reply applies to the most recently tapped item.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.utils.RoundAngleImageView;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.ArrayList;

//配件收藏列表
public class GoodsAdapter extends ListBaseAdapter<PartGoodsData> implements ProtocalEngineObserver {

    private BitmapUtils bitmapUtils;
    /**
     * The last tapped item, shared between the click handler and the reply handler.
     */
    private PartGoodsData partItemPosition;
    /**
     * Created in the constructor with this adapter as its observer, so replies come back to
     * OnProtocalSuccess below.
     */
    public UrlsListener urlListener;

    public GoodsAdapter(Context ctx) {
        super(ctx);
        this.bitmapUtils = ImageUtil.getBitmapDynUtils(ctx);
        urlListener = new UrlsListener(ctx);
        urlListener.setObserver(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_bottom;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        PartGoodsData partItem = mDataList.get(position);
        RoundAngleImageView roundImg = (RoundAngleImageView) holder.getView(R.id.img_my_item_course);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_my_course_title);
        TextView tvStoreName = (TextView) holder.getView(R.id.tv_store_name);
        TextView tvInventory = (TextView) holder.getView(R.id.tv_inventory);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        final ImageView imgCollect = (ImageView) holder.getView(R.id.img_collect);

        bitmapUtils.display(roundImg, partItem.getUrl());
        tvTitle.setText(partItem.getName());
        tvStoreName.setText(partItem.getPartyName());
        Object quantity = partItem.getQuantity();
        // A null quantity shows as 0; any other value is turned into text by string concatenation.
        tvInventory.setText("库存:" + (quantity == null ? "0" : ("" + quantity)));
        tvPrice.setText("¥" + partItem.getBuyerPrice());

        // Items that are not favorites get the plain icon and favorites get the hover icon; the
        // click handler below uses the same mapping.
        if (!partItem.isFavorites()) {
            imgCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shoucang2_icon));
        } else {
            imgCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shoucang2_hover_icon));
        }

        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at tap time, using the position captured when the row was
                // bound.
                partItemPosition = mDataList.get(position);
                if (partItemPosition.isFavorites()) {
                    // Only the icon changes here; the item's favorite flag changes later, in
                    // OnProtocalSuccess.
                    imgCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shoucang2_icon));
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(partItemPosition.getId());
                    // The cancel request takes a list of ids; this one holds just the tapped
                    // item's id.
                    urlListener.setCannelCollection(arrayList);
                } else {
                    imgCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shoucang2_hover_icon));
                    // The add request is a JSON array with one object pairing goodsId with the
                    // buyer price as joinPrice.
                    JSONArray jsons = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goodsId", partItemPosition.getId());
                    jsonObject.put("joinPrice", partItemPosition.getBuyerPrice());
                    jsons.add(jsonObject);
                    urlListener.setAddCollection(jsons);
                }
            }
        });
    }

    /**
     * Sets the flag only; the row redraws when the adapter is notified.
     */
    public void setItemState(boolean flag, int position) {
        mDataList.get(position).setFavorites(flag);
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Schema 1055 marks the remembered item as a favorite and 1056 clears it; any other schema
        // leaves the flag unchanged but still shows the message.
        if (curSchema == 1055) {
            partItemPosition.setFavorites(true);
        } else if (curSchema == 1056) {
            partItemPosition.setFavorites(false);
        }

        Gson gson = new Gson();
        // The reply is parsed as a PublicEntity; code 0 shows a success toast and any other code
        // shows a plain toast.
        PublicEntity publicCon = gson.fromJson(obj.toString(), PublicEntity.class);
        if (publicCon.getCode() == 0) {
            ToastUtils.showSuccess(mContext, publicCon.getMsg(), true);
        } else {
            ToastUtils.showToast(mContext, publicCon.getMsg());
        }

    }

    /**
     * Request errors and logout events are not handled by this adapter.
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {

    }

    @Override
    public void OnExitLogin() {

    }
}
