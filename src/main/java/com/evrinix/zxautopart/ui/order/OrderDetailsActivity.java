/*
 * Shows the details of one order, either a sale order or an after-sale (return) order, chosen by
 * an intent extra. init binds the views and reads the extras. onResume then asks urlListener for
 * the details. The reply arrives in OnProtocalSuccess, which parses it with Gson, keeps it in
 * orderData and passes it to initUrlData to fill the screen and show only the action buttons the
 * server lists. Those buttons start further requests or other screens; a successful receive or
 * cancel reply fetches the details again. Both back paths end in initDetailBack, which returns the
 * last loaded status to the caller.
 */
package com.evrinix.zxautopart.ui.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zx.basecore.bean.OrderDetailsSonData;
import com.zx.basecore.bean.OrderDetailsSonEntity;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.p.PermissionListener;
import com.zx.basecore.p.PermissionsUtil;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;
import com.evrinix.zxautopart.utils.ImageUtil;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    /**
     * Read from the "extra_id" extra. It keys the details request and the buy-again request;
     * getLong yields 0 when the extra is missing.
     */
    private Long orderId;
    private int position;
    private View order_buy_2_line;
    private TextView store_name;
    private ImageView goods_image, imgPhone;
    private TextView goods_name;
    private TextView goods_price, goods_Num;
    TextView goods_zeng;
    private TextView tv_son_order_no;
    private TextView tv_son_order_time;
    private LinearLayout ll_order_back, order_buy_type, order_buy_time, ll_order_just;
    private TextView tv_order_son_type;
    private TextView tv_order_buy_date;
    private TextView tv_order_goods_amount;
    private TextView tv_order_goods_back_amount;
    private TextView tv_order_goods_back_title;
    private TextView tv_order_son_actual;
    private TextView tv_order_son_discount;
    private TextView tv_son_order_back_reason;
    private TextView tv_son_order_back_num;
    private RelativeLayout rl_order_address, rl_goods_details;
    private TextView tv_order_buy_back_time;
    TextView tv_order_detail_content;
    private TextView tv_order_buy_back_no;
    private TextView tvAddressPhone;
    private TextView tvAddressName;
    private TextView tvAddressAddress;
    private TextView tvOrderType;
    private TextView tvOrderTrack;
    TextView tvCannel;
    TextView tvPay;
    TextView tvRemind;
    TextView tvAgainPay;
    TextView tvReturnGoods;
    TextView tvReceivingGoods;
    TextView tvTrack;
    /**
     * Stays null until the first successful details reply, so the phone and goods clicks check it
     * before use.
     */
    private OrderDetailsSonData orderData;
    private TextView father_detail_Type;
    /**
     * Set from the "approve_no" extra (0 if missing). It picks which layout blocks are visible,
     * how amounts are labelled and which cancel endpoint is called.
     */
    private int type = 0;//0销售订单 1售后订单

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_order_details, null);
    }

    @Override
    public void init() {
        // initView has to run first, because initData changes the visibility of views that
        // initView looks up.
        initView();
        initData();
    }

    private void initView() {
        imgBack = findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);
        tvOrderTrack = (TextView) findViewById(R.id.tv_order_track);
        tvOrderTrack.setOnClickListener(this);
        tvOrderType = (TextView) findViewById(R.id.tv_order_detail_type);
        tvAddressName = (TextView) findViewById(R.id.tv_order_detail_name);
        tvAddressPhone = (TextView) findViewById(R.id.tv_order_detail_phone);
        tvAddressAddress = (TextView) findViewById(R.id.tv_order_detail_address);
        rl_goods_details = (RelativeLayout) findViewById(R.id.rl_goods_details);
        rl_goods_details.setOnClickListener(this);
        store_name = findViewById(R.id.store_name);
        imgPhone = findViewById(R.id.img_my_order_phone);
        imgPhone.setOnClickListener(this);
        goods_image = findViewById(R.id.goods_image);
        goods_name = findViewById(R.id.goods_name);
        goods_price = findViewById(R.id.goods_price);
        goods_Num = findViewById(R.id.goods_Num);
        tv_son_order_no = findViewById(R.id.tv_son_order_no);
        tv_son_order_time = findViewById(R.id.tv_son_order_time);
        tv_order_son_type = findViewById(R.id.tv_order_son_type);
        tv_order_buy_date = findViewById(R.id.tv_order_buy_date);
        tv_order_goods_amount = findViewById(R.id.tv_order_goods_amount);
        tv_order_son_actual = findViewById(R.id.tv_order_son_actual);
        tv_order_son_discount = findViewById(R.id.tv_order_son_discount);
        ll_order_back = findViewById(R.id.ll_order_back);
        ll_order_just = findViewById(R.id.ll_order_just);
        rl_order_address = findViewById(R.id.rl_order_address);

        tvCannel = (TextView) findViewById(R.id.tv_order_cannel);
        tvPay = (TextView) findViewById(R.id.tv_order_pay);
        tvAgainPay = (TextView) findViewById(R.id.tv_order_again_pay);
        tvReturnGoods = (TextView) findViewById(R.id.tv_order_return_goods);
        // tvTrack and tvOrderTrack are both bound to tv_order_track, so the listener initUrlData
        // sets for operation 5 replaces the activity listener set above; both show the same toast.
        tvTrack = (TextView) findViewById(R.id.tv_order_track);
        tvRemind = (TextView) findViewById(R.id.tv_order_remind);
        tvReceivingGoods = (TextView) findViewById(R.id.tv_order_receiving_goods);
        goods_image.setOnClickListener(this);


        tv_son_order_back_reason = findViewById(R.id.tv_son_order_back_reason);
        tv_son_order_back_num = findViewById(R.id.tv_son_order_back_num);

        tv_order_buy_back_time = findViewById(R.id.tv_order_buy_back_time);
        tv_order_buy_back_no = findViewById(R.id.tv_order_buy_back_no);
        tv_order_goods_back_amount = findViewById(R.id.tv_order_goods_back_amount);

        goods_zeng = findViewById(R.id.goods_zeng);
        tv_order_detail_content = findViewById(R.id.tv_order_detail_content);

        order_buy_type = findViewById(R.id.order_buy_type);
        order_buy_time = findViewById(R.id.order_buy_time);
        order_buy_2_line = findViewById(R.id.order_buy_2_line);
        father_detail_Type = findViewById(R.id.father_detail_Type);
        tv_order_goods_back_title = findViewById(R.id.tv_order_goods_back_title);
    }

    /**
     * With no extras bundle, orderId stays null, type stays 0, and every block keeps its
     * visibility from the layout.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getLong("extra_id");
            type = bundle.getInt("approve_no");
            position = bundle.getInt("conIntent");
            // An after-sale order shows the refund title and the return block, and hides the
            // normal amounts block and the address. Any other value shows the sale layout.
            if (type == 1) {
                tv_order_goods_back_title.setText("应退金额:");
                ll_order_back.setVisibility(View.VISIBLE);
                ll_order_just.setVisibility(View.GONE);
                rl_order_address.setVisibility(View.GONE);
            } else {
                tv_order_goods_back_title.setText("商品金额 :");
                ll_order_back.setVisibility(View.GONE);
                ll_order_just.setVisibility(View.VISIBLE);
                rl_order_address.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills every view from one details reply. It runs again after each successful reload, so any
     * view it may hide or relabel has to be reset here or it would keep its old state.
     */
    private void initUrlData(OrderDetailsSonData data) {
        // Shown again on each reload; the pending and offline-pay cases below hide it.
        order_buy_time.setVisibility(View.VISIBLE);
        // A null status skips the status text, the gift text and the icon, so those keep whatever
        // the last reload set.
        if (data.getDisplayStatus() != null) {
            tvOrderType.setText(data.getDisplayStatus());

            if (data.getRemarkGift() != null) {
                goods_zeng.setText("赠品：" + data.getRemarkGift());
            }
            // The status string chooses the left icon. "待付款" is relabelled "待支付" and hides the
            // payment-time row. A status with no case keeps the previous icon.
            switch (data.getDisplayStatus()) {
                case "待收货":
                case "待审核":
                case "待退货":
                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.daishouhuo_max_icon);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    break;
                case "待发货":
                case "退货中":
                    Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.daifahuo_max_icon);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);
                    break;
                case "待付款":
                    order_buy_time.setVisibility(View.GONE);
                    Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.daizhifu_max_icon);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft3, null, null, null);
                    tvOrderType.setText("待支付");
                    break;
                case "待退款":
                    Drawable drawableLeft4 = getResources().getDrawable(R.mipmap.daizhifu_max_icon);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft4, null, null, null);
                    break;
                case "已退货":
                case "已完成":
                    Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.yiwanchengmax_icom);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft2, null, null, null);
                    break;
                case "已取消":
                    if (data.getRemarkReject() != null) {
                        tv_order_detail_content.setText("取消原因:" + data.getRemarkReject());
                    }
                    Drawable drawableLeft5 = getResources().getDrawable(R.mipmap.yiquxiaomax_icom);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft5, null, null, null);
                    break;
                case "已驳回":
                    if (data.getRemarkReject() != null) {
                        tv_order_detail_content.setText("驳回原因:" + data.getRemarkReject());
                    }
                    Drawable drawableLeft5s = getResources().getDrawable(R.mipmap.yiquxiaomax_icom);
                    tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft5s, null, null, null);
                    break;
                default:
                    break;
            }
        }
        tvAddressName.setText(data.getReceivingUserName());
        tvAddressAddress.setText(data.getReceivingAddress());
        tvAddressPhone.setText(data.getReceivingPhone());
        store_name.setText(data.getDistributor());
        ImageUtil.getBitmapUtils(this).display(goods_image, data.getGoodsPhoto());
        goods_name.setText(data.getGoodsName());
        // The unit price is printed as the value's own string, not rounded to two decimals like
        // the totals below.
        goods_price.setText("¥" + data.getUnitPriceStalls());
        goods_Num.setText("×" + data.getFinalQuantity());

        // Any exception from here on, such as a null amount, stops the rest of the fill, including
        // the button setup below. The exception is only printed.
        try {
            if (type == 1) {
                // Return-reason codes 1 to 3 map to fixed labels. Code 4 uses the buyer's remark,
                // or "其他原因" when that remark is null or empty. Any other code leaves the label
                // unchanged.
                switch (data.getReturnType()) {
                    case 1:
                        tv_son_order_back_reason.setText("订错型号");
                        break;
                    case 2:
                        tv_son_order_back_reason.setText("包装破损");
                        break;
                    case 3:
                        tv_son_order_back_reason.setText("配送时间过长");
                        break;
                    case 4:
                        String strOther;
                        if (data.getRemarkReturn() == null || data.getRemarkReturn().isEmpty()) {
                            strOther = "其他原因";
                        }else {
                            strOther = data.getRemarkReturn();
                        }
                        tv_son_order_back_reason.setText(strOther);
                        break;
                    default:
                        break;
                }
                tv_son_order_back_num.setText(data.getFinalQuantity() + "");
                tv_order_buy_back_time.setText(data.getCreateTime());
                tv_order_buy_back_no.setText(data.getOrderId().toString());
                if (type == 1) {
                    // The refund amount is the actual amount rounded HALF_UP to two decimals, e.g.
                    // 12.345 becomes ¥12.35.
                    tv_order_goods_back_amount.setText("¥" + data.getTotalAmountActual().setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    tv_order_goods_back_amount.setText("¥" + data.getTotalAmountOrder().setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            } else {
                // Settle type 1 is online payment. Types 2 (cash on delivery) and 3 (on account)
                // also hide the payment-time row. 0 and unknown values leave the label as it was.
                if (data.getSettleType() != 0) {
                    switch (data.getSettleType()) {
                        case 1:
                            tv_order_son_type.setText("在线支付");
                            break;
                        case 2:
                            order_buy_time.setVisibility(View.GONE);
                            tv_order_son_type.setText("货到付款");
                            break;
                        case 3:
                            order_buy_time.setVisibility(View.GONE);
                            tv_order_son_type.setText("挂账");
                            break;
                        default:
                            break;
                    }
                }
                tv_son_order_no.setText(data.getOrderId() + "");
                tv_son_order_time.setText(data.getCreateTime());
                // With no payment time, the row keeps its previous text.
                if (data.getPaymentTime() != null) {
                    tv_order_buy_date.setText(data.getPaymentTime());
                }
                // All three amounts are rounded HALF_UP to two decimals. No discount shows ¥0.00;
                // a null order or actual amount throws here and skips the rest of the block.
                tv_order_goods_amount.setText("¥" + data.getTotalAmountOrder().setScale(2, BigDecimal.ROUND_HALF_UP));
                tv_order_son_actual.setText("¥" + data.getTotalAmountActual().setScale(2, BigDecimal.ROUND_HALF_UP));
                tv_order_son_discount.setText("¥" + (data.getPreferentialAmountAll() == null ? BigDecimal.ZERO : data.getPreferentialAmountAll()).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            // Every action button is hidden first, so after a reload only the operations the
            // server lists now are visible again.
            tvCannel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvAgainPay.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
            tvReturnGoods.setVisibility(View.GONE);
            tvTrack.setVisibility(View.GONE);
            tvReceivingGoods.setVisibility(View.GONE);
            // Each operation code shows one button and binds its listener; codes outside 1 to 7
            // are ignored and a repeated code just rebinds. The listeners read the orderData field
            // when clicked, so they see the newest reply.
            if (data.getOrderOperationsList() != null) {
                int[] orderOperationsList;
                orderOperationsList = data.getOrderOperationsList();
                for (int oper : orderOperationsList) {
                    switch (oper) {
                        case 1://取消订单
                            if (type == 1) {
                                // This relabel applies only to after-sale orders; sale orders keep
                                // the layout's text.
                                tvCannel.setText("取消退单");
                            }
                            tvCannel.setVisibility(View.VISIBLE);
                            tvCannel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The body holds the header id and a one-element list with
                                    // this order's id. After-sale orders go to the reverse-cancel
                                    // call and sale orders to the cancel call; the reply comes
                                    // back through OnProtocalSuccess.
                                    urlListener.showDialog();
                                    JSONObject json = new JSONObject();
                                    json.put("orderHeaderId", orderData.getOrderHeaderId());
                                    ArrayList<Long> ids = new ArrayList<>();
                                    ids.add(data.getOrderId());
                                    json.put("orderIdList", ids);
                                    if (type == 1) {
                                        urlListener.orderReverseCancel(json);
                                    } else {
                                        urlListener.setCancelOrder(json);
                                    }
                                }
                            });
                            break;
                        case 2://在线支付
                            tvPay.setVisibility(View.VISIBLE);
                            tvPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The pay screen receives a one-element id array under
                                    // "extra_pos".
                                    Bundle bundle = new Bundle();
                                    long[] longs1 = {orderData.getOrderId()};
                                    bundle.putLongArray("extra_pos", longs1);
                                    IntentUtils.startActivityWithBean(OrderDetailsActivity.this, OrderPayCenterActivity.class, bundle);
                                }
                            });
                            break;
                        case 6://再次购买
                            tvAgainPay.setVisibility(View.VISIBLE);
                            tvAgainPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    urlListener.showDialog();
                                    // Uses the id from the intent extras, not the id in the reply.
                                    urlListener.setAgainBuy("" + orderId);
                                }
                            });
                            break;
                        case 7://申请退货
                            tvReturnGoods.setVisibility(View.VISIBLE);
                            tvReturnGoods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds a list-style order holding one sales line, so the
                                    // return screen can take this single order the same way it
                                    // takes an order from the list. The confirmed quantity is set
                                    // to the final quantity, and the unit price is converted to a
                                    // double.
                                    OrderListBEntity orderBEny = new OrderListBEntity();
                                    orderBEny.setId(orderData.getOrderHeaderId());
                                    orderBEny.setBuyerPartyId(orderData.getOrderHeaderId());
                                    orderBEny.setPartyName(orderData.getDistributor());//供应商名称
                                    orderBEny.setSellerPartyId(orderData.getSellerPartyId());//供应商ID
                                    orderBEny.setCreateTime(orderData.getCreateTime());//下单时间
                                    List<OrderListxiaobEntity> orderSales = new ArrayList<>();
                                    OrderListxiaobEntity order = new OrderListxiaobEntity();
                                    order.setId(orderData.getOrderId());
                                    order.setGoodsId(orderData.getGoodsId());//商品ID
                                    order.setGoodsName(orderData.getGoodsName());//商品名称
                                    order.setUnitPriceReal(orderData.getUnitPriceStalls().doubleValue());
                                    order.setFinalQuantity(orderData.getFinalQuantity());//总数量
                                    order.setConfirmQuantity(orderData.getFinalQuantity());//确认数量
                                    order.setGoodsPhoto(orderData.getGoodsPhoto());//商品图片
                                    order.setCanBackQuantity(orderData.getCanBackQuantity());
                                    orderSales.add(order);
                                    orderBEny.setSalesOrder(orderSales);
                                    Intent intent1 = new Intent(OrderDetailsActivity.this, ReturnListActivity.class);
                                    intent1.putExtra("extra_pos", orderBEny);
                                    IntentUtils.startIntentActivity(OrderDetailsActivity.this,intent1);
                                }
                            });
                            break;
                        case 3://提醒发货
                            tvRemind.setVisibility(View.VISIBLE);
                            tvRemind.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    urlListener.showDialog();
                                    // The reminder and receive requests both send a list holding
                                    // only this order's id.
                                    ArrayList<Long> aList = new ArrayList<>();
                                    aList.add(data.getOrderId());
                                    urlListener.getRemindShipment(aList);
                                }
                            });
                            break;
                        case 4://确认收货
                            tvReceivingGoods.setVisibility(View.VISIBLE);
                            tvReceivingGoods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    urlListener.showDialog();
                                    ArrayList<Long> aList = new ArrayList<>();
                                    aList.add(data.getOrderId());
                                    urlListener.setOrderReceived(aList);
                                }
                            });
                            break;
                        case 5://查看物流
                            tvTrack.setVisibility(View.VISIBLE);
                            tvTrack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Logistics shows only a toast and opens no screen.
                                    ToastUtils.showToast(OrderDetailsActivity.this, "无物流信息");
                                }
                            });
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_public_back:
                initDetailBack();
                break;
            case R.id.img_my_order_phone:
                // details not loaded yet
                if (orderData == null) {
                    break;
                }
                // Dialling uses ACTION_CALL, which places the call at once, so CALL_PHONE must be
                // granted at runtime first. Denial only shows a toast.
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permission) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderData.getDistributorNumber()));
                                startActivity(intent);
                            }

                            @Override
                            public void permissionDenied(String[] permission) {
                                ToastUtils.showToast(OrderDetailsActivity.this, "未开启权限,无法使用");
                            }
                        }, Manifest.permission.CALL_PHONE);
                break;
            case R.id.tv_order_track:
                ToastUtils.showToast(this, "无物流信息");
                break;
            case R.id.rl_goods_details:
            case R.id.goods_image:
                // details not loaded yet
                if (orderData == null) {
                    break;
                }
                if (QuickClick2TimesUtil.isFastClick()) {
                    PartGoodsData partGoodsData = new PartGoodsData();
                    // The product screen gets only the goods id as a string and the name, wrapped
                    // in a PartGoodsData under "extra_pos".
                    partGoodsData.setId(orderData.getGoodsId().toString());
                    partGoodsData.setName(orderData.getGoodsName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_pos", partGoodsData);
                    IntentUtils.startActivityWithBean(this, ProductDetailsActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through initDetailBack so the caller still receives a result.
        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initDetailBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller gets RESULT_OK in every case, with the last loaded status, or null if details
     * never arrived.
     */
    private void initDetailBack() {
        Intent intent = new Intent();
        intent.putExtra("orderStatus", orderData != null ? orderData.getDisplayStatus() : null);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the loading dialog, then requests details as a string id; the reply is handled in
     * OnProtocalSuccess.
     */
    private void getSmallListDetails() {
        urlListener.showDialog();
        urlListener.getSmallListDetails("" + orderId);
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // Each reply is parsed from obj.toString() with Gson. Code 0 means success; any other code
        // shows the server's message.
        switch (curSchema) {
            case 1099://订单详情
                Log.e("", "");
                OrderDetailsSonEntity orderEntity = new Gson().fromJson(obj.toString(), OrderDetailsSonEntity.class);
                if (orderEntity.getCode() == 0) {
                    // An order symbol of "1" shows one label and any other non-null value shows
                    // "赠品". A null symbol leaves the tag as it was.
                    if (orderEntity.getData().getOrderSymbol() != null) {
                        father_detail_Type.setVisibility(View.VISIBLE);
                        if (orderEntity.getData().getOrderSymbol().equals("1")) {
                            father_detail_Type.setText("准有好礼");
                        } else {
                            father_detail_Type.setText("赠品");
                        }
                    }
                    // orderData is set here, which enables the phone and goods clicks and the
                    // button handlers that read it.
                    orderData = orderEntity.getData();
                    initUrlData(orderEntity.getData());
                } else {
                    ToastUtils.showToast(this, orderEntity.getMsg());
                }
                break;
            case 1059://确认收货
                PublicEntity pubReceived = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pubReceived.getCode() == 0) {
                    ToastUtils.showSuccess(this, "成功", true);
                    // A successful receive fetches the details again, so the status and buttons
                    // refresh.
                    getSmallListDetails();
                } else {
                    ToastUtils.showToast(this, pubReceived.getMsg());
                }
                break;
            case 1057://取消订单
                PublicEntity pubEny = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pubEny.getCode() == 0) {
                    ToastUtils.showSuccess(this, "取消成功", true);
                    // A successful cancel also reloads the details to refresh the status and
                    // buttons.
                    getSmallListDetails();
                } else {
                    ToastUtils.showToast(this, pubEny.getMsg());
                }
                break;
            case 1058://提醒发货
                PublicEntity pubRemind = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pubRemind.getCode() == 0) {
                    // Reminder and buy-again replies only show a toast, with no reload.
                    ToastUtils.showSuccess(this, "提醒发货成功!", true);
                } else {
                    ToastUtils.showToast(this, pubRemind.getMsg());
                }
                break;

            case 1060://再次购买
                PublicEntity pubAgain = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pubAgain.getCode() == 0) {
                    ToastUtils.showSuccess(this, "成功加入购物车", true);
                } else {
                    ToastUtils.showToast(this, pubAgain.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen, e.g. after paying or applying
        // for a return, so the status and buttons refresh.
        getSmallListDetails();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_ff3b30;
    }

}
