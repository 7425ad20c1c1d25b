/*
 * Shows one order header with its child sales orders in a list, with actions for a single row and
 * batch actions for the checked rows. initData reads the header entity, status, type and flag from
 * the launch extras. onResume then asks for fresh details whenever a header is present, and each
 * successful reply replaces orderList and rebuilds the screen in initInfo. Batch buttons appear
 * only for operation codes that every child shares; their handlers collect the checked child ids
 * and either call urlListener or open the pay-center or return-list screen. Replies come back
 * through OnProtocalSuccess, keyed by schema number, and a successful change triggers another
 * detail reload.
 */
package com.evrinix.zxautopart.ui.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListEntity;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.p.PermissionListener;
import com.zx.basecore.p.PermissionsUtil;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolListView;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.order.adapter.FatherDetailsAdapter;
import com.evrinix.zxautopart.ui.order.interfaces.OrderClickInterface;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单大类详情包括合单详情
 */
public class OrderFatherDetailsActivity extends BaseActivity implements View.OnClickListener, OrderClickInterface {

    private NoScroolListView nolistview;
    private ImageView imgBack, imgView, imgOperate;
    /**
     * status is passed unchanged into every detail reload. When type is 1, reloads and cancels use
     * the return-order request variants; type is also handed to the adapter and to child detail
     * screens.
     */
    private int status = 0, type = 0;//type = 1为退单
    private TextView tvTitle, tvNo, tvPlace;
    private TextView tvRemarks, tvTrading;
    private TextView tv_merge_cannel, tv_merge_remind, tv_merge_again_buy, tv_merge_return_goods, tv_merge_receiving_goods,
            go_pay;
    private CheckBox all_checkBox;
    private FatherDetailsAdapter fatherAdapter;
    /**
     * Starts as the entity from the launch extras and is replaced by each successful detail reply.
     * The choosed flags on its children are the selection that the batch buttons read.
     */
    private OrderListBEntity orderList;
    private RelativeLayout rl_order_info, rl_order_buttom;
    /**
     * Rebuilt on every initInfo call to find the operation codes that all children share.
     */
    private ArrayList<Integer> comp1, comp2;
    /**
     * receivI holds the row of a single-row receive, or -1 for a batch receive, and the receive
     * reply reads it. fatherId is the row last opened from the list and is checked in
     * onActivityResult. canI holds the row of the last single-row cancel.
     */
    private int canI, receivI,fatherId;
    /**
     * When true, the number and time labels read as a return order, and the adapter gets the same
     * flag.
     */
    private boolean flag = false;
    /**
     * Set only from the launch extras, so later detail reloads never change the number that the
     * phone button dials.
     */
    private String number = "";

    @Override
    public View getContentView() {
        // Inflated without a parent; BaseActivity decides where this view is attached.
        return View.inflate(this, R.layout.activity_order_father_details, null);
    }

    @Override
    public void init() {
        // Only views and extras are set up here. The details themselves are first requested in
        // onResume, which runs after this.
        initView();
        initData();
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);
        nolistview = (NoScroolListView) findViewById(R.id.no_order_listview);
        tvTitle = (TextView) findViewById(R.id.tv_public_title);
        imgOperate = (ImageView) findViewById(R.id.img_order_phone);
        imgView = (ImageView) findViewById(R.id.img_public_im);
        imgOperate.setOnClickListener(this);
        imgView.setOnClickListener(this);
        tvRemarks = (TextView) findViewById(R.id.tv_order_remarks);
        tvNo = (TextView) findViewById(R.id.tv_order_no);
        tvTrading = (TextView) findViewById(R.id.tv_order_trading);
        tvPlace = (TextView) findViewById(R.id.tv_order_place);
        rl_order_info = (RelativeLayout) findViewById(R.id.rl_order_info);
        rl_order_buttom = (RelativeLayout) findViewById(R.id.rl_order_buttom);

        tv_merge_cannel = (TextView) findViewById(R.id.tv_merge_cannel);//取消
        tv_merge_remind = (TextView) findViewById(R.id.tv_merge_remind);//提醒发货
        tv_merge_again_buy = (TextView) findViewById(R.id.tv_merge_again_buy);//再次购买
        tv_merge_return_goods = (TextView) findViewById(R.id.tv_merge_return_goods);//退货
        tv_merge_receiving_goods = (TextView) findViewById(R.id.tv_merge_receiving_goods);//确认收货
        go_pay = (TextView) findViewById(R.id.go_pay);//去支付

