/*
 * Shows the shopping cart as an expandable list of shops and their goods, and keeps each change
 * the user makes in step with the server. The user can select goods, change counts, delete,
 * collect and order. Each row or button action edits the shared groups list in place, redraws
 * through the adapter, then sends a request through urlListener. Replies come back in
 * OnProtocalSuccess or OnProtocalError under a schema number and are parsed with Gson. List
 * replies go to the Handler, which rebuilds groups, the shop and select-all checkboxes and the
 * selected count. refreshType picks which of three cart lists each reload fetches, and mtotalCount
 * caches the selected-goods count that gates ordering and bulk deletion.
 */
package com.evrinix.zxautopart.ui.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zx.basecore.bean.GiftEntity;
import com.zx.basecore.bean.GiveBean;
import com.zx.basecore.bean.GoodsObjs;
import com.zx.basecore.bean.GoodsShopData;
import com.zx.basecore.bean.IsMultiData;
import com.zx.basecore.bean.PartyCouponEntity;
import com.zx.basecore.bean.PriceData;
import com.zx.basecore.bean.ShopSubmitEntity;
import com.zx.basecore.bean.ShoppingData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.utils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.UrlsListener;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.shopping.adapter.ShopcatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's check, count and offer callbacks, so every row event arrives here with
 * group and child positions that index straight into groups.
 */
public class ShoppingFragment extends BaseFragment implements View.OnClickListener, ShopcatAdapter.CheckInterface,  ShopcatAdapter.ModifyCountInterface, ShopcatAdapter.PreferentialInterface {
    private ExpandableListView listView;
    private CheckBox allCheckBox;
    private TextView goPay;
    private TextView collectGoods;
    private TextView delGoods;
    private TextView totalPrice;
    private TextView tvtitle;
    private TextView tvAll;
    private TextView tvPromotion;
    private TextView tvMarkdow;
    private TextView tvView;
    private TextView tvAllLine;
    private TextView tvPromotionLine;
    private TextView tvMarkdowLine;
    private RelativeLayout orderInfo, shareInfo;
    private RelativeLayout rlNotData;
    private ImageView img_public_back;
    private RelativeLayout titleLayout;
    private LinearLayout lin_shop_check;
    /**
     * Number of selected goods, not shops. It is recomputed when a list loads, on group checks, on
     * single-item selection and on select-all; at zero both ordering and bulk delete stop early.
     */
    private int mtotalCount = 0;
    private ShopcatAdapter adapter;
    /**
     * True while the bottom bar is in edit mode, showing the collect and delete actions instead of
     * the order bar.
     */
    private boolean flag = false;

