/*
 * Shows one part's detail page. It fills the header at once from the PartGoodsData passed in the
 * intent, then asks the server for the full record. Server replies arrive in OnProtocalSuccess,
 * keyed by schema number. A successful 1023 reply stores goodsData and starts the coupon,
 * promotion and model-pairing requests, whose replies fill the coupon, discount and model panels.
 * Scrolling fades the pinned header strips in and picks the highlighted tab. Favourite,
 * add-to-cart and buy actions need party authentication, and cart and buy also need goodsData;
 * they share the selected promotion held in goods.
 */
package com.evrinix.zxautopart.ui.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.zx.basecore.bean.GiveEntity;
import com.zx.basecore.bean.GoodsAttributeData;
import com.zx.basecore.bean.GoodsDetailsData;
import com.zx.basecore.bean.GoodsDetailsEntity;
import com.zx.basecore.bean.GoodsPromotionData;
import com.zx.basecore.bean.GoodsPromotionEntity;
import com.zx.basecore.bean.ModelDetailedData;
import com.zx.basecore.bean.ModelsEntity;
import com.zx.basecore.bean.OrderGoodsEntity;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.bean.ProductCouponEntity;
import com.zx.basecore.bean.PromotionData;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.utils.ExpandableLinearLayout;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.banner.Banner;
import com.zx.basecore.utils.banner.adapter.NumberAdapter;
import com.zx.basecore.utils.banner.bean.DataBean;
import com.zx.basecore.utils.banner.indicator.RectangleIndicator;
import com.zx.basecore.utils.bean.Strs;
import com.zx.basecore.view.RushBuyCountDownTimerView;
import com.zx.basecore.view.waterfall.FlowLayout;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.me.FeedbackAddActivity;
import com.evrinix.zxautopart.ui.me.FullImageActivity;
import com.evrinix.zxautopart.ui.me.MyMessageActivity;
import com.evrinix.zxautopart.ui.shopping.OrderListActivity;
import com.evrinix.zxautopart.ui.shopping.ShoppingActivity;
import com.evrinix.zxautopart.utils.MyScrollView;
import com.evrinix.zxautopart.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every view registered in initView. It also acts as the scroll
 * listener, but only after the banner's first layout has supplied its height.
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, MyScrollView.ScrollViewListener {
  
    private Banner banner;
    private TextView tv_product_title;
    private TextView tv_product_patry;
    private TextView tv_product_quantity;
    private TextView tv_product_price;
    private TextView tv_dealWith_tab;
    private TextView tv_model_tab;
    private ExpandableLinearLayout ellProduct;
    private MyScrollView tv_myScrollView;
    private ImageView imgBack;
    private ImageView imgInfo;
    private TextView tvJoinShopping;
    private RelativeLayout rlDetShop;
    private TextView tv_ticket_tab;
    private LinearLayout llCoupon;
    private TextView tvCouponContent;
    private TextView go_buy;
    private ImageView imgMore;
    private RushBuyCountDownTimerView tvProductTime;
    private TextView tv_overInfo_tab;
    private LinearLayout ll_product_one, ll_product_two, ll_product_three, radioGroup, llImageGoodsDetails, listModels;
    private RelativeLayout rlBase;
    private RelativeLayout rlDetails, rlGoods, rl_model_details, rlModel, header;
    private RelativeLayout rlCouponItem;
    private TextView tv_product_collect;
    private TextView tvDiscountContent;
    private TextView tvDiscountType;
    private RelativeLayout rlDiscountItem;
    /**
     * Holds the last coupon reply. The coupon row and the more icon open the coupon popup only
     * when this reply holds at least one entry; otherwise they show a toast.
     */
    private ProductCouponEntity proCoupon;
    private TextView tv_product_baogao_collect;
    private TextView tv_product_time_tian, tv_base_price;
    //商品基本信息
    private GoodsDetailsData goodsData;

    /**
     * The summary passed under "extra_pos". The 1023 reply overwrites its favourite flag and buyer
     * price, and the favourite button toggles the flag locally.
     */
    private PartGoodsData partData;
    /**
     * Stock text shown after "库存:". It starts from partData ("0" when null), is replaced by
     * goodsData's quantity when the 1023 reply has one, and by the promotion remainder when a
     * matching promotion has a package quantity.
     */
    private String strQuantity;
    /**
     * Banner height measured on first layout. Scroll offsets from 0 to this value map linearly to
     * header alpha from 0 to 1.
     */
    private int height;
    //优惠波数据请求

    private GoodsPromotionEntity goodsEny;
    /**
     * The promotion in force for this page, taken as the value of the last key visited in the
     * promotion map. It is set back to null when that promotion belongs to another product.
     * Whether it is present, and its type, decide what the quantity popups are told.
     */
    private GoodsPromotionData goods = null;
    private LinearLayout llNorms;
    private String[] imgList = new String[]{};
    private NumberAdapter numAdapter;
    //服务器返回购物车中的数量
    private TextView goods_num;
    /**
     * These two flags start true, and each is cleared when its own reply comes back empty. The
     * shared llCoupon container is hidden only once both are false, so the result is the same
     * whichever of the 1025 and 1027 replies arrives first.
     */
    private boolean isCoupon = true;
    private boolean isDiscount = true;
    //列表轮播图
    private List<DataBean> bannerList = new ArrayList<>();
    /**
     * Quantity last confirmed in a popup, handed back as the popup's starting value next time. It
     * is null until the first confirmation.
     */
    private String selectNum;
    /**
     * 当前商品是否配对信息
     */
    private boolean isShowModel = false;

    private TextView text_shop_not;
    private RelativeLayout rlOhterNotData;
    private String carSeriesName;

    @Override
    public View getContentView() {
        // Inflated without a parent.
        return View.inflate(this, R.layout.activity_details_product, null);
    }

    @Override
    public void init() {
        // The order matters: initData writes to views that initView looks up, so initView must run
        // first.
        initView();
        initData();
    }

    private void initView() {
        banner = findViewById(R.id.banner);
        tv_product_title = findViewById(R.id.tv_product_title);
        tv_product_patry = findViewById(R.id.tv_product_patry);
        tv_product_quantity = findViewById(R.id.tv_product_quantity);
        tv_product_price = findViewById(R.id.tv_product_price);
        tv_product_collect = findViewById(R.id.tv_product_collect);
        tv_product_collect.setOnClickListener(this);
        ellProduct = findViewById(R.id.ell_product);
        imgBack = findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);
        imgInfo = findViewById(R.id.img_operate);
        imgInfo.setOnClickListener(this);
        tvJoinShopping = findViewById(R.id.tv_join_shopping);
        tvJoinShopping.setOnClickListener(this);
        rlDetShop = findViewById(R.id.rl_pro_det_shop);
        rlDetShop.setOnClickListener(this);
        llCoupon = findViewById(R.id.ll_product_coupon);
        tvCouponContent = findViewById(R.id.tv_coupon_content);
        go_buy = findViewById(R.id.go_buy);
        go_buy.setOnClickListener(this);
        imgMore = findViewById(R.id.img_discount_more);
        imgMore.setOnClickListener(this);
        tvProductTime = findViewById(R.id.tv_product_time);
        tv_myScrollView = (MyScrollView) findViewById(R.id.tv_myScrollView);
        tv_ticket_tab = (TextView) findViewById(R.id.tv_ticket_tab);
        tv_dealWith_tab = (TextView) findViewById(R.id.tv_dealWith_tab);
        tv_overInfo_tab = (TextView) findViewById(R.id.tv_overInfo_tab);
        tv_model_tab = (TextView) findViewById(R.id.tv_model_tab);
        tv_ticket_tab.setOnClickListener(this);
        tv_dealWith_tab.setOnClickListener(this);
        tv_overInfo_tab.setOnClickListener(this);
        tv_model_tab.setOnClickListener(this);
        ll_product_one = findViewById(R.id.ll_product_one);
        ll_product_two = findViewById(R.id.ll_product_two);
        ll_product_three = findViewById(R.id.ll_product_three);
        radioGroup = findViewById(R.id.radioGroup);
        rl_model_details = findViewById(R.id.rl_model_details);
        rlDetails = findViewById(R.id.rl_goods_details);
        rlBase = findViewById(R.id.rl_goods_base);
        rlGoods = findViewById(R.id.rl_goods_goods);
        rlModel = findViewById(R.id.rl_goods_model);
        header = findViewById(R.id.header);
        rlCouponItem = findViewById(R.id.rl_coupon_item);
        rlCouponItem.setOnClickListener(this);
        tvDiscountContent = findViewById(R.id.tv_discount_content);
        tvDiscountType = findViewById(R.id.tv_discount_type);
        rlDiscountItem = findViewById(R.id.rl_discount_item);
        rlDiscountItem.setOnClickListener(this);

        ImageView rl_pro_det_message = findViewById(R.id.rl_pro_det_message);
        rl_pro_det_message.setOnClickListener(this);
        // The message icon gets the click listener but starts hidden.
        rl_pro_det_message.setVisibility(View.GONE);

        tv_product_baogao_collect = findViewById(R.id.tv_product_baogao_collect);
        tv_product_baogao_collect.setOnClickListener(this);

        llImageGoodsDetails = findViewById(R.id.ll_image_goods_details);
        llNorms = findViewById(R.id.ll_norms_goods_details);
        tv_product_time_tian = findViewById(R.id.tv_product_time_tian);
        tv_base_price = findViewById(R.id.tv_base_price);
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through for the original price.
        tv_base_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        listModels = findViewById(R.id.ll_model_item);
        rlOhterNotData = findViewById(R.id.rl_ohter_not_data);
        text_shop_not = findViewById(R.id.text_shop_not);

        goods_num = findViewById(R.id.goods_num);
    }

    private void initData() {
        // Requires the launching intent to carry a PartGoodsData under "extra_pos". Without
        // extras, getExtras() returns null and this line throws.
        partData = (PartGoodsData) getIntent().getExtras().get("extra_pos");
        tv_product_title.setText(partData.getName());
        tv_product_patry.setText(partData.getPartyName());
        // A null quantity is shown as "0" so the label never reads "null".
        strQuantity = partData.getQuantity() == null ? "0" : partData.getQuantity().toString();
        tv_product_quantity.setText("库存:" + strQuantity);
        Drawable drawableLeft;
        if (partData.isFavorites()) {
            drawableLeft = getResources().getDrawable(R.mipmap.shoucang2_hover_icon);
        } else {
            drawableLeft = getResources().getDrawable(R.mipmap.shoucang2_icon);
        }
        // The favourite icon reflects the passed summary until the 1023 reply replaces it with the
        // server's flag.
        tv_product_collect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        banner.setIndicator(new RectangleIndicator(this));
        banner.setIndicatorGone();

        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // The header strips start fully transparent; onScrollChanged fades them in as the banner
        // scrolls away.
        rlDetails.setAlpha(0);
        rlGoods.setAlpha(0);
        rlBase.setAlpha(0);
        radioGroup.setAlpha(0);

        // The first tab is highlighted before any scrolling happens.
        TicketTabColor();
        ViewTreeObserver vto = banner.getViewTreeObserver();
        // The banner's height is 0 until the first layout pass, so it is read here. The scroll
        // listener is attached only at this point, which keeps onScrollChanged from scaling by an
        // unset height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlGoods.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = banner.getHeight();
                tv_myScrollView.setScrollViewListener(ProductDetailsActivity.this);
            }
        });

        urlListener.showDialog();
        // Until a successful 1023 reply arrives, goodsData stays null. During that time the cart
        // and buy buttons do nothing, and feedback receives null.
        urlListener.getProductDetails(partData.getId());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after leaving the cart screen. A
        // successful 10010 reply then rewrites the count in goods_num.
        urlListener.getGoodsNum();
    }

    @Override
    public void onClick(View view) {
        // Each branch is keyed by the id of a view that initView registered with this listener.
        switch (view.getId()) {
            case R.id.img_public_back:
                finish();
                break;
            case R.id.img_operate:
                IntentUtils.startActivity(this, MyMessageActivity.class);
                break;
            case R.id.tv_product_collect:
                // Favourite, add-to-cart and direct buy all stop here for an unauthenticated
                // party: a toast is shown and no request is sent.
                if (!AppLoader.isPartyAuthentication()) {
                    ToastUtils.showSuccess(this, "请先认证维修店", false);
                    return;
                }
                urlListener.showDialog();
                Drawable drawableLeft;
                // The icon flips before the server answers, and partData's favourite flag is
                // toggled at the end regardless of the reply. Removal sends goodsData's id after a
                // successful 1023 reply, otherwise partData's id. Adding sends partData's id and buyer
                // price.
                if (partData.isFavorites()) {
                    drawableLeft = getResources().getDrawable(R.mipmap.shoucang2_icon);
                    tv_product_collect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

                    List<String> list = new ArrayList<>();
                    list.add(goodsData != null ? goodsData.getId() : partData.getId());
                    urlListener.setCannelCollection((ArrayList) list);
                } else {
                    drawableLeft = getResources().getDrawable(R.mipmap.shoucang2_hover_icon);
                    tv_product_collect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

                    JSONArray jsons = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goodsId", partData.getId());
                    jsonObject.put("joinPrice", partData.getBuyerPrice());
                    jsons.add(jsonObject);
                    urlListener.setAddCollection(jsons);
                }
                // The flag is flipped after the request is sent, so the next tap takes the
                // opposite branch even before the server answers.
                partData.setFavorites(!partData.isFavorites());
                break;
            case R.id.tv_join_shopping:
                if (!AppLoader.isPartyAuthentication()) {
                    ToastUtils.showSuccess(this, "请先认证维修店", false);
                    return;
                }
                // goodsData is assigned only by the 1023 reply.
                if (goodsData == null) {
                    return;
                }

                // For the cart, any held promotion counts as selectable, whatever its type. Direct
                // buy below excludes type 1.
                boolean isSelecter = false;
                if (this.goods != null) {
                    isSelecter = true;
                }

                // No promotion object is passed to the cart popup. The chosen quantity is stored
                // in selectNum before the request is built, so it becomes the next popup's
                // starting value.
                new PopupUtils(this).showGoodsDetailsPopupWindow(selectNum, isSelecter, true, null, new PopupUtils.CallBack() {
                    @Override
                    public void onSelecter(String number, boolean isSelecter) {
                        selectNum = number;
                        urlListener.showDialog();

                        JSONObject json = new JSONObject();
                        json.put("brandId", goodsData.getBrandId());
                        json.put("goodsId", goodsData.getId());
                        json.put("goodsName", goodsData.getName());
                        json.put("goodsStyle", goodsData.getGoodsStyle());
                        // The promotion id is sent only when the popup reports it as selected and
                        // goods is still set at confirmation time.
                        if (isSelecter && goods != null)
                            json.put("promotionId", goods.getPromotionId());
                        json.put("quantity", selectNum);
                        json.put("sellerPartyId", goodsData.getPartyId());
                        urlListener.setAddProShopping(json);
                    }

                    @Override
                    public void isSwitch(boolean isSwitch) {

                    }
                });
                break;
            case R.id.rl_pro_det_shop:
                IntentUtils.startActivity(this, ShoppingActivity.class);
                break;
            case R.id.rl_discount_item:
                // Picks goods again from the stored promotion map, where the last key wins. A gift
                // list is requested only for type 3, and its reply (1034) reads goods again.
                if (goodsEny != null && goodsEny.getData() != null && goodsEny.getData().size() > 0) {
                    for (Long key : goodsEny.getData().keySet()) {
                        //此处的keySet其实是Map中的，他与map是一一对应的，因此就可以用map的get(key)方法取得value值
                        goods = goodsEny.getData().get(key);
                    }
                    if (goods != null) {
                        if (goods.getType() != null) {
                            if (goods.getType().intValue() == 3) {
                                urlListener.showDialog();
                                urlListener.getGiftPresents(goods.getPromotionId());
                            }
                        }
                    }
                }
                break;
            case R.id.go_buy:
                if (!AppLoader.isPartyAuthentication()) {
                    ToastUtils.showSuccess(this, "请先认证维修店", false);
                    return;
                }
                // goodsData is assigned only by the 1023 reply.
                if (goodsData == null) {
                    return;
                }
                // A type 1 promotion whose purchase limit is 0 blocks buying with a toast. For
                // example, type 1 with limit 0 returns here, while type 1 with limit 5 goes on to
                // the popup.
                if (goods != null) {
                    if (goods.getType().intValue() == 1) {
                        if (goods.getType().intValue() == 1 && goods.getPurchaseLimit() == 0) {
                            ToastUtils.showSuccess(this, "没商品了", false);
                            return;
                        }
                    }
                }

                // Direct buy counts the promotion as selectable only for types other than 1. Type
                // 2 or 3 gives true; type 1 or no promotion gives false.
                isSelecter = false;
                if (goods != null) {
                    if (goods.getType().intValue() != 1) {
                        isSelecter = true;
                    }
                }

                // Unlike the cart popup, this one receives goods, and its isSwitch callback
                // changes the displayed price.
                new PopupUtils(this).showGoodsDetailsPopupWindow(selectNum, isSelecter, true, goods, new PopupUtils.CallBack() {
                    @Override
                    public void onSelecter(String number, boolean isSelecter) {
                        selectNum = number;
                        urlListener.showDialog();
                        JSONObject json = new JSONObject();
                        json.put("brandId", goodsData.getBrandId());
                        json.put("goodsId", goodsData.getId());
                        json.put("goodsName", goodsData.getName());
                        json.put("goodsStyle", goodsData.getGoodsStyle());
                        if (isSelecter && goods != null)
                            json.put("promotionId", goods.getPromotionId());
                        json.put("quantity", selectNum);
                        json.put("sellerPartyId", goodsData.getPartyId());
                        // Direct buy also sends the seller's party name, which the cart request
                        // leaves out.
                        json.put("sellerPartyName", goodsData.getPartyName());
                        urlListener.setDirectBuy(json);
                    }

                    @Override
                    public void isSwitch(boolean isSwitch) {
                        // When the popup reports the promotion switched on and goods is held, the
                        // price shows the promotion's current price; otherwise it shows the buyer
                        // price from goodsData.
                        if (isSwitch && goods != null) {
                            tv_product_price.setText("¥" + goods.getCurrentPrice());
                        } else {
                            tv_product_price.setText("¥" + goodsData.getBuyerPrice());
                        }
                    }
                });
                break;
            case R.id.img_discount_more:
                if (proCoupon != null && proCoupon.getData() != null && proCoupon.getData().size() > 0) {
                    // The popup only lists coupons; its selection callback does nothing.
                    new PopupUtils(this).showNoClickCouponPopupWindow(proCoupon.getData(), new PopupUtils.CallKeyBacks() {
                        @Override
                        public void onSelecter(String key, String phone) {
                        }
                    });
                } else {
                    ToastUtils.showToast(this, "无优惠券内容");
                }
                break;
            //商品详情中优惠券
            case R.id.rl_coupon_item:
                if (proCoupon != null && proCoupon.getData() != null && proCoupon.getData().size() > 0) {
                    if (goods != null) {
                        if (goods.getType() != null) {
                            if (goods.getType().intValue() == 3) {
                            }
                        }
                    }
                    new PopupUtils(this).showNoClickCouponPopupWindow(proCoupon.getData(), new PopupUtils.CallKeyBacks() {
                        @Override
                        public void onSelecter(String key, String phone) {
                        }
                    });
                } else {
                    ToastUtils.showToast(this, "无优惠券内容");
                }
                break;
            case R.id.tv_ticket_tab:
                // Passing false lets touches reach the scroll view again after the model tab
                // blocked them. The scroll then returns to the top and the model panel is hidden.
                switchScorllTouch(false);
                tv_myScrollView.smoothScrollTo(0, 0);
                TicketTabColor();
                rl_model_details.setVisibility(View.GONE);
                break;
            case R.id.tv_dealWith_tab:
                switchScorllTouch(false);
                // Each section is scrolled to its top minus the header strip's height, so the
                // section starts just under the pinned tabs. For example, a top of 1200 and a
                // strip of 100 scroll to 1100.
                tv_myScrollView.smoothScrollTo(0, ll_product_three.getTop() - rlBase.getHeight());
                TabDealWithColor();
                rl_model_details.setVisibility(View.GONE);
                break;
            case R.id.tv_overInfo_tab:
                switchScorllTouch(false);
                tv_myScrollView.smoothScrollTo(0, ll_product_two.getTop() - rlBase.getHeight());
                TabOverInfoColor();
                rl_model_details.setVisibility(View.GONE);
                break;
            case R.id.tv_model_tab:
                // Passing true makes the touch listener consume every touch, which freezes
                // scrolling while the model panel covers the page.
                switchScorllTouch(true);
                rl_model_details.setVisibility(View.VISIBLE);
                ModelTabColor();
                break;
            case R.id.tv_product_baogao_collect:
                Bundle bundle = new Bundle();
                // Passes goodsData as a Serializable under "goodCategoryKey". It is still null if
                // the 1023 reply has not arrived yet.
                bundle.putSerializable("goodCategoryKey", goodsData);
                IntentUtils.startActivityWithBean(this, FeedbackAddActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 监听scrollView滑动
     *
     * @param scrollView
     * @param x          滑动X轴
     * @param y          滑动Y轴
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three ranges of y. At or above the top, the backgrounds become transparent and the tab
        // strip and header are hidden. Inside the banner height, every strip gets alpha y/height;
        // for example, height 600 and y 150 give 0.25. Past the banner, everything becomes opaque
        // white.
        if (y <= 0) { // 设置标题的背景颜色
            rlGoods.setBackgroundColor(Color.argb(0, 255, 255, 255));
            rlBase.setBackgroundColor(Color.argb(0, 255, 255, 255));
            rlDetails.setBackgroundColor(Color.argb(0, 255, 255, 255));
            rlModel.setBackgroundColor(Color.argb(0, 255, 255, 255));
            radioGroup.setBackgroundColor(Color.argb(0, 255, 255, 255));
            radioGroup.setAlpha(0);
            header.setAlpha(0);
        } else if ((y > 0 && y <= height)) {
            float scale = (float) y / height;
            rlGoods.setAlpha(scale);
            rlBase.setAlpha(scale);
            rlDetails.setAlpha(scale);
            rlModel.setAlpha(scale);
            radioGroup.setAlpha(scale);
            header.setAlpha(scale);
        } else {    // 滑动到banner下面设置普通颜色
            radioGroup.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rlBase.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rlGoods.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rlDetails.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rlModel.setBackgroundColor(Color.argb(255, 255, 255, 255));
            header.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rlGoods.setAlpha(1);
            rlBase.setAlpha(1);
            rlDetails.setAlpha(1);
            rlModel.setAlpha(1);
            radioGroup.setAlpha(1);
            header.setAlpha(1);
        }
        // The tab thresholds use the same section-top-minus-strip offsets as the tab taps. For
        // example, with section two at 1100 and section three at 2100, y 1500 highlights the spec
        // tab and y 2100 highlights the detail tab.
        if (y < ll_product_two.getTop() - rlBase.getHeight()) {
            TicketTabColor();
        } else if (y >= ll_product_two.getTop() - rlBase.getHeight() && y < ll_product_three.getTop() - rlBase.getHeight()) {
            TabOverInfoColor();
        } else if (y >= ll_product_three.getTop() - rlBase.getHeight()) {
            TabDealWithColor();
        }
    }

    /**
     * 规格型号tab为红色，其余为灰色
     */
    private void TabOverInfoColor() {
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.color_ff3b30));
        tv_model_tab.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * 详情tab为红色，其余为灰色
     */
    private void TabDealWithColor() {
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.color_ff3b30));
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_model_tab.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * 左边为红色，右边为黑色（商品）
     */
    private void TicketTabColor() {
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.color_ff3b30));
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_model_tab.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * 型号为红色
     */
    private void ModelTabColor() {
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.color_333));
        tv_model_tab.setTextColor(getResources().getColor(R.color.color_ff3b30));
    }

    /**
     * scrollview是否可以滑动事件
     *
     * @param isTouch
     */
    public void switchScorllTouch(final boolean isTouch) {
        // Each call replaces the previous touch listener. Returning true consumes the event so the
        // scroll view does not move; returning false lets it scroll normally.
        tv_myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return isTouch;
            }
        });
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // The base class handles the reply first. After that, obj is parsed as JSON text with Gson
        // into the entity for the schema, and each case treats code 0 as success, usually showing
        // the server message otherwise.
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            //配件详情数据返回
            case 1023:
                GoodsDetailsEntity partGoods = new Gson().fromJson(obj.toString(), GoodsDetailsEntity.class);
                if (partGoods.getCode() == 0) {
                    goodsData = partGoods.getData();
                    tv_product_title.setText(goodsData.getName());
                    tv_product_patry.setText(goodsData.getPartyName());
                    // Unauthenticated parties see a prompt in place of the price.
                    if (AppLoader.isPartyAuthentication()) {
                        tv_product_price.setText("¥" + goodsData.getBuyerPrice());
                    } else {
                        tv_product_price.setText("认证维修店后查看");
                    }
                    // A null quantity leaves the stock text taken from partData.
                    if (goodsData.getQuantity() != null) {
                        strQuantity = goodsData.getQuantity().toString();
                        tv_product_quantity.setText("库存:" + strQuantity);
                    }
                    // Writing the server's favourite flag and price back into partData keeps the
                    // favourite button and its add request in step with the server.
                    partData.setFavorites(goodsData.isFavorites());
                    partData.setBuyerPrice("" + goodsData.getBuyerPrice());

                    Drawable drawableLeft;
                    if (goodsData.isFavorites()) {
                        drawableLeft = getResources().getDrawable(R.mipmap.shoucang2_hover_icon);
                    } else {
                        drawableLeft = getResources().getDrawable(R.mipmap.shoucang2_icon);
                    }
                    tv_product_collect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

                    // Cleared first so that a repeated reply does not duplicate the attribute
                    // rows.
                    ellProduct.removeAllViews();
                    //商品规格
                    if (partGoods.getData().getAttributeValue() != null) {
                        List<GoodsAttributeData> goodsAttrData = partGoods.getData().getAttributeValue();
                        // Two attributes go in each row, so the row count is the size divided by
                        // two, rounded up. For example, 5 attributes give 2 plus 1 = 3 rows, and
                        // the third row fills only its left pair.
                        int d = goodsAttrData.size() / 2;
                        if (goodsAttrData.size() % 2 != 0) {
                            d++;
                        }
                        int j = 0;
                        for (int i = 0; i < d; i++) {
                            View view = View.inflate(this, R.layout.item_details_basic, null);
                            ViewHolder viewHolder = new ViewHolder(view);
                            viewHolder.tvXian.setText(goodsAttrData.get(j).getName() + ":");
                            viewHolder.tvXianName.setText(goodsAttrData.get(j).getValue());
                            j++;
                            // The right pair is filled only when an attribute remains, so an odd
                            // last row leaves the right side as the layout defines it.
                            if (j < goodsAttrData.size()) {
                                viewHolder.tvHou.setText(goodsAttrData.get(j).getName() + ":");
                                viewHolder.tvHouName.setText(goodsAttrData.get(j).getValue());
                                j++;
                            }
                            ellProduct.addItem(view);
                        }
                        llNorms.setVisibility(View.VISIBLE);
                    } else {
                        llNorms.setVisibility(View.GONE);
                    }
                    bannerList = new ArrayList<>();
                    if (partGoods.getData().getBanner() != null) {
                        for (int i = 0; i < partGoods.getData().getBanner().size(); i++) {
                            // Each banner item carries the image URL, an empty title and the
                            // server's sort value.
                            bannerList.add(new DataBean(partGoods.getData().getBanner().get(i).getUrl(), "", partGoods.getData().getBanner().get(i).getSort()));
                        }
                    }
                    numAdapter = new NumberAdapter(this, bannerList);
                    numAdapter.setItemClickInterface(new NumberAdapter.ItemClickInterface() {
                        @Override
                        public void click(int position) {
                            // The URL list is rebuilt at tap time, so the full-screen viewer gets
                            // every current banner image and opens at the tapped position.
                            ArrayList<String> datas = new ArrayList<>();
                            for (int i = 0; i < bannerList.size(); i++) {
                                datas.add(bannerList.get(i).imageUrl);
                            }
                            startActivity(new Intent(ProductDetailsActivity.this, FullImageActivity.class).putExtra("postList", datas).putExtra("position", position));
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });

                    banner.setAdapter(numAdapter);

                    if (bannerList.size() > 1) {
                        banner.setCurrentItem(1);
                    }

                    // The three follow-up requests below are all keyed from goodsData, and their
                    // replies arrive independently in the 1025, 1027 and 2004 cases.
                    urlListener.showDialog();

                    //查询商品优惠券
                    JSONArray jsons = new JSONArray();
                    // The coupon query is a one-element array holding the brand, goods and party
                    // ids.
                    JSONObject jsonCoupon = new JSONObject();
                    jsonCoupon.put("brandId", goodsData.getBrandId());
                    jsonCoupon.put("goodsId", goodsData.getId());
                    jsonCoupon.put("partyId", goodsData.getPartyId());
                    jsons.add(jsonCoupon);
                    urlListener.getProductDetailCoupon(jsons);

                    //查询商品促销信息
                    urlListener.getGoodsPromotion(goodsData.getId());

                    //查询商品型号配对
                    urlListener.getGoodDetailModel(goodsData.getZxGroupId());

                    //商品详情图片
                    if (partGoods.getData().getDetail() != null) {
                        imgList = new String[partGoods.getData().getDetail().size()];
                        llImageGoodsDetails.removeAllViews();
                        for (int i = 0; i < partGoods.getData().getDetail().size(); i++) {
                            View view = View.inflate(this, R.layout.item_image, null);
                            ImageView imgView = view.findViewById(R.id.img_product);

                            RequestOptions reqOpt = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.mipmap.img_shangpin)
                                    .error(R.mipmap.img_shangpin);
                            Glide.with(this)
                                    .setDefaultRequestOptions(reqOpt)
                                    .load(partGoods.getData().getDetail().get(i).getUrl())
                                    .into(imgView);
                            llImageGoodsDetails.addView(view);
                        }
                    }
                } else {
                    ToastUtils.showToast(this, partGoods.getMsg());
                }
                Log.e("", "");
                break;
            //下单
            case 1029:
                Log.e("", "");
                // The order reply opens the order list with the returned data, type 1 and the
                // seller's party id. goodsData is read here, and direct buy is sent only after
                // goodsData has been set.
                OrderGoodsEntity orderGoods = new Gson().fromJson(obj.toString(), OrderGoodsEntity.class);
                if (orderGoods.getCode() == 0) {
                    Intent intent = new Intent(this, OrderListActivity.class);
                    intent.putExtra("extra_pos", orderGoods.getData());
                    intent.putExtra("extra_type", 1);
                    intent.putExtra("extra_party_id", goodsData.getPartyId());
                    IntentUtils.startIntentActivity(this, intent);
                } else {
                    ToastUtils.showToast(this, orderGoods.getMsg());
                }
                break;
            case 1034:
                // Gift reply. The popup condition comes from goods, and the gift list is looked up
                // in the reply map by goods's promotion id, so goods must still be the promotion
                // that was tapped.
                GiveEntity giftEntity = new Gson().fromJson(obj.toString(), GiveEntity.class);
                if (giftEntity.getCode() == 0) {
                    PromotionData promotionData = new PromotionData();
                    promotionData.setConditionType(goods.getCondiType());
                    promotionData.setCondition(goods.getPrecondition().toString());
                    new PopupUtils(ProductDetailsActivity.this).showGiftPopupWindow(promotionData, giftEntity.getGiftData().get(goods.getPromotionId()), false,
                            true, new PopupUtils.CallGiftBacks() {
                                @Override
                                public void onSelecter(int give) {
                                }
                            });
                } else {
                    ToastUtils.showToast(this, giftEntity.getMsg());
                }
                break;
            case 1026:
                Log.e("", "");
                PublicEntity publicCon = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (publicCon.getCode() == 0) {
                    // A successful add re-queries the cart count, so the badge updates without
                    // leaving the page.
                    urlListener.getGoodsNum();
                    ToastUtils.showSuccess(this, "加入购物车成功", true);
                } else {
                    ToastUtils.showSuccess(this, publicCon.getMsg(), false);
                }
                break;
            case 1027:
                goodsEny = new Gson().fromJson(obj.toString(), GoodsPromotionEntity.class);
                if (goodsEny.getCode() == 0) {
                    if (goodsEny.getData() != null && goodsEny.getData().size() > 0) {

                        // Each iteration overwrites goods, so with several entries the last key
                        // visited wins.
                        for (Long key : goodsEny.getData().keySet()) {
                            //此处的keySet其实是Map中的，他与map是一一对应的，因此就可以用map的get(key)方法取得value值
                            goods = goodsEny.getData().get(key);
                        }
                        if (goods != null) {
                            // The promotion is applied only when its goods id equals the passed
                            // part's id. Otherwise goods is cleared, and the popups then treat the
                            // page as having no promotion.
                            if (partData.getId().equals(goods.getGoodsId())) {
                                // The remainder replaces the stock figure only when the promotion
                                // has a package quantity.
                                if (goods.getPackageQuantity() != null) {
                                    strQuantity = goods.getRemainder() + "";
                                    tv_product_quantity.setText("库存:" + strQuantity);
                                }

                                tv_base_price.setText("¥" + goods.getOriginalPrice());
                                llCoupon.setVisibility(View.VISIBLE);
                                rlDiscountItem.setVisibility(View.VISIBLE);
                                // The favourite button is hidden whenever a matching promotion is
                                // shown.
                                tv_product_collect.setVisibility(View.GONE);
                                if (goods.getType() != null) {
                                    // Only types 1, 2 and 3 change the discount row; any other
                                    // type leaves the row with only the fields set above.
                                    switch (goods.getType()) {
                                        case 1:
                                            tvDiscountType.setText("限时抢购");
                                            try {
                                                // The end time and the current time are formatted in
                                                // the same pattern and then passed to
                                                // TimeUtils.dateDiff. Element 0 of the result is
                                                // shown as days, and elements 1 to 3 go to the
                                                // countdown view. Any exception skips the rest of
                                                // the block.
                                                String getEndTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(goods.getEndTime());
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                String dateString = formatter.format(new Date());

                                                long[] lday = TimeUtils.dateDiff(dateString, getEndTimes,"yyyy-MM-dd HH:mm:ss");
                                                tv_product_time_tian.setText( "剩余时间:" + lday[0] + "天");
                                                tvProductTime.setTime((int) lday[1],(int) lday[2],(int) lday[3]);
                                                tvProductTime.start();
                                                // A flash sale hides the cart button, so that item
                                                // can only be bought directly. Because this line is
                                                // inside the try block, an exception before it
                                                // leaves the button visible.
                                                tvJoinShopping.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            tvDiscountContent.setVisibility(View.VISIBLE);
                                            // For example, a limit of 5 and a package quantity of
                                            // 10 give "限抢5个,10个装".
                                            tvDiscountContent.setText("限抢" + goods.getPurchaseLimit() + "个," + goods.getPackageQuantity() + "个装");

                                            tvProductTime.setVisibility(View.VISIBLE);
                                            imgMore.setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            // A special-price promotion replaces the displayed
                                            // price with the promotion's current price.
                                            tv_product_price.setText("¥" + goods.getCurrentPrice());
                                            tvDiscountType.setText("限时特价");
                                            tvDiscountContent.setVisibility(View.VISIBLE);
                                            tvDiscountContent.setText("限抢" + goods.getPurchaseLimit() + "个");

                                            try {
                                                String getEndTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(goods.getEndTime());
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                String dateString = formatter.format(new Date());

                                                long[] lday = TimeUtils.dateDiff(dateString, getEndTimes,"yyyy-MM-dd HH:mm:ss");
                                                tv_product_time_tian.setText( "剩余时间:" + lday[0] + "天");
                                                tvProductTime.setTime((int) lday[1],(int) lday[2],(int) lday[3]);
                                                tvProductTime.start();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            tvProductTime.setVisibility(View.VISIBLE);

                                            imgMore.setVisibility(View.GONE);
                                            break;
                                        case 3:
                                            // Gift promotions clear the struck-through original
                                            // price.
                                            tv_base_price.setText("");
                                            tvDiscountType.setText("准有好礼");
                                            if (goods.getCondiType() != null) {
                                                if (goods.getCondiType().intValue() == 1) {
                                                    tvDiscountContent.setVisibility(View.VISIBLE);
                                                    // For a count condition the ".00" suffix is removed,
                                                    // so 10.00 shows as "满10个可赠". An amount condition
                                                    // keeps its full form, for example "满99.50元可赠".
                                                    tvDiscountContent.setText("满" + goods.getPrecondition().toString().replace(".00", "") + "个可赠");
                                                } else if (goods.getCondiType().intValue() == 2) {
                                                    tvDiscountContent.setVisibility(View.VISIBLE);
                                                    tvDiscountContent.setText("满" + goods.getPrecondition() + "元可赠");
                                                }
                                            }
                                            try {
                                                String getEndTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(goods.getEndTime());
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                String dateString = formatter.format(new Date());

                                                long[] lday = TimeUtils.dateDiff(dateString, getEndTimes,"yyyy-MM-dd HH:mm:ss");
                                                tv_product_time_tian.setText( "剩余时间:" + lday[0] + "天");
                                                tvProductTime.setTime((int) lday[1],(int) lday[2],(int) lday[3]);
                                                tvProductTime.start();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            tvProductTime.setVisibility(View.VISIBLE);

                                            imgMore.setVisibility(View.VISIBLE);
                                            // This replaces the activity as the icon's click
                                            // listener, so after a gift promotion a tap on the
                                            // icon no longer opens the coupon popup.
                                            imgMore.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });
                                            break;
                                    }
                                }
                            } else {
                                goods = null;
                            }
                        }
                    } else {
                        // An empty promotion map hides the discount row. The shared container is
                        // hidden only when the coupon reply has also come back empty.
                        isDiscount = false;
                        rlDiscountItem.setVisibility(View.GONE);
                        if (!isCoupon && !isDiscount) {
                            llCoupon.setVisibility(View.GONE);
                        }
                    }
                    // Applied after the promotion branches, so an unauthenticated party never sees
                    // either price, even though the promotion code set them.
                    if (!AppLoader.isPartyAuthentication()) {
                        tv_product_price.setText("认证维修店后查看");
                        tv_base_price.setText("");
                    }
                }
                break;
            case 1025:
                Log.e("", "");
                proCoupon = new Gson().fromJson(obj.toString(), ProductCouponEntity.class);
                if (proCoupon.getCode() == 0) {
                    if (proCoupon.getData() != null && proCoupon.getData().size() > 0) {
                        rlCouponItem.setVisibility(View.VISIBLE);
                        llCoupon.setVisibility(View.VISIBLE);
                        // For example, three coupons show "商品可用3张优惠券".
                        tvCouponContent.setText("商品可用" + proCoupon.getData().size() + "张优惠券");
                    } else {
                        isCoupon = false;
                        rlCouponItem.setVisibility(View.GONE);
                        if (!isCoupon && !isDiscount) {
                            llCoupon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null server message falls back to a fixed failure text.
                    ToastUtils.showToast(this, proCoupon.getMsg() == null ? "获取优惠券信息失败" : proCoupon.getMsg());
                }
                break;
            case 1055:
                Intent intents = new Intent();
                // The result is set before the reply is checked, so the caller receives RESULT_OK
                // with "extra_urls" true even when the code is not 0.
                intents.putExtra("extra_urls", true);
                setResult(RESULT_OK, intents);
                Log.e("", "");

                PublicEntity publicCons = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (publicCons.getCode() == 0) {
                    ToastUtils.showSuccess(this, publicCons.getMsg(), true);
                } else {
                    ToastUtils.showToast(this, publicCons.getMsg());
                }
                break;
            case 1056:
                Intent intent = new Intent();
                // Same as above, but with "extra_urls" false; the result is set whatever the reply
                // code.
                intent.putExtra("extra_urls", false);
                setResult(RESULT_OK, intent);

                PublicEntity publicCoupon = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (publicCoupon.getCode() == 0) {
                    ToastUtils.showSuccess(this, publicCoupon.getMsg(), true);
                } else {
                    ToastUtils.showToast(this, publicCoupon.getMsg());
                }
                break;
            //判断配件信息是否有模型数据
            case 2004:
                ModelsEntity modelEny = new Gson().fromJson(obj.toString(), ModelsEntity.class);
                if (modelEny.getCode() == 0) {
                    // Adds one row per car factory, with its series shown as flow tags. Rows are
                    // appended without clearing, so a second reply would add them again.
                    for (int i = 0; i < modelEny.getData().size(); i++) {
                        View convertView = LayoutInflater.from(this).inflate(R.layout.item_model_details, null);
                        TextView tvModelName = (TextView) convertView.findViewById(R.id.tv_model_name);
                        FlowLayout tagGroup = convertView.findViewById(R.id.tag_group);
                        tvModelName.setText(modelEny.getData().get(i).getCarFactory());
                        List<String> modelList = Arrays.asList(modelEny.getData().get(i).getCarSeriesList());
                        tagGroup.setAdapter(modelList, R.layout.mul_select_textview, new FlowLayout.ItemView<String>() {
                            @Override
                            public void getCover(String bean, FlowLayout.ViewHolder holder, final View view, int position) {
                                holder.setText(R.id.tv_label_name, bean);
                            }
                        });

                        listModels.addView(convertView);
                    }
                } else {
                    ToastUtils.showToast(this, modelEny.getMsg());

                    // On failure the list is hidden and an empty-state text is shown in its place.
                    rlOhterNotData.setVisibility(View.VISIBLE);
                    listModels.setVisibility(View.GONE);
                    text_shop_not.setText("暂无品类数据");
                }
                break;
            //型号信息
            case 2007:
                ModelDetailedData modelData = new Gson().fromJson(obj.toString(), ModelDetailedData.class);
                if (modelData.getCode() == 0) {
                    List<Strs> strsList = new ArrayList<>();
                    // Each returned string is wrapped in a Strs for the popup, which is titled
                    // with carSeriesName.
                    for (int i = 0; i < modelData.getData().length; i++) {
                        Strs strs = new Strs();
                        strs.setValue(modelData.getData()[i]);
                        strsList.add(strs);

                    }
                    new PopupUtils(this).showModelDetail(strsList, carSeriesName);
                } else {
                    ToastUtils.showToast(this, modelData.getMsg());
                }
                Log.e("", "");
                break;
            //加入购物车查询商品数量
            case 10010:
                StatusSuccessData statusSuccessData = new Gson().fromJson(obj.toString(), StatusSuccessData.class);
                if (statusSuccessData.getCode() == 0) {
                    // The reply's data string is shown as-is as the cart count.
                    goods_num.setText(statusSuccessData.getData());
                } else {
                    ToastUtils.showToast(this, statusSuccessData.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object obj) {
        super.OnProtocalError(errorCode, curSchema, obj);
        switch (curSchema) {
            case 1027:
                Log.e("", "");
                break;
            default:
                break;
        }
    }

    /**
     * Holds the left and right name/value pairs of one attribute row inflated from
     * item_details_basic.
     */
    class ViewHolder {
        TextView tvXian;
        TextView tvXianName;
        TextView tvHou;
        TextView tvHouName;

        public ViewHolder(View v) {
            tvXian = (TextView) v.findViewById(R.id.tv_xian);
            tvXianName = (TextView) v.findViewById(R.id.tv_xian_name);
            tvHou = (TextView) v.findViewById(R.id.tv_hou);
            tvHouName = (TextView) v.findViewById(R.id.tv_hou_name);
        }
    }
}