        all_checkBox = (CheckBox) findViewById(R.id.all_checkBox);
        all_checkBox.setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, orderList stays null, and onResume then sends no request at all.
        if (bundle != null) {
            status = bundle.getInt("extra_type");
            type = bundle.getInt("approve_no", 0);
            // The same "extra_pos" key is used when this entity is returned to the caller on back.
            orderList = (OrderListBEntity) bundle.getSerializable("extra_pos");
            number = orderList.getTelephoneNumber();
            flag = bundle.getBoolean("flag", false);
        }

    }

    /**
     * Runs again after every successful detail reload. It builds a new adapter each time. All
     * merged buttons are hidden first, then only the shared ones are shown again.
     */
    private void initInfo() {
        tvTitle.setText(orderList.getPartyName());
        if (flag) {
            tvNo.setText("退单编号 : " + orderList.getId());
            tvPlace.setText("退单时间 : " + orderList.getCreateTime());
        } else {
            tvNo.setText("订单编号 : " + orderList.getId());
            tvPlace.setText("下单时间 : " + orderList.getCreateTime());
        }

        // The trading label follows only the first child's settle type. A null type, or a value
        // other than 1 to 3, leaves the label as it was before.
        if (orderList.getSalesOrder().size() > 0) {
            if (orderList.getSalesOrder().get(0).getSettleType() != null) {
                int intValue = orderList.getSalesOrder().get(0).getSettleType();
                switch (intValue) {
                    case 1:
                        tvTrading.setText("交易方式 : 在线支付");
                        break;
                    case 2:
                        tvTrading.setText("交易方式 : 货到付款");
                        break;
                    case 3:
                        tvTrading.setText("交易方式 : 挂账");
                        break;
                }
            }

        }
        String strRemark;
        // Without this check, string concatenation would print the word "null" after the label.
        if (orderList.getRemarks() == null) {
            strRemark = "";
        } else {
            strRemark = orderList.getRemarks();
        }
        tvRemarks.setText("备注 : " + strRemark);
        //控件隐藏显示：只有所有子订单都支持的操作才显示合单按钮
        boolean isShowClick = true;
        tv_merge_cannel.setVisibility(View.GONE);
        go_pay.setVisibility(View.GONE);
        tv_merge_remind.setVisibility(View.GONE);
        tv_merge_receiving_goods.setVisibility(View.GONE);
        tv_merge_again_buy.setVisibility(View.GONE);
        tv_merge_return_goods.setVisibility(View.GONE);
        if (orderList.getSalesOrder().size() > 0) {
            if (orderList.getSalesOrder().get(0).getOrderOperationsList() != null) {
                // comp1 holds the first child's codes as candidates, and comp2 joins the codes of
                // every child. A candidate counts as shared when it appears in comp2 as many times
                // as there are children. Example: with children [1,2], [1] and [1,2], comp2 is
                // [1,2,1,1,2]. Code 1 appears 3 times, which equals 3 children, so the cancel
                // button shows. Code 2 appears 2 times, so the pay button stays hidden.
                comp1 = new ArrayList<>();
                comp1.addAll(orderList.getSalesOrder().get(0).getOrderOperationsList());
                comp2 = new ArrayList<>();
                for (int i = 0; i < orderList.getSalesOrder().size(); i++) {
                    // A child with a null list adds no codes, so the counts for the candidates
                    // usually fall short and no batch button shows.
                    if (orderList.getSalesOrder().get(i).getOrderOperationsList() != null) {
                        comp2.addAll(orderList.getSalesOrder().get(i).getOrderOperationsList());
                    }
                }
                boolean anyShared = false;
                for (int i = 0; i < comp1.size(); i++) {
                    int countNum = 0;
                    for (int j = 0; j < comp2.size(); j++) {
                        if (comp1.get(i) == comp2.get(j)) {
                            countNum++;
                        }
                    }
                    if (countNum == orderList.getSalesOrder().size()) {
                        // anyShared records that at least one code in comp1 is shared by all
                        // children; isShowClick takes its value after the loop.
                        isShowClick = true;
                        anyShared = true;
                        // The bottom bar becomes visible for any shared code, even one missing
                        // from the switch below, such as 5, which shows no button. It is hidden
                        // again further down when there is only one child.
                        rl_order_buttom.setVisibility(View.VISIBLE);
                        switch (comp1.get(i)) {
                            case 1:
                                tv_merge_cannel.setVisibility(View.VISIBLE);
                                tv_merge_cannel.setOnClickListener(this);
                                break;
                            case 2:
                                go_pay.setVisibility(View.VISIBLE);
                                go_pay.setOnClickListener(this);
                                break;
                            case 3:
                                // 提醒发货
                                tv_merge_remind.setVisibility(View.VISIBLE);
                                tv_merge_remind.setOnClickListener(this);
                                break;
                            case 4:
                                tv_merge_receiving_goods.setVisibility(View.VISIBLE);
                                tv_merge_receiving_goods.setOnClickListener(this);
                                break;
                            case 6:
                                tv_merge_again_buy.setVisibility(View.VISIBLE);
                                tv_merge_again_buy.setOnClickListener(this);
                                break;
                            case 7:
                                tv_merge_return_goods.setVisibility(View.VISIBLE);
                                tv_merge_return_goods.setOnClickListener(this);
                                break;
                        }
                    } else {
                        isShowClick = false;
                    }
                }
                isShowClick = anyShared;
            }
        }

        // A fresh anonymous adapter is built on each reload. checkChild keeps the select-all box
        // in step with the rows: checking the last unchecked row ticks it, and unchecking any row
        // clears it.
        fatherAdapter = new FatherDetailsAdapter(this, orderList.getSalesOrder()) {
            @Override
            public void checkChild(int groupPosition, boolean isChecked) {
                if (isCheckAll()) {//所有子条目checkBox都为选中时，全选checkBox勾选
                    all_checkBox.setChecked(true);
                } else {
                    all_checkBox.setChecked(false);
                }
                fatherAdapter.notifyDataSetChanged();
            }
        };
        // With a single child, or when no code is shared by all children, row checkboxes and
        // the bottom bar are hidden. Actions then go only through the per-row callbacks below.
        if (!isShowClick || orderList.getSalesOrder().size() <= 1) {
            fatherAdapter.setShowClick(false);
            rl_order_buttom.setVisibility(View.GONE);
        }
        // Type and flag are set before the adapter is attached, so the first rows drawn already
        // use them.
        fatherAdapter.setFatType(type);
        fatherAdapter.setFlag(flag);
        nolistview.setAdapter(fatherAdapter);
        // Row buttons call back into cancel, remind, receiving, apply, buy and againBuy below,
        // with childid used as the index into getSalesOrder.
        fatherAdapter.setCheckInterface(this);

        fatherAdapter.notifyDataSetChanged();
        nolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row id is treated as the index into the child list. It is also kept in
                // fatherId, so onActivityResult can compare against that child.
                int i = Integer.parseInt("" + id);
                fatherId = i;
                bundle.putLong("extra_id", orderList.getSalesOrder().get(i).getId());
                bundle.putInt("conIntent", i);
                bundle.putInt("approve_no", type);
                IntentUtils.startActivityWithBean(OrderFatherDetailsActivity.this, OrderDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * An empty child list counts as all checked and returns true.
     */
    private boolean isCheckAll() {
        for (OrderListxiaobEntity group : orderList.getSalesOrder()) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.img_public_back:
                // Returns the current header, including any reloaded data, to the caller as
                // RESULT_OK.
                Intent intentBack = new Intent();
                intentBack.putExtra("extra_pos", orderList);
                setResult(RESULT_OK, intentBack);
                this.finish();
                break;
            case R.id.img_order_phone:
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        //已经打开拨打电话权限
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        //用户禁止了拨号权限
                        ToastUtils.showToast(OrderFatherDetailsActivity.this, "未开启权限,无法使用");
                    }
                }, Manifest.permission.CALL_PHONE);
                break;
            case R.id.all_checkBox:
                doCheckAll();
                break;
            //合单交易方式选择支付方式
            case R.id.go_pay:
                // Collects the checked child ids and unboxes them into a long[], because
                // Bundle.putLongArray takes a primitive array. Example: children 11, 12 and 13
                // with the first and third checked give {11, 13}.
                bundle = new Bundle();
                ArrayList<Long> arrList = new ArrayList<>();
                for (int i = 0; i < orderList.getSalesOrder().size(); i++) {
                    if (orderList.getSalesOrder().get(i).isChoosed()) {
                        arrList.add(orderList.getSalesOrder().get(i).getId());
                    }
                }
                if (arrList.size() == 0) {
                    ToastUtils.showToast(this, "请选择订单");
                    return;
                }
                Long[] longs = arrList.toArray(new Long[arrList.size()]);
                long[] longs1 = new long[longs.length];
                int i = 0;
                for (Long l : longs) {
                    longs1[i++] = l;
                }
                bundle.putLongArray("extra_pos", longs1);
                IntentUtils.startActivityWithBean(this, OrderPayCenterActivity.class, bundle);

                break;
            case R.id.tv_merge_cannel:
                // The body carries the header id plus the checked child ids. Type 1 sends it to
                // the return-order cancel instead of the normal order cancel.
                JSONObject json = new JSONObject();
                json.put("orderHeaderId", orderList.getId());
                ArrayList<Long> ids = new ArrayList<>();
                for (int j = 0; j < orderList.getSalesOrder().size(); j++) {
                    if (orderList.getSalesOrder().get(j).isChoosed()) {
                        ids.add(orderList.getSalesOrder().get(j).getId());
                    }
                }
                if (ids.size() == 0) {
                    ToastUtils.showToast(this, "请选择订单");
                    return;
                }
                json.put("orderIdList", ids);
                urlListener.showDialog();
                if (type == 1) {//退单取消
                    urlListener.orderReverseCancel(json);
                } else {
                    urlListener.setCancelOrder(json);
                }
                break;
            case R.id.tv_merge_remind:
                // Only the list of checked child ids is sent here; the header id is not included.
                ArrayList<Long> aList = new ArrayList<>();
                for (int j = 0; j < orderList.getSalesOrder().size(); j++) {
                    if (orderList.getSalesOrder().get(j).isChoosed()) {
                        aList.add(orderList.getSalesOrder().get(j).getId());
                    }
                }
                if (aList.size() == 0) {
                    ToastUtils.showToast(this, "请选择订单");
                    return;
                }
                urlListener.showDialog();
                urlListener.getRemindShipment(aList);
                break;
            case R.id.tv_merge_receiving_goods:
                ArrayList<Long> aListGoods = new ArrayList<>();
                for (int j = 0; j < orderList.getSalesOrder().size(); j++) {
                    if (orderList.getSalesOrder().get(j).isChoosed()) {
                        aListGoods.add(orderList.getSalesOrder().get(j).getId());
                    }
                }
                if (aListGoods.size() == 0) {
                    ToastUtils.showToast(this, "请选择订单");
                    return;
                }
                // -1 tells the receive reply to skip the single-row status update and rely on the
                // reload instead.
                receivI = -1;
                urlListener.showDialog();
                urlListener.setOrderReceived(aListGoods);
                break;
            case R.id.tv_merge_again_buy://再次购买
                ArrayList<Long> aListBuy = new ArrayList<>();
                for (int j = 0; j < orderList.getSalesOrder().size(); j++) {
                    if (orderList.getSalesOrder().get(j).isChoosed()) {
                        aListBuy.add(orderList.getSalesOrder().get(j).getId());
                    }
                }
                if (aListBuy.size() == 0) {
                    ToastUtils.showToast(this, "请选择订单");
                    return;
                }
                // The first loop only makes sure something is checked. This loop builds one cart
                // entry per checked child, with quantity "1" and an empty promotionId.
                ArrayList<JSONObject> jsonObjects = new ArrayList<>();
                for (int j = 0; j < orderList.getSalesOrder().size(); j++) {
                    if (orderList.getSalesOrder().get(j).isChoosed()) {
                        JSONObject jsonCoupon = new JSONObject();
                        jsonCoupon.put("brandId", orderList.getSalesOrder().get(j).getBrandId());
                        jsonCoupon.put("goodsId", orderList.getSalesOrder().get(j).getGoodsId());
                        jsonCoupon.put("goodsName", orderList.getSalesOrder().get(j).getGoodsName());
                        jsonCoupon.put("goodsStyle", orderList.getSalesOrder().get(j).getSpecificationModel());
                        jsonCoupon.put("promotionId", "");
                        jsonCoupon.put("quantity", "1");
                        jsonCoupon.put("sellerPartyId", orderList.getSalesOrder().get(j).getSellerPartyId());
                        jsonObjects.add(jsonCoupon);
                    }
                }
                urlListener.showDialog();
                urlListener.setAddProShoppingList(jsonObjects);
                break;
            case R.id.tv_merge_return_goods:
                // A null header ends the click with no message.
                if (orderList == null) {
                    return;
                }
                if (orderList.getSalesOrder() != null && orderList.getSalesOrder().size() > 0) {
                    // orderEny is a copy of orderList, so setSalesOrder leaves the activity's own
                    // child list untouched and only the copy carries the chosen rows.
                    OrderListBEntity orderEny = new Gson().fromJson(new Gson().toJson(orderList), OrderListBEntity.class);
                    List<OrderListxiaobEntity> listLis = new ArrayList<>();
                    for (int i1 = 0; i1 < orderList.getSalesOrder().size(); i1++) {
                        if (orderList.getSalesOrder().get(i1).isChoosed()) {
                            listLis.add(orderList.getSalesOrder().get(i1));
                        }
                    }
                    if (listLis.size() == 0) {
                        ToastUtils.showToast(this, "请选择订单");
                        return;
                    }
                    orderEny.setSalesOrder(listLis);
                    Intent intent = new Intent(this, ReturnListActivity.class);
                    intent.putExtra("extra_pos", orderEny);
                    IntentUtils.startIntentActivity(this, intent);
                }
                break;
        }
    }

    /**
     * Copies the select-all box state onto every child, then hands the same list back to the
     * adapter so the rows redraw with it.
     */
    private void doCheckAll() {
        for (int j = 0; j < orderList.getSalesOrder().size(); j++) {
            orderList.getSalesOrder().get(j).setChoosed(all_checkBox.isChecked());
        }
        fatherAdapter.setLists(orderList.getSalesOrder());
        fatherAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancel(int groupid, int childid) {
        // Sends the same body shape as the batch cancel, but with only this row's id.
        canI = childid;
        urlListener.showDialog();
        JSONObject json = new JSONObject();
        json.put("orderHeaderId", orderList.getId());
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(orderList.getSalesOrder().get(childid).getId());
        json.put("orderIdList", ids);
        if (type == 1) {
            urlListener.orderReverseCancel(json);
        } else {
            urlListener.setCancelOrder(json);
        }
    }

    @Override
    public void remind(int groupid, int childid) {
        // Same request as the batch remind, with a one-element id list.
        urlListener.showDialog();
        ArrayList<Long> aList = new ArrayList<>();
        aList.add(orderList.getSalesOrder().get(childid).getId());
        urlListener.getRemindShipment(aList);
    }

    @Override
    public void logistics(int groupid, int childid) {
        // Only shows a toast; no request is sent.
        ToastUtils.showToast(this, "暂未开通");
    }

    @Override
    public void receiving(int groupid, int childid) {
        // Storing childid lets the receive reply mark this row as 400 before the reload arrives.
        receivI = childid;
        urlListener.showDialog();
        ArrayList<Long> aList = new ArrayList<>();
        aList.add(orderList.getSalesOrder().get(childid).getId());
        urlListener.setOrderReceived(aList);
    }

    /**
     * orderBEntity is a copy of orderList, so the activity's own children stay as they are.
     */
    @Override
    public void apply(int groupid, int childid) {
        Intent intent = new Intent(this, ReturnListActivity.class);
        OrderListBEntity orderBEntity = new Gson().fromJson(new Gson().toJson(orderList), OrderListBEntity.class);
        List<OrderListxiaobEntity> list = new ArrayList<>();
        list.add(orderList.getSalesOrder().get(childid));
        orderBEntity.setSalesOrder(list);
        intent.putExtra("extra_pos", orderBEntity);
        IntentUtils.startIntentActivity(this, intent);
    }

    @Override
    public void buy(int groupid, int childid) {
        Bundle bundle = new Bundle();
        // Uses the same "extra_pos" long[] shape as the batch pay, with a single id.
        long[] pos = new long[1];
        pos[0] = orderList.getSalesOrder().get(childid).getId();
        bundle.putLongArray("extra_pos", pos);
        IntentUtils.startActivityWithBean(this, OrderPayCenterActivity.class, bundle);
    }


    @Override
    public void againBuy(int groupid, int childid) {
        // Unlike the batch again-buy, which sends cart entries, this sends only the child id as a
        // string through setAgainBuy.
        urlListener.showDialog();
        urlListener.setAgainBuy("" + orderList.getSalesOrder().get(childid).getId());
    }

    @Override
    public void OnProtocalSuccess(Object data, int curSchema) {
        // The base handler runs first, and then each schema number picks how the reply is parsed.
        super.OnProtocalSuccess(data, curSchema);
        PublicEntity pubEny;
        switch (curSchema) {
            // On code 0 the details are reloaded before the success toast, so the list shows the
            // changed statuses.
            case 1057:
                pubEny = new Gson().fromJson(data.toString(), PublicEntity.class);
                if (pubEny.getCode() == 0) {
                    getOrderFatherListById();
                    ToastUtils.showSuccess(this, "取消成功", true);
                } else {
                    ToastUtils.showToast(this, pubEny.getMsg());
                }
                break;
            // Both schemas carry a full header. An empty child list closes the screen, as does a
            // failure with no message. The select-all box is cleared because initInfo rebuilds the
            // rows from the new data.
            case 1069:
            case 2000:
                Log.e("", "");
                OrderListEntity orderListData = new Gson().fromJson(data.toString(), OrderListEntity.class);
                if (orderListData.getCode() == 0) {
                    orderList = orderListData.getData();
                    if (orderList.getSalesOrder().size() == 0) {
                        finish();
                        return;
                    }
                    all_checkBox.setChecked(false);
                    initInfo();
                } else {
                    if (orderListData.getMsg() == null) {
                        finish();
                        return;
                    }
                    ToastUtils.showToast(this, orderListData.getMsg());
                }
                break;
            case 1059:
                PublicEntity pubReceived = new Gson().fromJson(data.toString(), PublicEntity.class);
                if (pubReceived.getCode() == 0) {
                    // Row receivI of a single-row receive is marked 400 once the reply succeeds.
                    // The reload that follows replaces the whole list anyway.
                    if (receivI >= 0) {
                        orderList.getSalesOrder().get(receivI).setOrderStatus(400);
                        fatherAdapter.notifyDataSetChanged();
                    }
                    getOrderFatherListById();
                    ToastUtils.showSuccess(this, "成功", true);
                } else {
                    ToastUtils.showToast(this, pubReceived.getMsg());
                }
                break;
            case 1058:
                // A remind reply only shows a toast and does not reload the details.
                PublicEntity pubRemind = new Gson().fromJson(data.toString(), PublicEntity.class);
                if (pubRemind.getCode() == 0) {
                    ToastUtils.showSuccess(this, "提醒发货成功!", true);
                } else {
                    ToastUtils.showToast(this, pubRemind.getMsg());
                }
                break;
            // Both schemas are handled the same way: a toast only, with no reload.
            case 1026:
            case 1060:
                PublicEntity pubAgain = new Gson().fromJson(data.toString(), PublicEntity.class);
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
        // Reloads each time the screen comes to the front: on the first show and on return from
        // child, pay or return screens.
        super.onResume();
        if (orderList != null) {
            getOrderFatherListById();
        }
    }

    private void getOrderFatherListById() {
        urlListener.showDialog();
        // The return-order variant takes status as an int, while the normal variant takes both
        // arguments as strings.
        if (type == 1) {
            urlListener.getSmallReturnOrderListById("" + orderList.getId(), status);//获取父类订单信息查询获取子列表
        } else {
            urlListener.getSmallListDetails("" + orderList.getId(), "" + status);//获取父类订单信息查询获取子列表
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. If the status returned for the opened child differs from its
        // displayed status, this screen closes before the super call runs.
        if (resultCode == -1) {
            String orderStatus = data.getStringExtra("orderStatus");
            if(!orderList.getSalesOrder().get(fatherId).getDisplayStatus().equals(orderStatus)){
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