    private Handler handler;
    /**
     * Last parsed list reply; the Handler's case 2 reads it, so it is assigned before that message
     * is sent.
     */
    private ShoppingData shoppingData;
    private PriceData priceData;
    /**
     * Shops shown in the list. Loads and tab switches replace it with a new list, so each
     * replacement is handed to the adapter with setGroups to keep both pointing at the same list.
     */
    private List<GoodsShopData> groups;
    private SmartRefreshLayout shop_smart;
    /**
     * Row whose gift list was last requested; the gift reply reads this row's promotion when it
     * builds the popup.
     */
    private GoodsObjs itemChild;
    private boolean erp;
    /**
     * The reload after a successful 1043 reply treats any value other than 2 or 3 as the full
     * cart.
     */
    private int refreshType = 1;  //1 全部购物车,2 活动购物车,3降价购物车
    private int groupDel;
    private int childDel;
    /**
     * Shop id of the last coupon request; the coupon reply uses it as the key to pick that shop's
     * coupons from its data.
     */
    private long partyId;
    private boolean isMulti = false;  //是否支持多商户

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first: it binds the views and creates urlListener and shop_smart,
        // which initPtrFrame needs. initData then creates the Handler that list and price replies
        // post to, and initEvents creates the adapter and an empty groups list.
        v = inflater.inflate(R.layout.fragment_shopping, container, false);
        initView();
        initPtrFrame();
        initData();
        initEvents();
        return v;
    }

    private void initView() {
        // erp switches to a blue background and passes the flag to the adapter; initData also
        // hides the edit action, the select-all row and the order button in this mode.
        erp = getArguments().getBoolean("erp", false);
        tvtitle = v.findViewById(R.id.tv_public_title);
        tvView = v.findViewById(R.id.txt_public_view);
        tvView.setOnClickListener(this);

        listView = (ExpandableListView) v.findViewById(R.id.exp_listView);
        allCheckBox = (CheckBox) v.findViewById(R.id.all_checkBox);
        allCheckBox.setOnClickListener(this);
        totalPrice = (TextView) v.findViewById(R.id.total_price);
        goPay = (TextView) v.findViewById(R.id.go_pay);
        goPay.setOnClickListener(this);
        orderInfo = v.findViewById(R.id.order_info);
        collectGoods = v.findViewById(R.id.collect_goods);
        collectGoods.setOnClickListener(this);
        delGoods = v.findViewById(R.id.del_goods);
        delGoods.setOnClickListener(this);
        shareInfo = v.findViewById(R.id.share_info);

        tvAll = v.findViewById(R.id.tv_all_shopping);
        tvPromotion = v.findViewById(R.id.tv_promotion_shopping);
        tvMarkdow = v.findViewById(R.id.tv_markdown_shopping);
        tvAllLine = v.findViewById(R.id.tv_all_shopping_line);
        tvPromotionLine = v.findViewById(R.id.tv_promotion_shopping_line);
        tvMarkdowLine = v.findViewById(R.id.tv_markdown_shopping_line);
        rlNotData = v.findViewById(R.id.rl_shopping_not_data);
        tvAll.setOnClickListener(this);
        tvPromotion.setOnClickListener(this);
        tvMarkdow.setOnClickListener(this);
        titleLayout = v.findViewById(R.id.public_title_layout);
        img_public_back = v.findViewById(R.id.img_public_back);
        lin_shop_check = v.findViewById(R.id.lin_shop_check);

        // Registers this fragment as the observer, so request results arrive in OnProtocalSuccess
        // and OnProtocalError below.
        urlListener = new UrlsListener(getActivity());
        urlListener.setObserver(this);
        boolean show = false;
        LinearLayout shopping_layout = (LinearLayout) v.findViewById(R.id.shopping_layout);
        if (getArguments() != null) {
            show = getArguments().getBoolean("show", false);
        }
        // With show set, a back button that closes the host activity is shown, and the cart list,
        // price summary and multi-shop flag are fetched at once.
        if (show) {
            img_public_back.setVisibility(View.VISIBLE);
            img_public_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            urlListener.getShoppingList();
            urlListener.getShopMoneyInfo();
            urlListener.getIsMultiHeader();

        }
        if (erp) {
            shopping_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_2C74F9));

        } else {
            shopping_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ff3b30));
            // Outside erp mode the title bar gets a top margin equal to the status bar height. The
            // cast expects the title's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            layoutParams.setMargins(0, statusHeight(), 0, 0);
            titleLayout.setLayoutParams(layoutParams);
        }
        shop_smart = v.findViewById(R.id.shop_smart);
    }

    /**
     * Reads the platform dimension status_bar_height in pixels. On a lookup result of -1, a
     * negative size or any exception it falls back to 24dp converted with utils.dp2px, so the
     * margin is never negative.
     */
    private int statusHeight() {
        try {
            Resources resources = Resources.getSystem();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId == -1) {
                return utils.dp2px(getActivity(), 24);
            }
            int statusHieght = resources.getDimensionPixelSize(resourceId);
            if (statusHieght < 0) {
                return utils.dp2px(getActivity(), 24);
            } else {
                return statusHieght;
            }
        } catch (Exception e) {
            return utils.dp2px(getActivity(), 24);
        }

    }


    private void initPtrFrame() {
        // Pull-to-refresh reloads the list for the current tab plus the price summary. The spinner
        // is closed by finishRefresh when a list reply succeeds.
        shop_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                switch (refreshType) {
                    case 1:
                        urlListener.getShoppingList();
                        urlListener.getShopMoneyInfo();
                        break;
                    case 2:
                        urlListener.getShopPromotion();
                        urlListener.getShopMoneyInfo();
                        break;
                    case 3:
                        urlListener.getShopReduced();
                        urlListener.getShopMoneyInfo();
                        break;
                }

            }
        });


    }

    private void initEvents() {
        groups = new ArrayList<>();
        // The adapter starts with this empty list, so the expand loop below runs zero times here;
        // groups are expanded again each time the Handler loads a list.
        adapter = new ShopcatAdapter(groups, getContext(), listView);
        adapter.setFlag(erp);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setPreferInterface(this);
        listView.setGroupIndicator(null);//设置属性 GroupIndicator 去掉默认向下的箭头
        listView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setDividerHeight(5);
        listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Recounts selected goods over all groups and writes the count into the order button label. It
     * runs after each successful price reply and, unlike the Handler, leaves mtotalCount
     * unchanged.
     */
    public void setCartNum() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            List<GoodsObjs> Childs = groups.get(i).getGoodsObjs();
            for (GoodsObjs childs : Childs) {
                if (childs.isSelected()) {
                    count++;
                }
            }
        }
        goPay.setText("去下单(" + count + ")");
    }

    /**
     * Highlights the first tab with dark text and a red underline to match the starting
     * refreshType of 1, then creates the Handler.
     */
    private void initData() {
        if (erp) {
            tvView.setVisibility(View.GONE);
            lin_shop_check.setVisibility(View.GONE);
            goPay.setVisibility(View.GONE);
        }

        tvAll.setTextColor(getContext().getResources().getColor(R.color.color_333));
        tvPromotion.setTextColor(getContext().getResources().getColor(R.color.color_999));
        tvMarkdow.setTextColor(getContext().getResources().getColor(R.color.color_999));
        tvAllLine.setBackgroundColor(getContext().getResources().getColor(R.color.color_ff3b30));
        tvPromotionLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        tvMarkdowLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Created with the no-argument constructor, so it handles messages on the Looper of the
        // thread that runs initData, here the thread of onCreateView. Message 1 shows the empty
        // state, 2 rebuilds the list from shoppingData and 3 shows the total price from priceData.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        rlNotData.setVisibility(View.VISIBLE);
                        shop_smart.setVisibility(View.GONE);
                        goPay.setText("去下单(" + 0 + ")");
                        break;
                    case 2:
                        // Reset so the count below is rebuilt from the new list alone, not added
                        // to the previous one.
                        mtotalCount = 0;
                        // An empty list shows the same empty state and zero order count as message
                        // 1.
                        if (shoppingData.getData().size() == 0) {
                            rlNotData.setVisibility(View.VISIBLE);
                            shop_smart.setVisibility(View.GONE);
                            goPay.setText("去下单(" + 0 + ")");

                        } else {
                            // A new ArrayList holds the server's groups. The group and goods
                            // objects themselves are shared with shoppingData, so later flag
                            // changes on rows also change shoppingData's objects.
                            groups = new ArrayList<>();
                            groups.addAll(shoppingData.getData());
                            //刷新
                            boolean isAllSelecter = true; //全选效果
                            // Example: shop A has both of its goods selected and shop B one of
                            // two. A is marked chosen and B is not, select-all stays unchecked,
                            // and mtotalCount ends at 3.
                            for (int i = 0; i < groups.size(); i++) {
                                GoodsShopData group = groups.get(i);
                                List<GoodsObjs> child = group.getGoodsObjs();

                                //判断店铺(商户)是否全选
                                boolean isSels = true;
                                for (int j = 0; j < child.size(); j++) {
                                    if (!child.get(j).isSelected()) {
                                        isSels = false;
                                    }else {
                                        mtotalCount++;
                                    }
                                }
                                // A group with no goods keeps isSels true and is marked chosen.
                                group.setChoosed(isSels);

                                if (!group.isChoosed()) {
                                    isAllSelecter = false;
                                }
                            }

                            allCheckBox.setChecked(isAllSelecter);
                            adapter.setGroups(groups);
                            adapter.notifyDataSetChanged();
                            // Expands every group so the goods show without tapping the shop
                            // header.
                            for (int i = 0; i < shoppingData.getData().size(); i++) {
                                listView.expandGroup(i);
                            }
                            rlNotData.setVisibility(View.GONE);
                            shop_smart.setVisibility(View.VISIBLE);
                            goPay.setText("去下单(" + mtotalCount + ")");
                        }

                        break;
                    case 3:
                        // Shows the server's total after a yuan sign. Only replies with code 0
                        // send this message, so priceData holds valid data here.
                        totalPrice.setText("¥" + priceData.getData().getTotalPrice());
                        break;

                }

            }
        };
    }

    /* 删除操作
     * */
    private void doDelete() {
        // Collects the cart ids of all selected goods across shops and sends them in one delete
        // request. Local rows are not removed; the list changes only when a later list reply
        // rebuilds groups.
        ArrayList<String> longs = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getGoodsObjs().size(); j++) {
                if (groups.get(i).getGoodsObjs().get(j).isSelected()) {
                    longs.add(groups.get(i).getGoodsObjs().get(j).getCartId());

                }
            }
        }
        adapter.notifyDataSetChanged();
        urlListener.setGoodsShopDel(longs);
    }

    /* 选择组 */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Applies the shop checkbox to all of that shop's goods, recounts, syncs select-all, then
        // sends the shop's selection states in one request. isCheckAll reads each group's chosen
        // flag, which this method does not set itself.
        GoodsShopData group = groups.get(groupPosition);
        List<GoodsObjs> child = group.getGoodsObjs();
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setSelected(isChecked);
        }
        mtotalCount = selectedCount();

        if (isCheckAll()) {
            allCheckBox.setChecked(true);//全选
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        setAllSelected(group);
    }

    /* 判断复选框是否全选 */
    private boolean isCheckAll() {
        // Returns true for an empty list, because no group can fail the check.
        for (GoodsShopData group : groups) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /* 统计选中的商品数 */
    private int selectedCount() {
        int count = 0;
        for (GoodsShopData group : groups) {
            for (GoodsObjs child : group.getGoodsObjs()) {
                if (child.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /*
     * 选择子项
     * */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // isChecked is the tapped child's new state. The loop asks whether every child in the
        // group now has that state: checking the last unchecked of three goods marks the shop
        // chosen, and unchecking one of three checked goods clears it. The child's own flag is not
        // changed here, and setSelected sends whatever flag the child already holds.
        boolean allChildSameState = true;//判断该组下面的所有子元素所处状态是否相同
        for (int i = 0; i < groups.get(groupPosition).getGoodsObjs().size(); i++) {
            // 不选全选
            if (groups.get(groupPosition).getGoodsObjs().get(i).isSelected() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            //变了的是子元素，但是影响的是组元素
            groups.get(groupPosition).setChoosed(isChecked);

        } else {
            //该组不是所有子元素状态都相同
            groups.get(groupPosition).setChoosed(false);
        }
        // Select-all follows the groups' chosen flags, so it turns on only when every shop is
        // chosen.
        if (isCheckAll()) {
            allCheckBox.setChecked(true);//全选
        } else {
            allCheckBox.setChecked(false);

        }
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
        // Sends only the tapped item's new selection, which also refreshes mtotalCount.
        setSelected(groups.get(groupPosition).getGoodsObjs().get(childPosition));
    }

    /*
     * 增加商品数量
     * */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // Reads the item through the adapter, adds one, writes the new count straight into the
        // shown view and sends it with updateNum. No upper limit is applied here.
        GoodsObjs good = (GoodsObjs) adapter.getChild(groupPosition, childPosition);
        int count = good.getQuantity();
        count++;
        good.setQuantity(count);
        ((TextView) showCountView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        ///设置数量
        updateNum(good);
    }

    /*
     * 删减操作
     * */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        GoodsObjs good = (GoodsObjs) adapter.getChild(groupPosition, childPosition);
        int count = good.getQuantity();
        // The count never goes below 1 here. A tap at 1 returns before any request is sent, so
        // removing an item goes through delete.
        if (count == 1) {
            return;
        }
        count--;
        good.setQuantity(count);
        ((TextView) showCountView).setText(count + "");
        adapter.notifyDataSetChanged();
        ///设置数量
        updateNum(good);
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Removes the row from the local list only and drops the shop once its last item is gone.
        // No request is sent and mtotalCount is not recounted.
        GoodsShopData group = groups.get(groupPosition);
        List<GoodsObjs> child = group.getGoodsObjs();
        child.remove(childPosition);
        if (child.size() == 0) {
            groups.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
    }

    /*
     * 购物车优惠券
     * */
    @Override
    public void preferentialClick(int i) {
        // Stores the shop id before the request so the coupon reply can pick this shop's coupons
        // from its data.
        urlListener.showDialog();
        partyId = groups.get(i).getId();
        urlListener.getProductCoupon(groups.get(i).getId().toString());
    }

    /*
     * 购物车商品赠品
     * */
    @Override
    public void giftClick(GoodsObjs child) {
        // Keeps the row in itemChild for the gift reply. The query sends goodsId, adds promotionId
        // only when the item has a promotion with an id, and sends the quantity as a string.
        itemChild = child;
        JSONObject jsonorg = new JSONObject();
        jsonorg.put("goodsId", child.getGoodsId());
        if (child.getPromotionObj() != null && child.getPromotionObj().getId() != null) {
            jsonorg.put("promotionId", child.getPromotionObj().getId());
        }
        jsonorg.put("quantity", child.getQuantity() + "");
        //查询商品赠品列表
        urlListener.getGoodsGiftList(jsonorg);

    }

    /*
     * 购物车删除单个商品
     * */
    @Override
    public void shopDel(int groupPos, int childPos) {
        // Deletes one row by sending a one-element id list through the same request doDelete uses.
        // The row's positions are stored in groupDel and childDel.
        groupDel = groupPos;
        childDel = childPos;
        urlListener.showDialog();
        ArrayList<String> longs = new ArrayList<>();
        longs.add(groups.get(groupPos).getGoodsObjs().get(childPos).getCartId());
        //删除商品
        urlListener.setGoodsShopDel(longs);
    }

    /*
     * 添加收藏
     * */
    @Override
    public void addCollection(GoodsObjs goods) {
        // Sends a one-item collection request with the goods id and join price; the collect button
        // builds the same shape for many items.
        urlListener.showDialog();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsId", goods.getGoodsId());
        jsonObject.put("joinPrice", goods.getJoinPrice());
        jsonArray.add(jsonObject);
        urlListener.setShopCollect(jsonArray);
    }

    @Override
    public void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // Unlike increase and decrease, this does not change the quantity. It shows the quantity
        // the item already holds and sends it to the server.
        GoodsObjs good = (GoodsObjs) adapter.getChild(groupPosition, childPosition);
        int count = good.getQuantity();
        ((TextView) showCountView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();

        ///设置数量
        updateNum(good);
    }

    /* 是否参与购物车开关
     * */
    @Override
    public void switchJoin(int group, int child, boolean isChecked) {
        ((GoodsObjs) groups.get(group).getGoodsObjs().get(child)).setUsePromotion(isChecked);
        // Sets the promotion flag locally and redraws before the request, so the switch shows its
        // new state at once.
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
        urlListener.showDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cartId", groups.get(group).getGoodsObjs().get(child).getCartId());

        // Switching on sends the item's promotion id and switching off sends 0. The on path reads
        // getPromotionObj(), so it expects the item to have a promotion.
        Long pid = isChecked ? groups.get(group).getGoodsObjs().get(child).getPromotionObj().getId() : 0l;
        jsonObject.put("promotionId", pid);
        jsonObject.put("quantity", groups.get(group).getGoodsObjs().get(child).getQuantity());
        jsonObject.put("selected", isChecked);
        urlListener.setPromotionSave(jsonObject);
    }


    /*
   *修改购物车选中数量
   * */
    private void updateNum(GoodsObjs goodNum) {
        // Sends the cart id, the quantity and the selected flag as a string. A missing promotion
        // or an id of 0 sends promotionId as an empty string, and an id of 12 is sent as "12".
        urlListener.showDialog();
        JSONObject jsonNum = new JSONObject();
        jsonNum.put("cartId", goodNum.getCartId());
        Long strPromo = 0l;
        if (goodNum.getPromotionObj() != null) {
            strPromo = goodNum.getPromotionObj().getId();
        }
        jsonNum.put("promotionId", strPromo == 0 ? "" : strPromo + "");
        jsonNum.put("quantity", goodNum.getQuantity());
        jsonNum.put("selected", goodNum.isSelected() + "");
        urlListener.setShopNum(jsonNum);
    }

    /*
    * 设置商品选中
    * */
    private void setSelected(GoodsObjs goodNum) {
        // Builds the same body as updateNum but sends it to the selection request. It also
        // recounts mtotalCount, and this is the only place a single-item toggle updates that
        // count.
        urlListener.showDialog();
        JSONObject jsonNum = new JSONObject();
        jsonNum.put("cartId", goodNum.getCartId());
        Long strPromo = 0l;
        if (goodNum.getPromotionObj() != null) {
            strPromo = goodNum.getPromotionObj().getId();
        }
        mtotalCount = selectedCount();
        jsonNum.put("promotionId", strPromo == 0 ? "" : strPromo + "");
        jsonNum.put("quantity", goodNum.getQuantity());
        jsonNum.put("selected", goodNum.isSelected() + "");
        urlListener.setShopSelected(jsonNum);
    }

    /**
     * 设置商品全选
     */
    private void setAllSelected(GoodsShopData group) {
        // Sends every item of one shop with its current selected flag as a string, all in one
        // array request.
        urlListener.showDialog();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < group.getGoodsObjs().size(); i++) {
            JSONObject jsonNum = new JSONObject();
            jsonNum.put("cartId", group.getGoodsObjs().get(i).getCartId());
            jsonNum.put("selected", group.getGoodsObjs().get(i).isSelected() + "");
            jsonArray.add(jsonNum);
        }
        urlListener.setShopAllSelected(jsonArray);
    }

    /* 按钮点击事件 */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.go_pay:
                // Ordering needs at least one selected item. The cached mtotalCount is checked, so
                // at zero the tap does nothing and shows no message.
                if (mtotalCount == 0) {
                    return;
                }

                // Collects each shop that has at least one selected item. The break adds each shop
                // once, however many of its goods are selected.
                List<GoodsShopData> goods = new ArrayList<>();
                for (int i = 0; groups.size() > i; i++) {
                    for (GoodsObjs child : groups.get(i).getGoodsObjs()) {
                        if (child.isSelected()) {
                            goods.add(groups.get(i));
                            break;
                        }
                    }
                }
                // Every shop with a selected item is counted here. When more than one shop has a
                // selection and isMulti is false, the order is refused with a toast. isMulti stays
                // false until the schema 2003 response sets it.
                if (!isMulti && goods.size() > 1) {
                    ToastUtils.showToast(getActivity(), "暂不支持多商户下单");
                } else {
                    urlListener.showDialog();
                    // The order screen opens only from a successful 1046 reply below, which starts
                    // OrderListActivity with the reply's data.
                    urlListener.getShopSubmitPage();
                }

                break;
            case R.id.collect_goods:
                // Gathers the selected goods across shops and sends their ids and join prices in
                // one array. A toast stops it when nothing is selected, and a null groups list
                // sends nothing.
                ArrayList<GoodsObjs> arrayList = new ArrayList<>();
                if (groups != null) {
                    for (int i = 0; i < groups.size(); i++) {
                        for (int j = 0; j < groups.get(i).getGoodsObjs().size(); j++) {
                            if (groups.get(i).getGoodsObjs().get(j).isSelected()) {
                                arrayList.add(groups.get(i).getGoodsObjs().get(j));
                            }
                        }
                    }

                    if (arrayList.size() == 0) {
                        ToastUtils.showToast(getActivity(), "请选择商品");
                        return;
                    }
                    JSONArray jsons = new JSONArray();
                    for (int i = 0; i < arrayList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("goodsId", arrayList.get(i).getGoodsId());
                        jsonObject.put("joinPrice", arrayList.get(i).getJoinPrice());
                        jsons.add(jsonObject);
                    }
                    urlListener.setAddCollection(jsons);
                }
                break;
            case R.id.del_goods:
                // Bulk delete first asks for confirmation; only the positive button runs doDelete,
                // and the negative button just closes the dialog.
                if (mtotalCount == 0) {
                    ToastUtils.showToast(getContext(), "没选择商品");
                    return;
                }

                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setMessage("确认要删除该商品吗?");

                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDelete();
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                dialog.show();
                // The buttons are recoloured after show() because AlertDialog.getButton returns
                // null before the dialog is shown.
                Button btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnNeg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnPos.setTextColor(Color.BLACK);
                btnNeg.setTextColor(Color.BLACK);
                break;
            case R.id.txt_public_view:
                // Toggles edit mode, which swaps the order bar for the collect and delete bar and
                // changes the title action's text.
                flag = !flag;
                setVisiable();
                break;

            case R.id.tv_all_shopping:
                // Clears the list at once so the previous tab's goods don't stay visible while
                // this tab loads. It then records this tab, highlights it and fetches its list;
                // the price summary is not fetched here.
                groups = new ArrayList<>();
                adapter.setGroups(groups);

                adapter.notifyDataSetChanged();
                refreshType = 1;
                tvAll.setTextColor(getContext().getResources().getColor(R.color.color_333));
                tvPromotion.setTextColor(getContext().getResources().getColor(R.color.color_999));
                tvMarkdow.setTextColor(getContext().getResources().getColor(R.color.color_999));

                tvAllLine.setBackgroundColor(getContext().getResources().getColor(R.color.color_ff3b30));
                tvPromotionLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tvMarkdowLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));

                urlListener.showDialog();
                urlListener.getShoppingList();

                break;


            case R.id.tv_promotion_shopping:
                // Same steps as the full cart tab, with refreshType 2 and the promotion list
                // request.
                groups = new ArrayList<>();
                adapter.setGroups(groups);
                adapter.notifyDataSetChanged();
                refreshType = 2;
                tvAll.setTextColor(getContext().getResources().getColor(R.color.color_999));
                tvPromotion.setTextColor(getContext().getResources().getColor(R.color.color_333));
                tvMarkdow.setTextColor(getContext().getResources().getColor(R.color.color_999));

                tvAllLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tvPromotionLine.setBackgroundColor(getContext().getResources().getColor(R.color.color_ff3b30));
                tvMarkdowLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                urlListener.showDialog();
                urlListener.getShopPromotion();


                break;
            case R.id.tv_markdown_shopping:
                // Same steps as the full cart tab, with refreshType 3 and the markdown list
                // request.
                groups = new ArrayList<>();
                adapter.setGroups(groups);

                adapter.notifyDataSetChanged();
                refreshType = 3;
                tvAll.setTextColor(getContext().getResources().getColor(R.color.color_999));
                tvPromotion.setTextColor(getContext().getResources().getColor(R.color.color_999));
                tvMarkdow.setTextColor(getContext().getResources().getColor(R.color.color_333));

                tvAllLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tvPromotionLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tvMarkdowLine.setBackgroundColor(getContext().getResources().getColor(R.color.color_ff3b30));
                urlListener.showDialog();
                urlListener.getShopReduced();
                break;

        }
    }

    /* 全选与反选 */
    private void doCheckAll() {
        // Reads the checkbox after the click has already toggled it and applies that state to
        // every shop and item. Items are counted only when checking, so unchecking leaves
        // mtotalCount at 0, and two shops with 2 and 3 items give 5. With no groups nothing is
        // sent and the count stays 0.
        mtotalCount = 0;
        if (groups.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < groups.size(); i++) {
                GoodsShopData group = groups.get(i);
                group.setChoosed(allCheckBox.isChecked());
                for (int j = 0; j < groups.get(i).getGoodsObjs().size(); j++) {
                    groups.get(i).getGoodsObjs().get(j).setSelected(allCheckBox.isChecked());
                    JSONObject jsonNum = new JSONObject();
                    jsonNum.put("cartId", groups.get(i).getGoodsObjs().get(j).getCartId());
                    // Here selected is sent as a boolean, while setAllSelected sends it as a
                    // string.
                    jsonNum.put("selected", allCheckBox.isChecked());////已选中状态
                    jsonArray.add(jsonNum);
                    if (allCheckBox.isChecked()) {
                        mtotalCount++;
                    }
                }
            }

            adapter.notifyDataSetChanged();
            urlListener.showDialog();
            urlListener.setShopAllSelected(jsonArray);
        }


    }

    /* 改变布局样式 */
    private void setVisiable() {
        // flag true shows the collect and delete bar and false shows the order bar with the total
        // price.
        if (flag) {
            orderInfo.setVisibility(View.GONE);
            shareInfo.setVisibility(View.VISIBLE);
            tvView.setText("完成");
        } else {
            orderInfo.setVisibility(View.VISIBLE);
            shareInfo.setVisibility(View.GONE);
            tvView.setText("编辑");
        }
    }

    /**
     * Drops the adapter and clears groups, the list the adapter was given. Any later call that
     * uses adapter then throws a NullPointerException, so call this only when the fragment is
     * finished.
     */
    public void onShopDestroy() {
        adapter = null;
        groups.clear();
        mtotalCount = 0;
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Each reply's obj is turned into a string and parsed by Gson into the type for its
        // schema. A code of 0 means success in every case.
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1010:
            case 1014:
            case 1015:
                // The three list schemas all parse to ShoppingData. The Handler then shows the
                // list on code 0 or the empty state on any other code, and finishRefresh(2000)
                // closes the refresh spinner after a 2000 ms delay.
                shoppingData = new Gson().fromJson(obj.toString(), ShoppingData.class);
                if (shoppingData.getCode() == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
                shop_smart.finishRefresh(2000);
                break;
            case 1013:
            case 1037:
            case 1039:
            case 1042:
            case 1047:
                android.util.Log.e("", "");
                // On success the Handler shows the total, setCartNum recounts the order button,
                // and a HomeActivity host is asked to refresh through getGoodsNum. A failure shows
                // the server message.
                priceData = new Gson().fromJson(obj.toString(), PriceData.class);
                if (priceData.getCode() == 0) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                    setCartNum();
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).getGoodsNum();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), priceData.getMsg());
                }
                break;
            case 1025:
                Log.e("", "");
                // partyId, stored by preferentialClick, selects this shop's coupons from the reply
                // data. Null or empty data shows a toast, and a failure without a message falls
                // back to a fixed text.
                PartyCouponEntity proCoupon = new Gson().fromJson(obj.toString(), PartyCouponEntity.class);
                if (proCoupon.getCode() == 0) {
                    if (proCoupon.getData() != null && proCoupon.getData().size() > 0) {
                        new PopupUtils(getActivity()).showNoClickCouponPopupWindow(proCoupon.getData().get(partyId), new PopupUtils.CallKeyBacks() {
                            @Override
                            public void onSelecter(String key, String value) {
                            }
                        });
                    } else {
                        ToastUtils.showToast(getActivity(), "无优惠券内容");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), proCoupon.getMsg() == null ? "获取优惠券信息失败" : proCoupon.getMsg());
                }
                break;
            case 1062:
                Log.e("", "");
                // Copies each gift's id, name, type, total and remainder into GiveBean items for
                // the popup, which also gets itemChild's promotion. A null gift list shows the
                // reply's description instead, while an empty list still opens the popup.
                GiftEntity giftEntity = new Gson().fromJson(obj.toString(), GiftEntity.class);
                if (giftEntity.getCode() == 0) {
                    List<GiveBean> giftData = new ArrayList<>();
                    if (giftEntity.getData().getGiftObjs() != null) {
                        for (int i = 0; i < giftEntity.getData().getGiftObjs().size(); i++) {
                            GiveBean giveBean = new GiveBean();
                            giveBean.setId(giftEntity.getData().getGiftObjs().get(i).getId());
                            giveBean.setPresentName(giftEntity.getData().getGiftObjs().get(i).getName());
                            giveBean.setType(giftEntity.getData().getGiftObjs().get(i).getType());
                            giveBean.setTotal(giftEntity.getData().getGiftObjs().get(i).getTotal());
                            giveBean.setRemainder(giftEntity.getData().getGiftObjs().get(i).getRemainder());
                            giftData.add(giveBean);
                        }
                        new PopupUtils(getActivity()).showGiftPopupWindow(itemChild.getPromotionObj(), giftData, false, true, new PopupUtils.CallGiftBacks() {
                            @Override
                            public void onSelecter(int give) {
                            }
                        });
                    } else {
                        ToastUtils.showToast(getActivity(), giftEntity.getData().getDescription());
                    }
                } else {
                    ToastUtils.showToast(getActivity(), giftEntity.getMsg());
                }
                break;
            case 1043:
                android.util.Log.e("", "");
                // On success this reloads the current tab's list and the price summary, so the
                // screen reflects the server after the change.
                PublicEntity peny = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (peny.getCode() == 0) {
                    urlListener.showDialog();
                    if (refreshType == 2) {
                        urlListener.getShopPromotion();
                    } else if (refreshType == 3) {
                        urlListener.getShopReduced();
                    } else {
                        urlListener.getShoppingList();
                    }
                    urlListener.getShopMoneyInfo();
                } else {
                    ToastUtils.showToast(getActivity(), peny.getMsg());
                }
                break;
            case 1046:
                android.util.Log.e("", "");
                // On success the reply data goes to OrderListActivity as extra_pos, with
                // extra_type set to 2.
                ShopSubmitEntity shopSub = new Gson().fromJson(obj.toString(), ShopSubmitEntity.class);
                if (shopSub.getCode() == 0) {

                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("extra_pos", shopSub.getData());
                    intent.putExtra("extra_type", 2);
                    IntentUtils.startIntentActivity(getActivity(), intent);
                } else {
                    ToastUtils.showToast(getActivity(), shopSub.getMsg());
                }
                break;
            case 1044:
                android.util.Log.e("", "");
                // Confirms a successful collection with a fixed toast; a failure shows the
                // server's message.
                PublicEntity pubEny = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pubEny.getCode() == 0) {
                    ToastUtils.showToast(getActivity(), "添加收藏成功");
                } else {
                    ToastUtils.showToast(getActivity(), pubEny.getMsg());
                }
                break;

            case 1055:
                // Success shows the server's own message through the success toast; a failure
                // shows it as a plain toast.
                PublicEntity publicCon = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (publicCon.getCode() == 0) {
                    ToastUtils.showSuccess(getActivity(), publicCon.getMsg(), true);

                } else {
                    ToastUtils.showToast(getActivity(), publicCon.getMsg());
                }

                break;
            case 2003:
                // Sets isMulti from the reply. A failure shows the message and keeps the previous
                // value.
                IsMultiData multiData = new Gson().fromJson(obj.toString(), IsMultiData.class);
                if (multiData.getCode() == 0) {
                    isMulti = multiData.isData();
                } else {
                    ToastUtils.showToast(getActivity(), multiData.getMsg());
                }
                android.util.Log.e("", "");
                break;
            default:
                break;

        }
    }


    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // Only the list schemas are handled: a failed list request shows the empty state. Other
        // failures go only to the base class.
        super.OnProtocalError(errorCode, curSchema, e);
        switch (curSchema) {
            case 1010:
            case 1014:
            case 1015:
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (urlListener!=null){
            switch (refreshType) {
                case 1:
                    urlListener.getShoppingList();
                    urlListener.getShopMoneyInfo();
                    break;
                case 2:
                    urlListener.getShopPromotion();
                    urlListener.getShopMoneyInfo();
                    break;
                case 3:
                    urlListener.getShopReduced();
                    urlListener.getShopMoneyInfo();
                    break;
            }
        urlListener.getIsMultiHeader();
        }
    }

    @Override
    public void onNoticeRefresh(Object o) {
        super.onNoticeRefresh(o);
        if(urlListener!=null){
            try {
                if(urlListener!=null){
                    switch (refreshType) {
                        case 1:
                            urlListener.getShoppingList();
                            urlListener.getShopMoneyInfo();
                            break;
                        case 2:
                            urlListener.getShopPromotion();
                            urlListener.getShopMoneyInfo();
                            break;
                        case 3:
                            urlListener.getShopReduced();
                            urlListener.getShopMoneyInfo();
                            break;
                    }
                    urlListener.getIsMultiHeader();
                }
            } catch (Exception e) {

            }
        }
    }
}
