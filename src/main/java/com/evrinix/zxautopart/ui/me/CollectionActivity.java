/*
 * Shows the user's collected goods as an expandable list of groups, each holding goods items,
 * under three tabs (all, promotion, reduced price) with an optional category filter picked from a
 * popup grid. Requests go out through the inherited urlListener, and results come back later in
 * OnProtocalSuccess or OnProtocalError, chosen by a schema number. The list replies replace or
 * extend groups depending on currentPage. The tab (collInt), category (categoryId) and page
 * (currentPage) are shared state that every list request reads, so tab clicks, category picks,
 * pull-to-refresh and onResume set them before asking for data. Selection lives in the chosen
 * flags of groups and goods; the adapter callbacks and the select-all box keep those flags in
 * step, and the bulk cancel and add-to-cart actions read them.
 */
package com.evrinix.zxautopart.ui.me;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.CollectData;
import com.zx.basecore.bean.CollectEntity;
import com.zx.basecore.bean.CollectionCategoryData;
import com.zx.basecore.bean.CollectionCategoryEntity;
import com.zx.basecore.bean.GoodsCollectData;
import com.zx.basecore.bean.ProductCouponEntity;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolGridView;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.adapter.CategoryAdapter;
import com.evrinix.zxautopart.ui.me.adapter.CollectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseTitleActivity implements View.OnClickListener,
        CollectionAdapter.CheckInterface, CollectionAdapter.ModifyCountInterface, CollectionAdapter.PreferentialInterface {

    /**
     * Shares the groups list object with the expandable list, so any change to groups or their
     * goods must be followed by notifyDataSetChanged. A newly created groups list must be handed
     * over with setGroups.
     */
    private CollectionAdapter adapter;
    private PullToRefreshExpandableListView expCollectionList;
    private CheckBox allCheckBox;
    private TextView tvCategory;
    private LinearLayout llTopMenu;
    /**
     * The data behind the list: each CollectData is one group whose getGoodsVOS list holds its
     * goods items. A first-page load replaces it with a new list, later pages append to it, and
     * the removal actions edit it in place.
     */
    private List<CollectData> groups;
    /**
     * Non-null only while the category popup is showing; both the dismiss listener and the grid
     * item click set it back to null.
     */
    private PopupWindow popupWindow;
    private LinearLayout llMask;
    private View collView;
    private NoScroolGridView noGridView;
    /**
     * Category list that the grid item click reads by position. It is replaced whenever a category
     * reply arrives, so a click always indexes the latest data.
     */
    private List<CollectionCategoryData> catList = new ArrayList<>();
    private CategoryAdapter catAdapter;
    /**
     * Category ID passed to every list request. It is null until the user picks a category from
     * the popup, and it is then kept across tab changes and refreshes.
     */
    private String categoryId;
    private LinearLayout llAll;
    private LinearLayout llPromotion;
    private LinearLayout llReduction;
    private TextView tvAllCannel;
    private TextView tvAllJoinShopping;
    private TextView tvAll;
    private TextView tvPromotion;
    private TextView tvReduction;
    private TextView tvAllLine;
    private TextView tvPromotionLine;
    private TextView tvReductionLine;
    /**
     * Selected tab: 1 for all, 2 for promotion and 3 for reduced price, as set in onClick.
     * getCollectionPage reads it to decide which list request to repeat.
     */
    private int collInt = 1;
    private RelativeLayout rlNotData;
    private RelativeLayout rlRefreshNotData;
    /**
     * One-based page number sent with each list request of 20 items. Tab clicks, category picks,
     * pull-down and onResume reset it to 1, and pull-up raises it by one.
     */
    private int currentPage=1;

    @Override
    public int getConView() {
        return R.layout.activity_collection;
    }

    @Override
    protected String setPublicTitle() {
        return "我的收藏";
    }

    @Override
    public void initView() {
        // Looks up the views of the layout given by getConView and routes clicks on the tab bars,
        // select-all box, category label and the two bulk actions to onClick.
        llAll = (LinearLayout) findViewById(R.id.ll_collection_all);
        llPromotion = (LinearLayout) findViewById(R.id.ll_collection_promotion);
        llReduction = (LinearLayout) findViewById(R.id.ll_collection_reduction);
        llAll.setOnClickListener(this);
        llPromotion.setOnClickListener(this);
        llReduction.setOnClickListener(this);
        tvAll = (TextView) findViewById(R.id.tv_collection_all);
        tvPromotion = (TextView) findViewById(R.id.tv_collection_promotion);
        tvReduction = (TextView) findViewById(R.id.tv_collection_reduction);
        tvAllLine = (TextView) findViewById(R.id.tv_collection_all_line);
        tvPromotionLine = (TextView) findViewById(R.id.tv_collection_promotion_line);
        tvReductionLine = (TextView) findViewById(R.id.tv_collection_reduction_line);
        expCollectionList = (PullToRefreshExpandableListView) findViewById(R.id.exp_collection_list);
        allCheckBox = (CheckBox) findViewById(R.id.all_checkBox);
        allCheckBox.setOnClickListener(this);

        tvCategory = (TextView) findViewById(R.id.tv_collection_category);
        tvCategory.setOnClickListener(this);
        llTopMenu = (LinearLayout) findViewById(R.id.ll_menu_collection);
        llMask = (LinearLayout) findViewById(R.id.ll_collection_mask);
        rlNotData= (RelativeLayout) findViewById(R.id.rl_collect_not_data);
        rlRefreshNotData= (RelativeLayout) findViewById(R.id.rl_refresh_not_data);
        tvAllCannel = (TextView) findViewById(R.id.tv_cannel_collection);
        tvAllJoinShopping = (TextView) findViewById(R.id.tv_add_shopping);
        tvAllCannel.setOnClickListener(this);
        tvAllJoinShopping.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The adapter receives this same list object, so in-place edits to groups appear after
        // notifyDataSetChanged. This activity is registered for the adapter's check, count and
        // preferential callbacks.
        groups = new ArrayList<>();
        adapter = new CollectionAdapter(groups, this);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setPreferInterface(this);
        // Removes the default expand or collapse arrow from the group rows.
        expCollectionList.getRefreshableView().setGroupIndicator(null);
        expCollectionList.getRefreshableView().setAdapter(adapter);
        // groups is still empty at this point, so this loop expands nothing; initCollectData
        // expands the groups once data arrives.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expCollectionList.getRefreshableView().expandGroup(i);
        }


        expCollectionList.getRefreshableView().setDividerHeight(5);
        expCollectionList.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_f5f5f5)));

        // Pull-down reloads from page 1 and pull-up asks for the next page, both on the current
        // tab and category. For example, after page 1 a pull-up sends page 2, and initCollectData
        // appends its groups.
        expCollectionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                currentPage=1;
                getCollectionPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                currentPage+=1;
                getCollectionPage();
            }
        });

        // The category label starts red with the red icon. Closing the popup switches it to grey
        // with the plain icon.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_pinlei_hong);//找到资源文件
        tvCategory.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tvCategory.setCompoundDrawablePadding(5);
        tvCategory.setTextColor(getResources().getColor(R.color.color_ff3b30));

        LayoutInflater inflater = LayoutInflater.from(this);
        // The popup content is inflated once here and reused every time the popup is shown.
        collView = inflater.inflate(R.layout.layout_collection_popupwindow, null, false);
        noGridView = (NoScroolGridView) collView.findViewById(R.id.no_scrool_collection);
        catList = new ArrayList<>();
        // A grid item click closes the popup and resets the mask, dimming and category label. It
        // then stores the chosen category's ID and reloads page 1 of the current tab. The ID is
        // read from the catList field at click time, and that field holds the same entries the
        // grid was last given.
        catAdapter = new CategoryAdapter(CollectionActivity.this, catList) {
            @Override
            protected void itemOnClick(int position) {
                popupWindow.dismiss();
                popupWindow = null;
                llMask.setVisibility(View.GONE);
                backgroundAlpha(1.0f);
                tvCategory.setTextColor(getResources().getColor(R.color.color_999));
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_pinlei);//找到资源文件
                tvCategory.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tvCategory.setCompoundDrawablePadding(5);
                categoryId = catList.get(position).getCategoryId();
                // getCollectionPage does not show the progress dialog itself, so it is shown here
                // first.
                urlListener.showDialog();
                currentPage=1;
                getCollectionPage();
            }
        };
        noGridView.setAdapter(catAdapter);


    }


    @Override
    public void onClick(View v) {
        // The click is passed to the base class first and is then matched here by view ID.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.all_checkBox:
                // A CheckBox toggles before its click listener runs, so doCheckAll copies the
                // box's new state to every group and goods item.
                doCheckAll();
                break;
            case R.id.ll_collection_all://全部
                // Each tab click turns its own label and underline red and the other two grey and
                // white. It restarts at page 1 and records the tab in collInt so later refreshes
                // stay on that tab. The all tab requests through getData, and the other two call
                // urlListener directly with a page size of 20.
                currentPage=1;
                tvAll.setTextColor(getResources().getColor(R.color.color_ff3b30));
                tvAllLine.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
                tvPromotion.setTextColor(getResources().getColor(R.color.color_999));
                tvPromotionLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvReduction.setTextColor(getResources().getColor(R.color.color_999));
                tvReductionLine.setBackgroundColor(getResources().getColor(R.color.white));
                collInt = 1;
                getData();
                break;
            case R.id.ll_collection_promotion://促销商品
                currentPage=1;
                tvAll.setTextColor(getResources().getColor(R.color.color_999));
                tvAllLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvPromotion.setTextColor(getResources().getColor(R.color.color_ff3b30));
                tvPromotionLine.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
                tvReduction.setTextColor(getResources().getColor(R.color.color_999));
                tvReductionLine.setBackgroundColor(getResources().getColor(R.color.white));
                urlListener.showDialog();
                urlListener.getCollctionPromotion(categoryId,currentPage,20);
                // collInt is set after the request is sent. It is still set before any
                // pull-to-refresh can read it, because this click handler finishes first.
                collInt = 2;
                break;
            case R.id.ll_collection_reduction://降价商品
                currentPage=1;
                tvAll.setTextColor(getResources().getColor(R.color.color_999));
                tvAllLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvPromotion.setTextColor(getResources().getColor(R.color.color_999));
                tvPromotionLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvReduction.setTextColor(getResources().getColor(R.color.color_ff3b30));
                tvReductionLine.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
                urlListener.showDialog();
                urlListener.getCollctionReducedPrice(categoryId,currentPage,20);
                collInt = 3;
                break;
            case R.id.tv_cannel_collection://取消收藏
                // Scans for any selection first; a group counts when its own flag is set or when
                // any of its goods is chosen.
                boolean isChecked = false;
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isChoosed() || hasChoosedChild(groups.get(i))) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < groups.size(); i++) {
                        // A group whose own chosen flag is set sends every goods ID and is dropped.
                        // Otherwise only its chosen goods are sent and removed, and the group is
                        // dropped if that leaves it empty. All removal happens before the request
                        // goes out.
                        if (groups.get(i).isChoosed()) {
                            // In a chosen group, every goods ID goes into the request, whatever
                            // the item's own flag.
                            for (int j = 0; j < groups.get(i).getGoodsVOS().size(); j++) {
                                arrayList.add(groups.get(i).getGoodsVOS().get(j).getGoodsId());
                            }
                            // Stepping i back after a removal keeps the next group, which has
                            // shifted into index i, from being skipped.
                            groups.remove(i);
                            i--;
                        } else {
                            List<GoodsCollectData> goods = groups.get(i).getGoodsVOS();
                            boolean removedGoods = false;
                            for (int j = 0; j < goods.size(); j++) {
                                if (goods.get(j).isChoosed()) {
                                    arrayList.add(goods.get(j).getGoodsId());
                                    goods.remove(j);
                                    // Same as for groups: the next item has moved into index j, so
                                    // j steps back to examine it.
                                    j--;
                                    removedGoods = true;
                                }
                            }
                            // A group is dropped only when this pass emptied it. For example, a
                            // group whose two goods are both chosen loses both items and is then
                            // removed, while a group that was already empty and had nothing chosen
                            // stays.
                            if (removedGoods && goods.isEmpty()) {
                                groups.remove(i);
                                i--;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    urlListener.setCannelCollection(arrayList);
                    // The select-all box is cleared because the chosen entries are gone from the
                    // list.
                    allCheckBox.setChecked(false);

                } else {
                    // When nothing is chosen, only a toast is shown and no request is sent.
                    ToastUtils.showToast(this, "请选择商品");
                }
                break;
            case R.id.tv_add_shopping://加入购物车
                // Uses the same selection test as the cancel action.
                boolean isAddChecked = false;
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isChoosed() || hasChoosedChild(groups.get(i))) {
                        isAddChecked = true;
                        break;
                    }
                }
                if (isAddChecked) {
                    // One entry is built per goods item in each chosen group and per chosen item
                    // in other groups, and all of them are sent in a single request.
                    ArrayList<com.alibaba.fastjson.JSONObject> jsonObjects = new ArrayList<>();
                    for (int i = 0; i < groups.size(); i++) {
                        if (groups.get(i).isChoosed() || hasChoosedChild(groups.get(i))) {
                            for (int j = 0; j < groups.get(i).getGoodsVOS().size(); j++) {
                                com.alibaba.fastjson.JSONObject jsonCoupon = new com.alibaba.fastjson.JSONObject();
                                GoodsCollectData goodsInfo = groups.get(i).getGoodsVOS().get(j);
                                // In a chosen group every item passes, and in other groups
                                // unchosen items are skipped. For example, a chosen group of three
                                // goods plus one chosen item elsewhere gives four entries.
                                if (!groups.get(i).isChoosed() && !goodsInfo.isChoosed()) {
                                    continue;
                                }
                                jsonCoupon.put("brandId", goodsInfo.getBrandId());
                                jsonCoupon.put("goodsId", goodsInfo.getGoodsId());
                                jsonCoupon.put("goodsName", goodsInfo.getGoodsName());
                                jsonCoupon.put("goodsStyle", goodsInfo.getGoodsStyle());
                                // Each entry asks for quantity 1 with an empty promotion ID, and
                                // both values go as strings.
                                jsonCoupon.put("promotionId", "");
                                jsonCoupon.put("quantity", "1");
                                jsonCoupon.put("sellerPartyId", goodsInfo.getSellerPartId());
                                jsonObjects.add(jsonCoupon);
                            }
                        }
                    }
                    urlListener.showDialog();
                    urlListener.setAddProShoppingList(jsonObjects);
                } else {
                    ToastUtils.showToast(this, "请选择商品");
                }
                break;
            case R.id.tv_collection_category:
                // The popup is not opened here; it opens only after the category list arrives in
                // the success handler.
                urlListener.showDialog();
                urlListener.getCollctionCategory();
                break;
            default:
                break;
        }
    }

    /**
     * 显示品类的弹出框
     */
    private void showPopWindow(View view) {
        // Builds a new popup on each call, full width and 400 pixels high, and shows it below the
        // top menu. Because it is focusable and accepts outside touches, a tap outside dismisses
        // it and runs the listener below. Any exception is printed, and the mask stays hidden
        // because it is made visible last.
        try {
            popupWindow = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT, 400);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable cd = new ColorDrawable(0xffffff);
            popupWindow.setBackgroundDrawable(cd);

            int[] location = new int[2];
            llTopMenu.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            popupWindow.showAsDropDown(llTopMenu);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes what showing the popup changed: clears the reference, hides the mask,
                    // restores full window opacity, and sets the category label back to grey with
                    // the plain icon.
                    popupWindow = null;
                    llMask.setVisibility(View.GONE);
                    backgroundAlpha(1.0f);
                    tvCategory.setTextColor(getResources().getColor(R.color.color_999));
                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_pinlei);//找到资源文件
                    tvCategory.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tvCategory.setCompoundDrawablePadding(5);
                }
            });

            llMask.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha through its layout attributes; 1.0f is fully
        // opaque, and that is the only value the shown code passes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void getData() {
        // Shows the progress dialog and asks for page currentPage of the all-tab list in
        // categoryId, 20 items per page.
        urlListener.showDialog();
        urlListener.getCollctionAll(categoryId,currentPage,20);
    }

    @Override
    public void preferentialClick(CollectData groupId) {
        // Builds a one-entry JSON array from the brand and goods ID of the group's first goods
        // item, with the group's own ID as partyId, and asks for its coupons. The coupon branch of
        // OnProtocalSuccess shows the reply.
        urlListener.showDialog();
        JSONArray jsons = new JSONArray();
        com.alibaba.fastjson.JSONObject jsonCoupon = new com.alibaba.fastjson.JSONObject();
        jsonCoupon.put("brandId", groupId.getGoodsVOS().get(0).getBrandId());
        jsonCoupon.put("goodsId", groupId.getGoodsVOS().get(0).getGoodsId());
        jsonCoupon.put("partyId", groupId.getId());
        jsons.add(jsonCoupon);
        urlListener.getProductDetailCoupon(jsons);
    }

    @Override
    public void giftClick(GoodsCollectData child) {

    }

    @Override
    public void joinShopping(GoodsCollectData goodsInfo) {
        // Sends one goods item to the cart with quantity 1 and no promotion, using the same fields
        // as the bulk add.
        urlListener.showDialog();
        com.alibaba.fastjson.JSONObject jsonCoupon = new com.alibaba.fastjson.JSONObject();
        jsonCoupon.put("brandId", goodsInfo.getBrandId());
        jsonCoupon.put("goodsId", goodsInfo.getGoodsId());
        jsonCoupon.put("goodsName", goodsInfo.getGoodsName());
        jsonCoupon.put("goodsStyle", goodsInfo.getGoodsStyle());
        jsonCoupon.put("promotionId", "");
        jsonCoupon.put("quantity", "1");
        jsonCoupon.put("sellerPartyId", goodsInfo.getSellerPartId());
        urlListener.setAddProShopping(jsonCoupon);
    }

    @Override
    public void delCollection(GoodsCollectData goodsInfo) {
        // getIndex must give the item's current group position in groups, and the item is removed
        // from that group by object equality. A group left empty is removed as well. The list is
        // redrawn before the single goods ID is sent for cancellation.
        urlListener.showDialog();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(goodsInfo.getGoodsId());
        groups.get(goodsInfo.getIndex()).getGoodsVOS().remove(goodsInfo);
        if (groups.get(goodsInfo.getIndex()).getGoodsVOS().size() == 0) {
            groups.remove(goodsInfo.getIndex());
        }
        adapter.notifyDataSetChanged();
        urlListener.setCannelCollection(arrayList);
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Copies isChecked to every goods item in the group; the group's own flag is not changed
        // here. The select-all box is then ticked only if every group's own flag is set.
        CollectData group = groups.get(groupPosition);
        List<GoodsCollectData> child = group.getGoodsVOS();
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setChoosed(isChecked);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * True only when every group's own chosen flag is set. Goods flags are not consulted, and an
     * empty list gives true.
     */
    private boolean isCheckAll() {
        for (CollectData group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one goods item in the group is chosen; a group with no goods gives false.
     */
    private boolean hasChoosedChild(CollectData group) {
        for (GoodsCollectData goods : group.getGoodsVOS()) {
            if (goods.isChoosed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The group follows its goods: it takes isChecked when every item's current flag, the
        // tapped one included, equals isChecked, and is cleared otherwise. For example, checking
        // the last unchosen item of three sets the group, while unchecking any one of three chosen
        // items clears it.
        boolean allChildSameState = true;
        CollectData group = groups.get(groupPosition);
        List<GoodsCollectData> child = group.getGoodsVOS();
        for (int i = 0; i < child.size(); i++) {
            if (child.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Removes the goods item at childPosition, plus its group if that empties it, and only
        // redraws; no request is sent from here.
        CollectData group = groups.get(groupPosition);
        List<GoodsCollectData> child = group.getGoodsVOS();
        child.remove(childPosition);
        if (child.size() == 0) {
            groups.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
    }

    private void doCheckAll() {
        // Gives every group and every goods item the box's state, so select-all also marks every
        // item for the cancel and add-to-cart actions.
        for (int i = 0; i < groups.size(); i++) {
            CollectData group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<GoodsCollectData> child = group.getGoodsVOS();
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // The base class sees each reply first. The switch then parses the string form of obj with
        // Gson according to curSchema, and schemas it does not list are ignored.
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1025://获取优惠券
                Log.e("","");
                // A zero code with a non-empty coupon list opens a display-only popup whose
                // selection callback does nothing. A zero code with no coupons ends in a toast,
                // and so does a non-zero code, which falls back to a fixed text when the message
                // is null.
                ProductCouponEntity proCoupon = new Gson().fromJson(obj.toString(), ProductCouponEntity.class);
                if (proCoupon.getCode() == 0) {
                    if (proCoupon.getData() != null && proCoupon.getData().size() > 0) {
                        PopupUtils popupUtils = new PopupUtils(this);
                        popupUtils.showNoClickCouponPopupWindow(proCoupon.getData(), new PopupUtils.CallKeyBacks() {
                            @Override
                            public void onSelecter(String key, String value) {
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "无优惠券内容");
                    }
                } else {
                    ToastUtils.showToast(this, proCoupon.getMsg() == null ? "获取优惠券信息失败" : proCoupon.getMsg());
                }
                break;
            case 1030:
            case 1031:
            case 1032:
                // The three list schemas share one handler. Code 0 loads the data; any other code
                // replaces the list with the refresh-no-data view and shows the server message.
                CollectEntity collectAll = new Gson().fromJson(obj.toString(), CollectEntity.class);
                if (collectAll.getCode() == 0) {
                    initCollectData(collectAll);
                } else {
                    rlNotData.setVisibility(View.GONE);
                    rlRefreshNotData.setVisibility(View.VISIBLE);
                    expCollectionList.setVisibility(View.GONE);
                    ToastUtils.showToast(this, collectAll.getMsg());
                }

                // This runs on both outcomes, so the pull-to-refresh indicator always stops.
                expCollectionList.onRefreshComplete();
                break;
            case 1033:
                Log.e("","");
                CollectionCategoryEntity collectData = new Gson().fromJson(obj.toString(),
                        CollectionCategoryEntity.class);
                if (collectData.getCode() == 0) {
                    // catList becomes a new copy of the categories while the grid adapter gets the
                    // reply's list, so both hold the entries the item click reads by position. The
                    // popup opens only after this update.
                    catList = new ArrayList<>();
                    catList.addAll(collectData.getData());
                    catAdapter.setCategorys(collectData.getData());
                    catAdapter.notifyDataSetChanged();
                    showPopWindow(collView);
                } else {
                    ToastUtils.showToast(this, collectData.getMsg());
                }
                break;
            case 1026:
                PublicEntity pub = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pub.getCode() == 0) {
                    // A zero code shows the fixed add-to-cart success text; otherwise the server
                    // message is shown as a failure.
                    ToastUtils.showSuccess(this, "加入购物车成功", true);
                } else {
                    ToastUtils.showSuccess(this, pub.getMsg(), false);
                }
                break;
            case 1056:
                PublicEntity publicCon = new Gson().fromJson(obj.toString(), PublicEntity.class);
                // A zero code shows the server's own message as a success; otherwise the message
                // goes to a plain toast.
                if (publicCon.getCode() == 0) {
                    ToastUtils.showSuccess(this, publicCon.getMsg(), true);
                } else {
                    ToastUtils.showToast(this, publicCon.getMsg());
                }
                break;
        }
    }

    /**
     * Replaces the whole list with this response's data for the first page and appends it for
     * later pages. Every group is expanded, and an empty result shows the no-data view instead of
     * the list.
     */
    private void initCollectData(CollectEntity collect) {
        if (currentPage == 1) {
            // A new list is made rather than the old one cleared, so the setGroups call below is
            // what gives it to the adapter. For example, page 1 with 20 groups gives 20, and a
            // following page of 20 brings the total to 40.
            groups = new ArrayList<>();
        }
        groups.addAll(collect.getData());
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
        adapter.refresh();
        for (int i = 0; i < groups.size(); i++) {
            expCollectionList.getRefreshableView().expandGroup(i);
        }
        // Only an empty total shows the no-data view, so a later page that returns nothing leaves
        // the loaded groups on screen.
        if(groups.size()==0){
            rlNotData.setVisibility(View.VISIBLE);
            rlRefreshNotData.setVisibility(View.GONE);
            expCollectionList.setVisibility(View.GONE);
        }else{
            rlNotData.setVisibility(View.GONE);
            rlRefreshNotData.setVisibility(View.GONE);
            expCollectionList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // Only the list schemas get extra handling here: the refresh-no-data view replaces the
        // list and the pull indicator stops, as with a non-zero list code. Other failures are left
        // to the base class.
        super.OnProtocalError(errorCode, curSchema, e);
        switch (curSchema) {
            case 1030:
            case 1031:
            case 1032:
                rlNotData.setVisibility(View.GONE);
                rlRefreshNotData.setVisibility(View.VISIBLE);
                expCollectionList.setVisibility(View.GONE);
                expCollectionList.onRefreshComplete();
                break;

        }
    }


    /** Asks for page currentPage of the selected tab's list with the current category. */
    private void getCollectionPage() {
        // A collInt other than 1, 2 or 3 sends no request. Unlike getData, this method shows no
        // progress dialog, so onResume and the category click show one first, while
        // pull-to-refresh calls it without a dialog.
        switch (collInt) {
            case 1:
                urlListener.getCollctionAll(categoryId,currentPage,20);
                break;
            case 2:
                urlListener.getCollctionPromotion(categoryId,currentPage,20);
                break;
            case 3:
                urlListener.getCollctionReducedPrice(categoryId,currentPage,20);
                break;
        }
    }

    @Override
    protected void onResume() {
        // This runs on first show and on every return to the screen, so the list is fetched here
        // rather than in initData. It asks for the first page of the selected tab's list with the
        // current category.
        super.onResume();
        currentPage = 1;
        urlListener.showDialog();
        getCollectionPage();
    }
}
