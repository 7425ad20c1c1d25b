/*
 * Binds sellers and their favourite goods to an expandable list, with a checkbox for each seller
 * and each item. A checkbox tap writes the new state into the model object first and then reports
 * it through CheckInterface. Coupon, add-to-cart and removal taps go to PreferentialInterface. A
 * tap on an item body opens ProductDetailsActivity with a reduced PartGoodsData. After callers
 * change the groups, refresh posts a message to a Handler whose handleMessage calls
 * notifyDataSetChanged.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zx.basecore.bean.CollectData;
import com.zx.basecore.bean.GoodsCollectData;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.utils.IntentUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.utils.HintDialogUtils;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;

import java.util.List;

/**
 * desc   : 我的收藏列表适配器. Groups are sellers, children their favourite goods.
 */
public class CollectionAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, scope Glide loads, show the removal dialog and start the details
     * screen.
     */
    private Context mcontext;
    /**
     * Held by reference; setGroups swaps it and every getter reads through it, and a null list
     * counts as zero sellers.
     */
    private List<CollectData> groups;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private PreferentialInterface preferInterface;
    /**
     * Created in the constructor; any message it receives triggers a full redraw.
     */
    private Handler handler;
    /**
     * One dialog helper serves every row in the list.
     */
    private HintDialogUtils hintDialogUtils;

    public CollectionAdapter(List<CollectData> groups, Context mcontext) {
        this.groups = groups;
        this.mcontext = mcontext;
        // Bound to the looper of the creating thread, so refresh() redraws on that thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                CollectionAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
        hintDialogUtils = new HintDialogUtils();
    }

    /**
     * Posts the redraw instead of running it inside the caller.
     */
    public void refresh() {
        // An empty Message is enough, because handleMessage ignores its content.
        handler.sendMessage(new Message());
    }

    /**
     * Replaces the list reference without redrawing.
     */
    public void setGroups(List<CollectData> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A seller whose goods list is null has no children.
        List<GoodsCollectData> goods = groups.get(groupPosition).getGoodsVOS();
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getGoodsVOS().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's position within its seller serves as its id, so ids repeat across sellers,
        // and hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of the row layout are not
            // applied.
            convertView = View.inflate(mcontext, R.layout.item_collection_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final CollectData group = (CollectData) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getName());
        // An OnClickListener is used rather than a checked-change listener, so the setChecked call
        // during binding does not fire the callback.
        groupViewHolder.storeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group's own flag is set here; checkGroup only updates the children.
                group.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
            }
        });
        // Set from the model on every bind, because a recycled view would otherwise keep the last
        // row's state.
        groupViewHolder.storeCheckBox.setChecked(group.isChoosed());
        groupViewHolder.tvPreferential.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole seller object, not its position.
                preferInterface.preferentialClick(group);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_collection_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final GoodsCollectData product = (GoodsCollectData) getChild(groupPosition, childPosition);
        childViewHolder.goodsName.setText(product.getGoodsName());
        childViewHolder.goodsStyle.setText(product.getGoodsStyle());
        // The price is prefixed with ¥, so 88 shows as ¥88.
        childViewHolder.goodsPrice.setText("¥" + product.getPrice());
        Glide.with(mcontext).load(product.getImgUrl()).placeholder(R.mipmap.goods_img_zanwei).into(childViewHolder.goodsImage);

        // The checkbox follows the model on each bind; setChecked here does not reach the click
        // listener.
        childViewHolder.singleCheckBox.setChecked(product.isChoosed());
        childViewHolder.singleCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated first, so checkChild sees the new selection.
                product.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
            }
        });

        //点击进入详情
        childViewHolder.rlGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap that isFastClick accepts opens the details screen.
                if (QuickClick2TimesUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // Only the goods id and name are copied into a new PartGoodsData, and it is
                    // passed under extra_pos, the same key the purchase list uses.
                    PartGoodsData goodsData = new PartGoodsData();
                    goodsData.setId(product.getGoodsId());
                    goodsData.setName(product.getGoodsName());
                    bundle.putSerializable("extra_pos", goodsData);
                    IntentUtils.startActivityWithBean(mcontext, ProductDetailsActivity.class, bundle);
                }
            }
        });

        //加入购物车
        childViewHolder.tvJoinShopping.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product object itself to the cart handler.
                preferInterface.joinShopping(product);
            }
        });

        //取消收藏
        childViewHolder.tvDelCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed when the dialog opens; removal waits for onSure.
                hintDialogUtils.showDialog(mcontext, "提示", "确认取消收藏么");
                // The helper is shared by all rows, so the last tapped row is the one removed.
                hintDialogUtils.setDialogListener(new HintDialogUtils.DialogListener() {
                    @Override
                    public void onSure() {
                        // delCollection finds the group through this index.
                        product.setIndex(groupPosition);
                        preferInterface.delCollection(product);
                    }
                });
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Must be set before any checkbox tap, because the handlers call it directly.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * Must be set before any coupon, cart or removal tap, because those handlers call it directly.
     */
    public void setPreferInterface(PreferentialInterface preferInterface) {
        this.preferInterface = preferInterface;
    }

    /**
     * Holds the seller checkbox, name and coupon text of one group row.
     */
    static class GroupViewHolder {
        CheckBox storeCheckBox;
        TextView storeName;
        TextView tvPreferential;

        GroupViewHolder(View view) {
            storeCheckBox = (CheckBox) view.findViewById(R.id.cb_collection_group);
            storeName = (TextView) view.findViewById(R.id.tv_collection_group_name);
            tvPreferential = (TextView) view.findViewById(R.id.tv_collection_group_coupon);
        }
    }

    /**
     * Holds the views of one favourite-goods row, looked up once for each inflated view.
     */
    static class ChildViewHolder {
        RelativeLayout rlGoods;
        CheckBox singleCheckBox;
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsStyle;
        TextView goodsPrice;
        TextView tvJoinShopping;
        TextView tvDelCollection;

        ChildViewHolder(View view) {
            rlGoods = (RelativeLayout) view.findViewById(R.id.rl_collection_goods);
            singleCheckBox = (CheckBox) view.findViewById(R.id.cb_collection_child);
            goodsImage = (ImageView) view.findViewById(R.id.img_collection_goods);
            goodsName = (TextView) view.findViewById(R.id.tv_collection_goods_name);
            goodsStyle = (TextView) view.findViewById(R.id.tv_collection_goods_style);
            goodsPrice = (TextView) view.findViewById(R.id.tv_collection_goods_price);
            tvJoinShopping = (TextView) view.findViewById(R.id.tv_collection_join_shopping);
            tvDelCollection = (TextView) view.findViewById(R.id.tv_collection_del);
        }
    }

    /*
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /*
     * 删除子项接口
     */
    public interface ModifyCountInterface {
        void childDelete(int groupPosition, int childPosition);
    }

    /*
     * 优惠券、赠品、加入购物车、取消收藏回调接口
     */
    public interface PreferentialInterface {
        /**
         * 优惠券
         */
        void preferentialClick(CollectData group);

        void giftClick(GoodsCollectData child);

        /**
         * Receives the product whose add-to-cart text was tapped.
         */
        void joinShopping(GoodsCollectData child);

        /**
         * Called only from the dialog's onSure, with the product's index already set.
         */
        void delCollection(GoodsCollectData child);
    }
}
