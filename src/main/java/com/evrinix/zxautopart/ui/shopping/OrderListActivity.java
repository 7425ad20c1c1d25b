/*
 * Drives an order-filling screen that lists goods grouped by seller and lets the user pick an
 * address, coupon, gift, payment type, remark and invoice before submitting the order. initData
 * builds the groups either from one goods item (extra_type 1) or from a cart list, then hands them
 * to an OrderProductAdapter. The adapter's callbacks record the tapped group and child indices and
 * send requests through urlListener. Replies arrive in OnProtocalSuccess by schema number and
 * write shared state (defaultEntity, mapCoupon, couponId, payMap and gift ids on items), which
 * onClick later reads to build the submit request. Submitting first needs a payment type for every
 * group and then an address.
 */
package com.evrinix.zxautopart.ui.shopping;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zx.basecore.bean.AddressListData;
import com.zx.basecore.bean.AddressListEntity;
import com.zx.basecore.bean.DefaultAddressData;
import com.zx.basecore.bean.DefaultAddressEntity;
import com.zx.basecore.bean.GiftEntity;
import com.zx.basecore.bean.GiveBean;
import com.zx.basecore.bean.GiveEntity;
import com.zx.basecore.bean.GoodsObjs;
import com.zx.basecore.bean.GoodsShopData;
import com.zx.basecore.bean.OrderGoodsData;
import com.zx.basecore.bean.OrderListCouponEntity;
import com.zx.basecore.bean.OrderMoneyEntity;
import com.zx.basecore.bean.OrderSubmitData;
import com.zx.basecore.bean.PaySettleData;
import com.zx.basecore.bean.PaySettleListData;
import com.zx.basecore.bean.ProductCouponEntity;
import com.zx.basecore.utils.DateUtil;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.ReceiveAddressListActivity;
import com.evrinix.zxautopart.ui.shopping.adapter.OrderProductAdapter;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：订单列表页面
 */
public class OrderListActivity extends BaseTitleActivity {
    private ImageView imgBack;
    private TextView tvTitle;
    private RelativeLayout rlSubmit;
    private RelativeLayout rlSendAddress;
    private RelativeLayout rlAddOrder;
    private TextView rl_add_order_title;
    private TextView ll_order_non_existent_sign;
    private LinearLayout llExist;
    private LinearLayout llNonExistent;
    private ExpandableListView expListView;
    private ScrollView scrollOrder;
    private TextView tvOrderPrice;
    private TextView tvReducePrice;
    private TextView tvConsignee;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvSendAddress;
    private OrderProductAdapter orderAdapter;
    /**
     * Seller groups shown by the adapter and read by every request; in single-goods mode getData
     * fills it with exactly one group whose id is the goods id.
     */
    private ArrayList<GoodsShopData> orders;
    private OrderGoodsData goods;//订单详情的商品
    private DefaultAddressData defaultEntity;//页面返回的地址数据
    /**
     * This index pair is set by the coupon callback and read when the coupon reply arrives, so the
     * reply always applies to whichever item was tapped last.
     */
    private int groupCoupon;//群组的领取优惠券
    private int childCoupon;//子项的优惠券
    private double mtotalPrice = 0;//价格总和
    private double primePrice = 0;//原价总和
    /**
     * Holds the last coupon picked in any group; the single-goods requests send this value, while
     * cart mode reads each group's coupon from mapCoupon.
     */
    private String couponId = "";
    /**
     * Both start at -1 and are set only inside the promotion callback, so the gift replies that
     * index orders with them rely on that callback having run first.
     */
    private int promoGroup = -1,promoChild = -1;//营销活动的的群组和子项
    private boolean invoice = false;//开票
    private String remarks = "";//备注
    /**
     * Maps a seller group id to the coupon key picked in that group; a group with no pick has no
     * entry, which sellerCoupons turns into "" while the cart submit reads the raw map value.
     */
    private Map<Long, Object> mapCoupon = new HashMap<>();
    private int intOrder;//1----来源于订单详情  2--购物车
    /**
     * Seller id passed in with a single goods item; it is sent as sellerPartyId in the
     * single-goods settle and submit requests.
     */
    private String partyId;
    /**
     * Maps a group id to its chosen settle type; the payment popup replaces it as a whole, and
     * submit compares its size with the group count to see whether a type is still missing.
     */
    private HashMap<Long, Integer> payMap = new HashMap<>();
    /**
     * Promotion id of the tapped item, kept so the 1034 reply can pick that promotion's gifts out
     * of a map keyed by the id as a string.
     */
    private Long id;
    /**
     * Last picked gift id, used to pre-mark the matching gift in the next gift popup; it is one
     * value for the whole screen, not one per item.
     */
    private String giveId;
    @Override
    public void initView() {
        imgBack = findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_public_title);
        llExist = findViewById(R.id.ll_order_exist);
        llNonExistent = findViewById(R.id.ll_order_non_existent);
        rlAddOrder = findViewById(R.id.rl_add_order);
        expListView = findViewById(R.id.exp_listView);
        tvOrderPrice = findViewById(R.id.tv_order_price);
        scrollOrder = findViewById(R.id.scroll_order);
        rlSubmit = findViewById(R.id.rl_order_submit);
        rlSubmit.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_order_address);
        tvConsignee = findViewById(R.id.tv_consignee);
        tvPhone = findViewById(R.id.tv_receiving_phone);
        rlSendAddress = findViewById(R.id.rl_send_address);
        tvSendAddress = findViewById(R.id.tv_send_address);
        tvReducePrice = findViewById(R.id.tv_reduce_price);
        rl_add_order_title = findViewById(R.id.rl_add_order_title);
        ll_order_non_existent_sign = findViewById(R.id.ll_order_non_existent_sign);
        llExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlListener.showDialog();
                urlListener.getAddressList();
            }
        });
        rlAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(OrderListActivity.this, ReceiveAddressListActivity.class);
            }
        });
    }

    /**
     * Reads the launch extras, fills orders, requests the first price and then wires the adapter;
     * orders must be filled before the adapter is built because the adapter receives this list at
     * construction.
     */
    @Override
    public void initData() {
        //1----来源于订单详情传过来的数据  2--购物车传过来的数据
        intOrder = getIntent().getIntExtra("extra_type", 0);
        // Any extra_type other than 1, including the default 0, takes the cart branch and expects
        // a list of groups under extra_pos.
        if (intOrder == 1) {
            goods = (OrderGoodsData) getIntent().getSerializableExtra("extra_pos");
            partyId = getIntent().getStringExtra("extra_party_id");
            // getData wraps the one item into a group, so the adapter, the pay popup and the
            // submit code can walk orders the same way in either mode.
            getData();
            getGoodsMoneyInfo();
        } else {
            orders = (ArrayList<GoodsShopData>) getIntent().getSerializableExtra("extra_pos");
            // Copies each group's hasCoupons flag onto every item in it as couponType, the same
            // flag getData sets on the single item.
            for (int i = 0; i < orders.size(); i++) {
                for (int j = 0; j < orders.get(i).getGoodsObjs().size(); j++) {
                    orders.get(i).getGoodsObjs().get(j).setCouponType(orders.get(i).isHasCoupons());
                }
            }
            // No coupon is picked yet, so the first money request covers every seller group with
            // an empty coupon.
            getGoodsListMoneyInfo();
        }
        // Callbacks receive indices as a two-element string array, group first and child second,
        // parsed with Integer.parseInt; a non-numeric value would throw NumberFormatException.
        orderAdapter = new OrderProductAdapter(orders, OrderListActivity.this) {
            @Override
            public void getSelecterCoupon(String[] coupon) {
                groupCoupon = Integer.parseInt(coupon[0]);
                childCoupon = Integer.parseInt(coupon[1]);
                // The indices above are stored on every tap, but the coupon request goes out only
                // when DateUtil.isFastClick() returns true.
                if (DateUtil.isFastClick()) {
                    GoodsObjs goodsCoupon = orders.get(groupCoupon).getGoodsObjs().get(childCoupon);
                    //用户点击查看优惠券
                    urlListener.showDialog();
                    //1----来源于订单详情传过来的数据  2--购物车传过来的数据
                    if (intOrder == 1) {
                        // Single-goods mode asks for this one item's coupons, adding promotionId
                        // only when the item has a promotion with an id; quantity is sent as a
                        // string.
                        JSONObject json = new JSONObject();
                        json.put("brandId", goodsCoupon.getBrandId());
                        json.put("goodsId", goodsCoupon.getGoodsId());
                        json.put("goodsName", goodsCoupon.getGoodsName());
                        if (goodsCoupon.getPromotionObj() != null && goodsCoupon.getPromotionObj().getId() != null) {
                            json.put("promotionId", goodsCoupon.getPromotionObj().getId());
                        }
                        json.put("quantity", goodsCoupon.getQuantity() + "");
                        json.put("sellerPartyId", goodsCoupon.getSellerPartId());
                        urlListener.getGoodsCouponList(json);
                    } else {
                        // Cart mode asks for coupons by seller group id, sent as a string.
                        urlListener.getOrderDetailsCoupon(orders.get(groupCoupon).getId() + "");
                    }
                }
            }

            @Override
            public void getSelecterPayMode(String[] pay) {
                // groupPay is read again by the 2001 reply, which attaches the returned settle
                // list to that group.
                groupPay = Integer.parseInt(pay[0]);
                childPay = Integer.parseInt(pay[1]);
                if (DateUtil.isFastClick()) {
                    getPay();
                }
            }

            @Override
            public void getPromoPopupWindow(String[] promo) {
                // This guard uses QuickClick2TimesUtil rather than DateUtil, and the indices are
                // stored only when it passes.
                if (QuickClick2TimesUtil.isFastClick()) {
                    promoGroup = Integer.parseInt(promo[0]);
                    promoChild = Integer.parseInt(promo[1]);
                    // Items without isUsePromotion are ignored, so no gift request goes out for
                    // them.
                    if (orders.get(promoGroup).getGoodsObjs().get(promoChild).isUsePromotion()) {
                        urlListener.showDialog();
                        GoodsObjs goodsGift = orders.get(promoGroup).getGoodsObjs().get(promoChild);
                        // id is kept for the 1034 reply, which looks up the gift list under this
                        // promotion id.
                        id = orders.get(promoGroup).getGoodsObjs().get(promoChild).getPromotionObj().getId();
                        //1----来源于订单详情传过来的数据  2--购物车传过来的数据
                        if (intOrder == 1) {
                            JSONObject jsonorg = new JSONObject();
                            jsonorg.put("goodsId", goodsGift.getGoodsId());
                            if (goodsGift.getPromotionObj() != null && goodsGift.getPromotionObj().getId() != null) {
                                jsonorg.put("promotionId", goodsGift.getPromotionObj().getId());
                            }
                            jsonorg.put("quantity", goodsGift.getQuantity() + "");
                            // The single-goods gift lookup sends goods id, promotion id and
                            // quantity, while the cart branch sends only the promotion id.
                            urlListener.getGoodsGiftList(jsonorg);
                        } else {
                            urlListener.getGiftPresents(id + "");
                        }
                    }
                }
            }

            @Override
            public void getRemarksAfterWindow(int group, String remark) {
                // The remark is stored on its group for the cart submit and also in remarks, which
                // only the single-goods submit reads, so there the last remark typed in any group
                // wins.
                orders.get(group).setRemarks(remark);
                remarks = remark;
            }

            @Override
            public void setSwitchInvoice(int group, int child, boolean isInvoice) {
                // invoice is one flag for the whole order: the last toggle on any item decides
                // what submit sends, while each item keeps its own flag for display.
                invoice = isInvoice;
                orders.get(group).getGoodsObjs().get(child).setInvoice(isInvoice);
                orderAdapter.setGroups(orders);
                orderAdapter.notifyDataSetChanged();
            }
        };
        expListView.setGroupIndicator(null);
        expListView.setAdapter(orderAdapter);
        // Expands every group so all items show at once; the group indicator was removed just
        // above.
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
        expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //当前屏幕中listview最后一个Item的索引
                    int lastItem = absListView.getLastVisiblePosition();
                    //得到setAdapter适配器中item的总数
                    int count = absListView.getCount();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Posted to the view's queue so the scroll to the top runs after the pending layout pass
        // rather than before it.
        scrollOrder.post(new Runnable() {
            @Override
            public void run() {
                scrollOrder.scrollTo(0, 0);
            }
        });
    }

    /**
     * Set by the payment callback; both stay 0 until then, and in single-goods mode 0 is the only
     * group.
     */
    private int groupPay;//群组的支付方式
    private int childPay;//子项的支付方式

    /**
     * 获取支付方式
     */
    private void getPay() {
        // Single-goods mode asks for one settle list; cart mode asks for all seller groups in one
        // request, each with its own coupon.
        urlListener.showDialog();
        //1----来源于订单详情传过来的数据  2--购物车传过来的数据
        if (intOrder == 1) {
            // promotionId starts as "" and is overwritten by every item that has a promotion, so
            // the last such item in orders wins; in this mode orders holds a single item.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("couponId", couponId);
            jsonObj.put("goodsId", goods.getGoodsObj().getGoodsId());
            jsonObj.put("quantity", goods.getGoodsObj().getQuantity());
            jsonObj.put("sellerPartyId", partyId);
            jsonObj.put("promotionId", "");
            for (int i = 0; i < orders.size(); i++) {
                for (int z = 0; orders.get(i).getGoodsObjs().size() > z; z++) {
                    if (orders.get(i).getGoodsObjs().get(z).getPromotionObj() != null) {
                        jsonObj.put("promotionId", orders.get(i).getGoodsObjs().get(z).getPromotionObj().getId());
                    }
                }
            }
            urlListener.getGoodsDetailsSettleList(jsonObj);
        } else {
            urlListener.getSettleListParty(sellerCoupons());
        }
    }

    /** One entry per seller group: its id and its own picked coupon, "" when none is picked. */
    private JSONArray sellerCoupons() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject jsonOrder = new JSONObject();
            jsonOrder.put("sellerPartyId", orders.get(i).getId());
            Object groupCouponId = mapCoupon.get(orders.get(i).getId());
            // Example: groups with ids 10 and 20, with coupon "c1" picked only in group 20, give
            // [{sellerPartyId:10,couponId:""},{sellerPartyId:20,couponId:"c1"}].
            jsonOrder.put("couponId", groupCouponId == null ? "" : groupCouponId);
            jsonArray.add(jsonOrder);
        }
        return jsonArray;
    }

    /**
     * Copies the single goods item's id, name, coupon flag and settle types into one GoodsShopData
     * group that holds the item as its only child.
     */
    private void getData() {
        orders = new ArrayList<>();
        GoodsShopData goodsData = new GoodsShopData();
        goodsData.setId(goods.getId());
        goodsData.setName(goods.getName());
        goodsData.setHasCoupons(goods.isHasCoupons());
        goodsData.setSettleTypeList(goods.getSettleTypeList());
        List<GoodsObjs> goodsObjs = new ArrayList<>();
        goods.getGoodsObj().setCouponType(goods.isHasCoupons());
        goodsObjs.add(goods.getGoodsObj());
        goodsData.setGoodsObjs(goodsObjs);
        orders.add(goodsData);
    }

    /**
     * Prices the single item with the current couponId; it runs with "" at start and again after
     * each coupon pick.
     */
    private void getGoodsMoneyInfo() {
        //减免总金额
        JSONObject jsonOrder = new JSONObject();
        if (goods.getGoodsObj().getPromotionObj() != null) {
            jsonOrder.put("promotionId", goods.getGoodsObj().getPromotionObj().getId());
        }
        jsonOrder.put("quantity", goods.getGoodsObj().getQuantity());
        jsonOrder.put("goodsId", goods.getGoodsObj().getGoodsId());
        jsonOrder.put("couponId", couponId);
        urlListener.showDialog();
        urlListener.getOrderMoneyInfo(jsonOrder);
    }

    /**
     * Every seller group is sent with its own picked coupon, so the whole order is priced.
     */
    private void getGoodsListMoneyInfo() {
        //减免总金额
        urlListener.showDialog();
        urlListener.getCartSubmitMoneyInfo(sellerCoupons());
    }

    @Override
    public int getConView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected String setPublicTitle() {
        return "填写订单";
    }

    /**
     * Only the submit row is handled here; all other ids fall through after super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_order_submit:
                // 避免双击
                SystemClock.uptimeMillis();
                if (DateUtil.isFastClick()) {
                    // Payment is checked before the address. If payMap has fewer entries than
                    // there are groups, the tap opens the payment request instead. Example: two
                    // seller groups and one chosen type give 1 != 2, so getPay runs and nothing is
                    // submitted.
                    if (payMap.size() != orders.size()) {
                        getPay();
                        return;
                    }
                    // The address comes from the 1028 default reply or the address popup; without
                    // one, submit stops with a toast.
                    if (defaultEntity == null) {
                        ToastUtils.showToast(OrderListActivity.this, "请选择收货地址");
                        return;
                    }
                    //提交上传数据
                    urlListener.showDialog();
                    //1----来源于订单详情传过来的数据  2--购物车传过来的数据
                    if (intOrder == 1) {
                        // In the single-goods submit, settleType is looked up under goods.getId(),
                        // which is the id getData gave the one group and the key setSettlePay
                        // reads for it.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("addressId", defaultEntity.getId());
                        jsonObject.put("brandId", goods.getGoodsObj().getBrandId());
                        jsonObject.put("goodsId", goods.getGoodsObj().getGoodsId());
                        jsonObject.put("invoice", invoice);
                        jsonObject.put("giftId", "");
                        jsonObject.put("promotionId", "");
                        // giftId and promotionId default to "" and are taken from the items; a
                        // giftId counts only when it is non-empty, so a cleared gift still sends
                        // "".
                        for (int i = 0; i < orders.size(); i++) {
                            for (int z = 0; orders.get(i).getGoodsObjs().size() > z; z++) {
                                if (orders.get(i).getGoodsObjs().get(z).getGiftId() != null &&
                                        !orders.get(i).getGoodsObjs().get(z).getGiftId().isEmpty()) {
                                    jsonObject.put("giftId", orders.get(i).getGoodsObjs().get(z).getGiftId());
                                }
                                if (orders.get(i).getGoodsObjs().get(z).getPromotionObj() != null) {
                                    jsonObject.put("promotionId", orders.get(i).getGoodsObjs().get(z).getPromotionObj().getId());
                                }
                            }
                        }
                        jsonObject.put("couponCustomId", couponId);
                        jsonObject.put("quantity", goods.getGoodsObj().getQuantity());
                        jsonObject.put("sellerPartyId", partyId);
                        jsonObject.put("settleType", payMap.get(goods.getId()));
                        jsonObject.put("submitNote", remarks);
                        urlListener.setOrderDetailsSubmit(jsonObject);
                    } else if (intOrder == 2) {
                        // Cart submit: address and invoice are shared, and there is one
                        // sellerPartyObjs entry per group with its own coupon, settle type, remark
                        // (empty when null) and a giftPromotionObjs list of goodsId and giftId for
                        // each item that has a gift.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("addressId", defaultEntity.getId());
                        jsonObject.put("invoice", invoice);
                        JSONArray jsonPartys = new JSONArray();
                        for (int i = 0; i < orders.size(); i++) {
                            JSONObject goodsJson = new JSONObject();
                            // Reads the map directly, so a group with no picked coupon gets null
                            // here rather than the "" that sellerCoupons uses.
                            goodsJson.put("couponCustomId", mapCoupon.get(orders.get(i).getId()));
                            int lastIndex = orders.get(i).getGoodsObjs().size() - 1;
                            goodsJson.put("sellerPartyId", orders.get(i).getId());
                            goodsJson.put("settleType", payMap.get(orders.get(i).getId()));
                            String remarks = "";
                            if (orders.get(i).getRemarks() != null) {
                                remarks = orders.get(i).getRemarks();
                            }
                            goodsJson.put("submitNote", remarks);
                            JSONArray jsonsPromo = new JSONArray();
                            for (int z = 0; orders.get(i).getGoodsObjs().size() > z; z++) {
                                if (orders.get(i).getGoodsObjs().get(z).getGiftId() != null &&
                                        !orders.get(i).getGoodsObjs().get(z).getGiftId().isEmpty()) {
                                    JSONObject promoObj = new JSONObject();
                                    promoObj.put("giftId", orders.get(i).getGoodsObjs().get(z).getGiftId());
                                    promoObj.put("goodsId", orders.get(i).getGoodsObjs().get(z).getGoodsId());
                                    jsonsPromo.add(promoObj);
                                }
                            }
                            goodsJson.put("giftPromotionObjs", jsonsPromo);
                            jsonPartys.add(goodsJson);
                        }
                        jsonObject.put("sellerPartyObjs", jsonPartys);
                        urlListener.showDialog();
                        urlListener.setShopCartSubmit(jsonObject);
                    }
                }
                break;

            default:
                break;
        }
    }

    private List<GiveBean> giftData;

    @Override
    public void OnProtocalSuccess(Object object, int curSchema) {
        // Each case parses the raw reply with Gson into that schema's entity and acts only when
        // its code is 0; most other codes show the reply's message.
        super.OnProtocalSuccess(object, curSchema);
        switch (curSchema) {
            case 1019:
                // Address list for the popup. The entry whose id equals the current address is
                // marked as selected; an empty list or a non-zero code shows the empty-address
                // view with a fixed toast.
                AddressListEntity addressList = new Gson().fromJson(object.toString(), AddressListEntity.class);
                if (addressList.getCode() == 0 && addressList.getData().size() != 0) {
                    if (defaultEntity != null && defaultEntity.getId() != null) {
                        for (int i = 0; i < addressList.getData().size(); i++) {
                            if (defaultEntity.getId().equals(addressList.getData().get(i).getId())) {
                                addressList.getData().get(i).setSelected(true);
                            }
                        }
                    }
                    new PopupUtils(OrderListActivity.this).showAddressList(addressList.getData(), new PopupUtils.CallObject() {
                        @Override
                        public void onSelecter(Object object) {
                            // The picked address fills defaultEntity's id, area code, area name,
                            // detail and phone, creating it when none was loaded, so the address
                            // check in onClick then passes.
                            AddressListData addData = (AddressListData) object;
                            llNonExistent.setVisibility(View.GONE);
                            llExist.setVisibility(View.VISIBLE);
                            tvAddress.setText(addData.getAreaName() + addData.getDetailAddress());
                            tvConsignee.setText(addData.getReceiveName());
                            tvPhone.setText(addData.getReceivePhone());
                            tvSendAddress.setText("配送至: " + addData.getAreaName() + addData.getDetailAddress());
                            if (defaultEntity == null) {
                                defaultEntity = new DefaultAddressData();
                            }
                            defaultEntity.setId(addData.getId());
                            defaultEntity.setAreaCode(addData.getAreaCode());
                            defaultEntity.setAreaName(addData.getAreaName());
                            defaultEntity.setDetailAddress(addData.getDetailAddress());
                            defaultEntity.setReceivePhone(addData.getReceivePhone());
                        }

                        @Override
                        public void onJump() {
                            IntentUtils.startActivity(OrderListActivity.this, ReceiveAddressListActivity.class);
                        }
                    });
                } else {
                    llNonExistent.setVisibility(View.VISIBLE);
                    llExist.setVisibility(View.GONE);
                    ToastUtils.showToast(OrderListActivity.this, "地址获取失败");
                }
                break;

            case 1028: //进入订单列表/立即购买--地址列表或者默认收货地址
                // A default address fills defaultEntity and the address views. When there is none,
                // the empty view shows and the add row is rewired to fetch the address-list popup
                // instead of opening the address activity.
                DefaultAddressEntity defaults = new Gson().fromJson(object.toString(), DefaultAddressEntity.class);
                if (defaults.getCode() == 0) {
                    if (defaults.getData() != null) {
                        defaultEntity = defaults.getData();
                        llNonExistent.setVisibility(View.GONE);
                        llExist.setVisibility(View.VISIBLE);
                        tvAddress.setText(defaults.getData().getAreaName() + defaults.getData().getDetailAddress());
                        tvConsignee.setText(defaults.getData().getReceiveName());
                        tvPhone.setText(defaults.getData().getReceivePhone());
                        rlSendAddress.setVisibility(View.VISIBLE);
                        tvSendAddress.setText("配送至: " + defaults.getData().getAreaName() + defaults.getData().getDetailAddress());
                    } else {
                        rl_add_order_title.setText("去选择");
                        ll_order_non_existent_sign.setVisibility(View.GONE);
                        rlAddOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DateUtil.isFastClick()) {
                                    urlListener.showDialog();
                                    urlListener.getAddressList();
                                }
                            }
                        });
                        llNonExistent.setVisibility(View.VISIBLE);
                        llExist.setVisibility(View.GONE);
                        rlSendAddress.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(this, defaults.getMsg());
                }
                Log.e("", "");
                break;

            case 10008://获取默认地址
                // A non-null list with code 0 hides the empty view and asks for the default
                // address; otherwise the empty view is shown.
                AddressListEntity addressLists = new Gson().fromJson(object.toString(), AddressListEntity.class);
                if (addressLists.getCode() == 0 && addressLists.getData() != null) {
                    llNonExistent.setVisibility(View.GONE);
                    urlListener.getDefaultAddress();
                } else {
                    llNonExistent.setVisibility(View.VISIBLE);
                }
                break;

            case 1051:
            case 1061:
                Log.e("", "");
                // The coupon popup gets enabled and disabled lists plus the shared couponId for
                // pre-marking; in cart mode that id is the last pick in any group, not necessarily
                // this group's.
                OrderListCouponEntity orderCoupon = new Gson().fromJson(object.toString(), OrderListCouponEntity.class);
                if (orderCoupon.getCode() == 0) {
                    if (orderCoupon.getData() != null) {
                        //判断优惠券是否选中用于回显
                        new PopupUtils(OrderListActivity.this).showNoClickOrderCouponPopupWindow(orderCoupon.getData().getEnabledCoupons(), orderCoupon.getData().getDisabledCoupons(),couponId,true,new PopupUtils.CallKeyBacks() {
                            @Override
                            public void onSelecter(String key, String temp) {
                                // The pick is kept both per group for the cart requests and as the
                                // shared couponId for the single-goods requests.
                                mapCoupon.put(orders.get(groupCoupon).getId(), key);
                                couponId = key + "";
                                // The pick's second value is stored on the tapped item as its
                                // coupon price for display, and the order is then re-priced with
                                // the new coupon.
                                orders.get(groupCoupon).getGoodsObjs().get(childCoupon).setCouponPrice(temp);
                                orderAdapter.setGroups(orders);
                                orderAdapter.notifyDataSetChanged();
                                //1----来源于订单详情传过来的数据  2--购物车传过来的数据
                                if (intOrder == 1) {
                                    //减免总金额
                                    getGoodsMoneyInfo();
                                } else {
                                    //减免总金额
                                    getGoodsListMoneyInfo();

                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(OrderListActivity.this, "暂无数据");
                    }
                } else {
                    ToastUtils.showToast(OrderListActivity.this, orderCoupon.getMsg());
                }
                break;

            case 1025:
                Log.e("", "");
                // Per-product coupons: a null or empty list toasts that none is available, and a
                // null message on failure falls back to a fixed text.
                ProductCouponEntity proCoupon = new Gson().fromJson(object.toString(), ProductCouponEntity.class);
                if (proCoupon.getCode() == 0) {
                    if (proCoupon.getData() != null && proCoupon.getData().size() > 0) {
                        //判断优惠券是否选中用于回显
                        new PopupUtils(OrderListActivity.this).showNoClickCouponPopupWindow(proCoupon.getData(), new PopupUtils.CallKeyBacks() {
                            @Override
                            public void onSelecter(String key, String temp) {
                                // Same pick handling as the 1051/1061 popup: the coupon is stored
                                // per group and as the shared couponId, its price is shown on the
                                // tapped item, and the order is re-priced.
                                mapCoupon.put(orders.get(groupCoupon).getId(), key);
                                couponId = key + "";
                                orders.get(groupCoupon).getGoodsObjs().get(childCoupon).setCouponPrice(temp);
                                orderAdapter.setGroups(orders);
                                orderAdapter.notifyDataSetChanged();
                                //1----来源于订单详情传过来的数据  2--购物车传过来的数据
                                if (intOrder == 1) {
                                    //减免总金额
                                    getGoodsMoneyInfo();
                                } else {
                                    //减免总金额
                                    getGoodsListMoneyInfo();

                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(OrderListActivity.this, "无可用优惠券");
                    }
                } else {
                    ToastUtils.showToast(OrderListActivity.this, proCoupon.getMsg() == null ? "获取优惠券信息失败" : proCoupon.getMsg());
                }
                break;

            case 1062:
                Log.e("", "");
                // Converts each gift object into a GiveBean for the popup; when getGiftObjs() is
                // null, the reply's description is toasted instead.
                GiftEntity giftEntity = new Gson().fromJson(object.toString(), GiftEntity.class);
                if (giftEntity.getCode() == 0) {
                    giftData = new ArrayList<>();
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
                        // Pre-marks the gift whose id equals giveId; because giveId is shared, a
                        // gift with the same id picked on another item is marked too.
                        for (int i = 0; i < giftData.size(); i++) {
                            if (giftData.get(i).getId().equals(giveId)) {
                                giftData.get(i).setSelecter(true);
                            }
                        }
                        new PopupUtils(OrderListActivity.this).showGiftPopupWindow(orders.get(promoGroup).getGoodsObjs().get(promoChild).getPromotionObj(), giftData, true,true,new PopupUtils.CallGiftBacks() {
                            @Override
                            public void onSelecter(int give) {
                                // An index of -1 clears the item's gift, and the resulting giftId
                                // "" makes both submit paths skip it.
                                if (give != -1) {
                                    giveId = giftData.get(give).getId();
                                    orders.get(promoGroup).getGoodsObjs().get(promoChild).setGift(true);
                                    orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftContent(giftData.get(give).getPresentName() == null ? "" : giftData.get(give).getPresentName());
                                    orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftId(giftData.get(give).getId());
                                } else {
                                    giveId = "";
                                    orders.get(promoGroup).getGoodsObjs().get(promoChild).setGift(false);
                                    orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftContent("");
                                    orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftId("");
                                }
                                orderAdapter.setGroups(orders);
                                orderAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        ToastUtils.showToast(bc, giftEntity.getData().getDescription());
                    }
                } else {
                    ToastUtils.showToast(OrderListActivity.this, giftEntity.getMsg());
                }
                break;

            case 1036:
            case 1045://提交订单--支付方式
                Log.e("", "");
                // A successful submit passes the reply data under extra_pos to
                // OrderPaySelectActivity through startActivityAndFinishWithBean.
                OrderSubmitData orderData = new Gson().fromJson(object.toString(), OrderSubmitData.class);
                if (orderData.getCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_pos", (Serializable) orderData.getData());
                    IntentUtils.startActivityAndFinishWithBean(OrderListActivity.this, OrderPaySelectActivity.class, bundle);
                } else {
                    ToastUtils.showToast(OrderListActivity.this, orderData.getMsg());
                }
                break;

            case 1030://订单金额信息
            case 1049://订单金额信息
                Log.e("", "");
                // Total and reduced amounts come straight from the reply and are shown as text;
                // nothing is computed locally.
                OrderMoneyEntity orderEny = new Gson().fromJson(object.toString(), OrderMoneyEntity.class);
                if (orderEny.getCode() == 0) {
                    tvOrderPrice.setText("¥" + orderEny.getData().getTotalPrice());
                    tvReducePrice.setText(orderEny.getData().getReducedPrice().toString());
                } else {
                    ToastUtils.showToast(OrderListActivity.this, orderEny.getMsg());
                }
                break;

            case 2001:
                // A single settle list is attached to the group at groupPay, and the payment popup
                // then opens for all groups.
                PaySettleData payData = new Gson().fromJson(object.toString(), PaySettleData.class);
                if (payData.getCode() == 0) {
                    orders.get(groupPay).setSettleTypeList(payData.getData());
                    setSettlePay();
                } else {
                    ToastUtils.showToast(OrderListActivity.this, payData.getMsg());
                }
                break;

            case 2002:
                // Cart settle lists come as a map from group id to allowed types. Each list goes
                // to the group with an equal id, and a group missing from the map keeps its
                // previous list.
                PaySettleListData payListData = new Gson().fromJson(object.toString(), PaySettleListData.class);
                if (payListData.getCode() == 0) {
                    for (Long key : payListData.getData().keySet()) {
                        for (int i = 0; i < orders.size(); i++) {
                            if (orders.get(i).getId().equals(key)) {
                                int[] pays = (int[]) payListData.getData().get(key);
                                orders.get(i).setSettleTypeList(pays);
                            }
                        }
                    }
                    setSettlePay();
                } else {
                    ToastUtils.showToast(OrderListActivity.this, payListData.getMsg());
                }
                break;

            case 1034:
                Log.e("", "");
                // Gift lists arrive keyed by promotion id as a string, and id + "" builds that
                // key; for example, id 57 gives "57".
                GiveEntity giveEntity = new Gson().fromJson(object.toString(), GiveEntity.class);
                if (giveEntity.getCode() == 0) {
                    List<GiveBean> giveLists = new ArrayList<>();
                    giveLists.addAll(giveEntity.getGiftData().get(id + ""));
                    for (int i = 0; i < giveLists.size(); i++) {
                        if (giveLists.get(i).getId().equals(giveId)) {
                            giveLists.get(i).setSelecter(true);
                        }
                    }
                    new PopupUtils(OrderListActivity.this).showGiftPopupWindow(orders.get(promoGroup).getGoodsObjs().get(promoChild).getPromotionObj(), giveLists, true,true,new PopupUtils.CallGiftBacks() {
                        @Override
                        public void onSelecter(int give) {
                            // A pick fills the item's gift fields from the same keyed list, and -1
                            // clears them along with giveId.
                            if (give != -1) {
                                giveId = giveLists.get(give).getId();
                                orders.get(promoGroup).getGoodsObjs().get(promoChild).setGift(true);
                                orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftContent(giveEntity.getGiftData().get(id + "").get(give).getPresentName() == null ? "" : giveEntity.getGiftData().get(id + "").get(give).getPresentName());
                                orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftId(giveEntity.getGiftData().get(id + "").get(give).getId());
                            } else {
                                giveId = "";
                                orders.get(promoGroup).getGoodsObjs().get(promoChild).setGift(false);
                                orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftContent("");
                                orders.get(promoGroup).getGoodsObjs().get(promoChild).setGiftId("");
                            }
                            orderAdapter.setGroups(orders);
                            orderAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    ToastUtils.showToast(OrderListActivity.this, giveEntity.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the payment popup with the current payMap for pre-selection; on a pick, payMap is
     * replaced and a joined label is built. Example: groups with types 1 and then 3 give 在线支付+挂账,
     * and a type outside 1 to 3 adds nothing.
     */
    private void setSettlePay() {
        new PopupUtils(OrderListActivity.this).showPayMode(orders, payMap, new PopupUtils.CallModeBacks() {
            @Override
            public void onSelecter(HashMap<Long, Integer> map) {
                payMap = map;
                String content = "";
                for (int i = 0; i < orders.size(); i++) {
                    switch (payMap.get(orders.get(i).getId())) {
                        case 1:
                            if (i == 0) {
                                content = content + "在线支付";
                            } else {
                                content = content + "+在线支付";
                            }
                            break;
                        case 2:
                            if (i == 0) {
                                content = content + "货到付款";
                            } else {
                                content = content + "+货到付款";
                            }
                            break;
                        case 3:
                            if (i == 0) {
                                content = content + "挂账";
                            } else {
                                content = content + "+挂账";
                            }
                            break;
                    }
                }
                // The joined label for the whole order is stored only on the last item of the last
                // group.
                orders.get(orders.size() - 1).getGoodsObjs().get(orders.get(orders.size() - 1).getGoodsObjs().size() - 1).setPaymentMethod(content);
                orderAdapter.setGroups(orders);
                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        urlListener.showDialog();
        urlListener.getAddressListPan();
    }
}
