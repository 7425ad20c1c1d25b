/*
 * Shows the user's on-account orders in three tabs (unpaid, overdue and paid) as a pull-to-refresh
 * expandable list. Each group holds its child orders. Tab taps, pull gestures, the refresh button
 * and onResume all send urlListener requests with pageNo and pageSize, and OnProtocalSuccess
 * merges each reply into groups, the one list that AccountAdapter, the total and the pay button
 * all read. A side drawer, filled from the seller reply, collects sellers, a status and a date
 * range. Confirming it stores the filter as jsonQuery and sets flag false, so later pages repeat
 * that query instead of the tab request. The activity also serves as the adapter's CheckInterface,
 * so each group tick comes back through checkGroup to refresh the select-all box and the total.
 */
package com.evrinix.zxautopart.ui.me;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.AccountData;
import com.zx.basecore.bean.AccountMenuPartyEntity;
import com.zx.basecore.bean.AccountNeedData;
import com.zx.basecore.bean.AccountNeedPaidEntity;
import com.zx.basecore.bean.MenuPartyData;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolListView;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.adapter.AccountAdapter;
import com.evrinix.zxautopart.ui.me.adapter.BusinessAccountAdapter;
import com.evrinix.zxautopart.ui.me.popup.DiyPopupWindow;
import com.evrinix.zxautopart.ui.order.OrderFatherDetailsActivity;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的挂账
 */
public class AccountActivity extends BaseTitleActivity implements AccountAdapter.CheckInterface {
    /**
     * Drawer, filter and list views are all looked up in initView and are only used after it has
     * run.
     */
    private RelativeLayout rlStartTime;
    private RelativeLayout rlAllBusiness;
    private TextView tvLeftClose;
    private RelativeLayout rlLeftAll;
    private TextView tvLeftAll;
    private RelativeLayout rlLeftSend;
    private TextView tvLeftSend;
    private RelativeLayout rlLeftCompleted;
    private TextView tvLeftCompleted;
    private TextView tv_time_range;
    /**
     * Seller list inside the drawer, backed by leftAdapter over storeInfo.
     */
    private NoScroolListView noAccountListView;
    private PullToRefreshExpandableListView expAccountList;
    private CheckBox allCheckBox;

    private TextView totalPrice;
    private LinearLayout ll_account_buttom;
    /**
     * Pay button inside ll_account_buttom, which only the unpaid and overdue tab handlers make
     * visible.
     */
    private TextView go_pay;

    private AccountAdapter accountAdapter;
    /**
     * The same instance is handed to accountAdapter and later to setGroups. A first-page reply
     * clears it and later pages append to it, and the select-all state, calulate and go_pay all
     * read the choosed flag of its entries.
     */
    private List<AccountNeedData> groups;


    //未还款、已逾期、全部已支付
    private final int NEED_PAID = 1;
    /**
     * Tab codes stored in location. Each switch on location covers exactly these three values.
     */
    private final int OVER_TIME = 2;
    private final int PAID = 3;

    private LinearLayout llAll;
    private LinearLayout llPromotion;
    private LinearLayout llReduction;
    private TextView tvAll;
    private TextView tvPromotion;
    private TextView tvReduction;
    private TextView tvAllLine;
    private TextView tvPromotionLine;
    private TextView tvReductionLine;

    //选择商家侧滑层
    private DrawerLayout mDrawerLayout;
    private RelativeLayout left_drawer;
    private BusinessAccountAdapter leftAdapter;
    private List<MenuPartyData> storeInfo;

    //筛选
    private TextView tvCategory;
    /**
     * True on the unpaid and overdue tabs and false on the paid tab. It is only passed on to
     * accountAdapter.setClick.
     */
    private boolean isClick = false;
    /**
     * Page last requested. The success handler compares it with 1 to choose between replacing and
     * appending, so every request path sets it before calling urlListener.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Chooses which list request paging repeats, and which location string ("need_paid",
     * "over_time" or "paid") goes with the seller and filter requests.
     */
    private int location = 1;//1、未还款    2、已逾期    3、已支付

    private RelativeLayout rlConfirm;
    private RelativeLayout rlReset;

    //时间选择器
    private DiyPopupWindow diyPopupWindow;
    // 开始和结束时间
    private String beginDate;
    private String finishDate;
    //订单状态
    private int status = 1;//1为全部

    /**
     * True while paging repeats the tab request, false while it repeats jsonQuery. Only a drawer
     * confirm with at least one seller sets it false. Tab taps, reset, the refresh button and
     * getData set it back to true.
     */
    private boolean flag = true;

    //选择了的商家
    private List<MenuPartyData> selectedPartys = new ArrayList<>();

    /**
     * Last confirmed filter. Both pull directions resend it with a new pageNo while flag is false.
     */
    private JSONObject jsonQuery;

    /**
     * tvNotData is the empty state, shown when a successful load leaves groups empty.
     * rlRefreshNotData, holding tvRefresh, is shown when a request fails or returns a non-zero
     * code.
     */
    private RelativeLayout tvNotData;
    private RelativeLayout rlRefreshNotData;
    private TextView tvRefresh;

    @Override
    public int getConView() {
        return R.layout.activity_my_account;
    }

    @Override
    protected String setPublicTitle() {
        return "我的挂账";
    }

    /**
     * Binds every view and registers this activity as the click listener of each tappable one, so
     * all taps go through the onClick switch.
     */
    @Override
    public void initView() {
        llAll = findViewById(R.id.ll_collection_all);
        llPromotion = findViewById(R.id.ll_collection_promotion);
        llReduction = findViewById(R.id.ll_collection_reduction);
        llAll.setOnClickListener(this);
        llPromotion.setOnClickListener(this);
        llReduction.setOnClickListener(this);

        tvAll = findViewById(R.id.tv_collection_all);
        tvPromotion = findViewById(R.id.tv_collection_promotion);
        tvReduction = findViewById(R.id.tv_collection_reduction);
        tvAllLine = findViewById(R.id.tv_collection_all_line);
        tvPromotionLine = findViewById(R.id.tv_collection_promotion_line);
        tvReductionLine = findViewById(R.id.tv_collection_reduction_line);

        tvCategory = findViewById(R.id.tv_collection_category);
        tvCategory.setOnClickListener(this);

        left_drawer = findViewById(R.id.left_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        rlStartTime = findViewById(R.id.rl_account_start_time);
        rlStartTime.setOnClickListener(this);

        rlAllBusiness = findViewById(R.id.rl_all_business);
        rlAllBusiness.setOnClickListener(this);
        tvLeftClose = findViewById(R.id.tv_left_close);
        tvLeftClose.setOnClickListener(this);
        rlLeftAll = findViewById(R.id.rl_account_all);
        tvLeftAll = findViewById(R.id.tv_account_all);
        rlLeftSend = findViewById(R.id.rl_account_send);
        tvLeftSend = findViewById(R.id.tv_account_send);
        rlLeftCompleted = findViewById(R.id.rl_account_completed);
        tvLeftCompleted = findViewById(R.id.tv_account_completed);

        rlLeftAll.setOnClickListener(this);
        rlLeftSend.setOnClickListener(this);
        rlLeftCompleted.setOnClickListener(this);

        allCheckBox = findViewById(R.id.all_checkBox);
        allCheckBox.setOnClickListener(this);

        tv_time_range = findViewById(R.id.tv_time_range);
        expAccountList = findViewById(R.id.exp_account_list);
        noAccountListView = findViewById(R.id.no_account_listView);
        totalPrice = findViewById(R.id.total_price);
        ll_account_buttom = findViewById(R.id.ll_account_buttom);
        tvNotData = findViewById(R.id.rl_ohter_not_data);

        rlConfirm = findViewById(R.id.rl_account_left_confirm);
        rlConfirm.setOnClickListener(this);
        rlReset = findViewById(R.id.rl_account_reset);
        rlReset.setOnClickListener(this);
        go_pay = findViewById(R.id.go_pay);
        go_pay.setOnClickListener(this);
        rlRefreshNotData = findViewById(R.id.rl_refresh_not_data);
        tvRefresh = findViewById(R.id.tv_public_refresh);
        tvRefresh.setOnClickListener(this);
    }

    /**
     * Wires the list, the drawer adapter, the click listeners and paging. No request is sent here;
     * the first load comes from onResume through getData.
     */
    @Override
    public void initData() {
        groups = new ArrayList<>();
        accountAdapter = new AccountAdapter(groups, this);
        accountAdapter.setCheckInterface(this);//CheckInterface，这个接口就是选择后的结果回调

        // Removing the group indicator drops the default expand arrow, since groups are kept
        // expanded at all times.
        expAccountList.getRefreshableView().setGroupIndicator(null);
        expAccountList.getRefreshableView().setAdapter(accountAdapter);
        //ExpandableListView的二级列表默认为合拢，设置适配器后展开所有组
        for (int i = 0; i < accountAdapter.getGroupCount(); i++)
            expAccountList.getRefreshableView().expandGroup(i);
        // The expand loop above runs zero times because groups is still empty. Groups are really
        // expanded in the success handler after each load.
        expAccountList.getRefreshableView().setDividerHeight(5);
        expAccountList.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_f5f5f5)));

        storeInfo = new ArrayList<>();
        // Mirrors each drawer tick into selectedPartys using the storeInfo entry at that position.
        // Remove finds the entry by equals, which matches when it is the same instance that was
        // added.
        leftAdapter = new BusinessAccountAdapter(this, storeInfo) {
            @Override
            public void checkGroup(int position, boolean isChecked) {
                if (isChecked) {
                    selectedPartys.add(storeInfo.get(position));
                } else {
                    selectedPartys.remove(storeInfo.get(position));
                }
            }
        };
        noAccountListView.setAdapter(leftAdapter);

        // Tapping a group header opens the order detail page with the group's id and seller phone.
        // Returning true consumes the tap, so the group never collapses.
        expAccountList.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                AccountNeedData orderList = groups.get(groupPosition);
                OrderListBEntity orderEny = new OrderListBEntity();
                orderEny.setId(orderList.getId());
                orderEny.setTelephoneNumber(orderList.getSellerPartyPhone());//详情页电话号码

                Bundle bundle = new Bundle();//存放数据
                bundle.putSerializable("extra_pos", orderEny);
                Intent intent = new Intent(AccountActivity.this, OrderFatherDetailsActivity.class);
                intent.putExtras(bundle);
                IntentUtils.startIntentActivity(AccountActivity.this, intent);
                return true;
            }
        });

        // A child tap opens the same detail page as its group, because the id and phone are read
        // from groups.get(groupPosition), not from the child order.
        expAccountList.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                AccountNeedData orderList = groups.get(groupPosition);
                OrderListBEntity orderEny = new OrderListBEntity();
                orderEny.setId(orderList.getId());
                orderEny.setTelephoneNumber(orderList.getSellerPartyPhone());//详情页电话号码
                Bundle bundle = new Bundle();//存放数据
                bundle.putSerializable("extra_pos", orderEny);
                Intent intent = new Intent(AccountActivity.this, OrderFatherDetailsActivity.class);
                intent.putExtras(bundle);
                IntentUtils.startIntentActivity(AccountActivity.this, intent);
                return true;
            }
        });

        // BOTH enables pull-down to reload the first page and pull-up to load the next one. Each
        // ends with onRefreshComplete in the success or error handler.
        expAccountList.setMode(PullToRefreshBase.Mode.BOTH);
        expAccountList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Resetting to 1 before the request makes the success handler replace groups
                // instead of appending to them.
                pageNo = 1;
                if (flag) {
                    switch (location) {
                        case NEED_PAID:
                            urlListener.getAccountNeedPaid(pageNo, pageSize);
                            break;
                        case OVER_TIME:
                            urlListener.getAccountOverTime(pageNo, pageSize);
                            break;
                        case PAID:
                            urlListener.getAccountPaid(pageNo, pageSize);
                            break;
                    }
                } else {
                    urlListener.setAccountQuery(jsonQuery, pageNo, pageSize);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // pageNo is raised before the request, so the handler sees a value above 1 and
                // appends. For example, after pages 1 and 2 with pageSize 10, a pull-up asks for
                // page 3, rows 21 to 30.
                pageNo++;
                if (flag) {
                    switch (location) {
                        case NEED_PAID:
                            urlListener.getAccountNeedPaid(pageNo, pageSize);
                            break;
                        case OVER_TIME:
                            urlListener.getAccountOverTime(pageNo, pageSize);
                            break;
                        case PAID:
                            urlListener.getAccountPaid(pageNo, pageSize);
                            break;
                    }
                } else {
                    urlListener.setAccountQuery(jsonQuery, pageNo, pageSize);
                }
            }
        });

    }

    /**
     * Shows the loading dialog and reloads the first page of the current tab.
     */
    private void getData() {
        urlListener.showDialog();
        // Always starts from page 1 with the tab request, so later pages follow the tab too.
        flag = true;
        pageNo = 1;
        switch (location) {
            case NEED_PAID:
                urlListener.getAccountNeedPaid(pageNo, pageSize);
                break;
            case OVER_TIME:
                urlListener.getAccountOverTime(pageNo, pageSize);
                break;
            case PAID:
                urlListener.getAccountPaid(pageNo, pageSize);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_collection_all:
                flag = true;
                tvAll.setTextColor(getResources().getColor(R.color.color_ff3b30));
                tvAllLine.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
                tvPromotion.setTextColor(getResources().getColor(R.color.color_999));
                tvPromotionLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvReduction.setTextColor(getResources().getColor(R.color.color_999));
                tvReductionLine.setBackgroundColor(getResources().getColor(R.color.white));
                // The pay bar stays visible on the unpaid and overdue tabs. Choices made in the
                // old list are cleared when the first-page reply replaces groups and resets the
                // select-all box.
                ll_account_buttom.setVisibility(View.VISIBLE);
                isClick = true;
                accountAdapter.setClick(isClick);
                accountAdapter.notifyDataSetChanged();
                // pageSize is restored to 10 on every tab change, so no other size carries over
                // between tabs.
                pageNo = 1;
                pageSize = 10;
                location = NEED_PAID;
                urlListener.showDialog();
                urlListener.getAccountNeedPaid(pageNo, pageSize);
                break;
            case R.id.ll_collection_promotion:
                flag = true;
                tvAll.setTextColor(getResources().getColor(R.color.color_999));
                tvAllLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvPromotion.setTextColor(getResources().getColor(R.color.color_ff3b30));
                tvPromotionLine.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
                tvReduction.setTextColor(getResources().getColor(R.color.color_999));
                tvReductionLine.setBackgroundColor(getResources().getColor(R.color.white));
                ll_account_buttom.setVisibility(View.VISIBLE);
                isClick = true;
                accountAdapter.setClick(isClick);
                accountAdapter.notifyDataSetChanged();
                pageNo = 1;
                pageSize = 10;
                location = OVER_TIME;
                urlListener.showDialog();
                urlListener.getAccountOverTime(pageNo, pageSize);
                break;
            case R.id.ll_collection_reduction:
                flag = true;
                tvAll.setTextColor(getResources().getColor(R.color.color_999));
                tvAllLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvPromotion.setTextColor(getResources().getColor(R.color.color_999));
                tvPromotionLine.setBackgroundColor(getResources().getColor(R.color.white));
                tvReduction.setTextColor(getResources().getColor(R.color.color_ff3b30));
                tvReductionLine.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
                // The paid tab hides the pay bar and turns selection off through setClick(false).
                ll_account_buttom.setVisibility(View.GONE);
                isClick = false;
                accountAdapter.setClick(isClick);
                accountAdapter.notifyDataSetChanged();
                pageNo = 1;
                pageSize = 10;
                location = PAID;
                urlListener.showDialog();
                urlListener.getAccountPaid(pageNo, pageSize);
                break;

            // A CheckBox has already toggled itself when its click listener runs, so doCheckAll
            // reads the new state and applies it to every group.
            case R.id.all_checkBox:
                doCheckAll();
                break;

            // The drawer is not opened here. It opens only in the seller-reply branch after a
            // successful load, so a failed load leaves it closed.
            case R.id.tv_collection_category:
                //筛选
                urlListener.showDialog();
                // Maps location to the string the seller request expects. A value outside 1 to 3
                // would leave it empty.
                String loc = "";
                switch (location) {
                    case NEED_PAID:
                        loc = "need_paid";
                        break;
                    case OVER_TIME:
                        loc = "over_time";
                        break;
                    case PAID:
                        loc = "paid";
                        break;
                }
                urlListener.getSellerParty(loc);
                break;

            case R.id.tv_left_close:
                //关闭侧滑页面
                mDrawerLayout.closeDrawer(left_drawer);
                break;

            // Reloads the first page of the current tab without the loading dialog, dropping any
            // confirmed filter because flag becomes true.
            case R.id.tv_public_refresh:
                flag = true;
                pageNo = 1;
                switch (location) {
                    case NEED_PAID:
                        urlListener.getAccountNeedPaid(pageNo, pageSize);
                        break;
                    case OVER_TIME:
                        urlListener.getAccountOverTime(pageNo, pageSize);
                        break;
                    case PAID:
                        urlListener.getAccountPaid(pageNo, pageSize);
                        break;
                }
                break;

            case R.id.rl_all_business:
                //全部商家
                doMenuCheckAll();
                break;
            // The three status cases only change the highlight and status; nothing is sent until
            // confirm. status 1, 10 or 15 goes unchanged into the "status" field of the filter
            // query.
            case R.id.rl_account_all:
                rlLeftAll.setBackgroundResource(R.drawable.shape_frame_red);
                tvLeftAll.setTextColor(getResources().getColor(R.color.color_ff3b30));
                rlLeftSend.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftSend.setTextColor(getResources().getColor(R.color.color_222));
                rlLeftCompleted.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftCompleted.setTextColor(getResources().getColor(R.color.color_222));
                status = 1;
                break;
            case R.id.rl_account_send:
                rlLeftAll.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftAll.setTextColor(getResources().getColor(R.color.color_222));
                rlLeftSend.setBackgroundResource(R.drawable.shape_frame_red);
                tvLeftSend.setTextColor(getResources().getColor(R.color.color_ff3b30));
                rlLeftCompleted.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftCompleted.setTextColor(getResources().getColor(R.color.color_222));
                status = 10;
                break;
            case R.id.rl_account_completed:
                rlLeftAll.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftAll.setTextColor(getResources().getColor(R.color.color_222));
                rlLeftSend.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftSend.setTextColor(getResources().getColor(R.color.color_222));
                rlLeftCompleted.setBackgroundResource(R.drawable.shape_frame_red);
                tvLeftCompleted.setTextColor(getResources().getColor(R.color.color_ff3b30));
                status = 15;
                break;
            // The popup is built once and reused. Its selectedTime callback stores the chosen
            // range and shows it as start + "到" + end.
            case R.id.rl_account_start_time:
                if (diyPopupWindow == null) {
                    diyPopupWindow = new DiyPopupWindow(AccountActivity.this) {
                        @Override
                        public void selectedTime(String stat, String end) {
                            beginDate = stat;
                            finishDate = end;
                            tv_time_range.setText(stat + "到" + end);
                        }

                        @Override
                        public void diyDismiss() {

                        }
                    };
                }
                diyPopupWindow.setAnimationStyle(R.style.ZPopupWindow_BottomPushPopupWindow);
                diyPopupWindow.showBottom();
                break;
            // Clears dates, sellers and status back to their start values and reloads the tab's
            // first page without the loading dialog. The drawer is not closed here.
            case R.id.rl_account_reset:
                flag = true;
                beginDate = null;
                finishDate = null;
                for (int i = 0; i < storeInfo.size(); i++) {
                    storeInfo.get(i).setChoosed(false);
                }
                selectedPartys.clear();
                leftAdapter.notifyDataSetChanged();
                rlLeftAll.setBackgroundResource(R.drawable.shape_frame_red);
                tvLeftAll.setTextColor(getResources().getColor(R.color.color_ff3b30));
                rlLeftSend.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftSend.setTextColor(getResources().getColor(R.color.color_222));
                rlLeftCompleted.setBackgroundResource(R.drawable.shape_frame_account_gray);
                tvLeftCompleted.setTextColor(getResources().getColor(R.color.color_222));
                status = 1;
                tv_time_range.setText("");
                //列表重新读取查询
                pageNo = 1;
                switch (location) {
                    case NEED_PAID:
                        urlListener.getAccountNeedPaid(pageNo, pageSize);
                        break;
                    case OVER_TIME:
                        urlListener.getAccountOverTime(pageNo, pageSize);
                        break;
                    case PAID:
                        urlListener.getAccountPaid(pageNo, pageSize);
                        break;
                }
                break;
            case R.id.rl_account_left_confirm:
                //列表重新读取查询
                String locStr = "";
                switch (location) {
                    case NEED_PAID:
                        locStr = "need_paid";
                        break;
                    case OVER_TIME:
                        locStr = "over_time";
                        break;
                    case PAID:
                        locStr = "paid";
                        break;
                }

                // Each chosen date is widened to a whole day: date D1 as start becomes "D1
                // 00:00:00" and D2 as end becomes "D2 23:59:59". An unset date is sent as an empty
                // string.
                JSONObject parmas = new JSONObject();
                parmas.put("startDate", beginDate == null ? "" : beginDate + " 00:00:00");
                parmas.put("endDate", finishDate == null ? "" : finishDate + " 23:59:59");
                parmas.put("location", locStr);
                parmas.put("status", status);

                // sellerPartyIdList holds the ids of selectedPartys in selection order. Duplicates
                // in selectedPartys would be sent twice.
                List<String> strList = new ArrayList<>();
                for (int i = 0; i < selectedPartys.size(); i++) {
                    strList.add(selectedPartys.get(i).getSellerPartyId());
                }
                parmas.put("sellerPartyIdList", strList);

                // With no seller chosen no request is sent, the drawer stays open and the list
                // keeps what it follows.
                if (strList.size() == 0) {
                    ToastUtils.showToast(this, "请选择要查询的商家");
                    return;
                }
                // flag and jsonQuery change only after the seller check passes, so paging then
                // repeats this query with pageNo 1, 2, and so on.
                flag = false;
                jsonQuery = parmas;

                urlListener.showDialog();

                pageNo = 1;
                urlListener.setAccountQuery(parmas, pageNo, pageSize);

                //关闭侧滑页面
                mDrawerLayout.closeDrawer(left_drawer);
                break;
            // Collects the id of every child order in each chosen group. For example, chosen group
            // A with 2 orders, unchosen B with 1 and chosen C with 1 give 3 ids.
            case R.id.go_pay:
                //去支付
                Bundle bundle = new Bundle();
                List<Long> strId = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    //判断选中的父布局
                    if (groups.get(i).isChoosed()) {
                        //for循环选中的子布局订单集合
                        for (int j = 0; groups.get(i).getCreditOrderVOList().size() > j;j++) {
                            strId.add(groups.get(i).getCreditOrderVOList().get(j).getId());
                        }
                    }
                }
                if (strId.size()>0){
                    // Bundle.putLongArray needs a primitive long[], so the boxed list is unboxed
                    // through a stream. The payment screen reads it under "extra_pos".
                    long[] longs = strId.stream().mapToLong(t -> t).toArray();
                    bundle.putLongArray("extra_pos",longs);
                    IntentUtils.startActivityWithBean(AccountActivity.this, OrderPayCenterActivity.class, bundle);
                }else {
                    ToastUtils.showToast(AccountActivity.this,"选择要支付的单子");
                }
                break;
        }
    }


    /**
     * Calls super first, then branches on the request schema. Each success replaces or appends
     * list data, or refills the drawer.
     */
    @Override
    public void OnProtocalSuccess(Object data, int curSchema) {
        super.OnProtocalSuccess(data, curSchema);
        switch (curSchema) {
            // All four list schemas share one reply shape and are parsed with Gson into
            // AccountNeedPaidEntity. A code of 0 means success.
            case 1095:
            case 1096:
            case 1097:
            case 1098:
                AccountNeedPaidEntity needEny = new Gson().fromJson(data.toString(), AccountNeedPaidEntity.class);
                if (needEny.getCode() == 0) {
                    if (pageNo == 1) {
                        groups.clear();//第一页时先清空旧数据
                    }
                    groups.addAll(needEny.getData());
                    // The emptiness check runs after the merge, so an empty later page leaves
                    // earlier rows visible. Only a first page with no rows shows tvNotData.
                    if (groups.size() == 0) {
                        expAccountList.setVisibility(View.GONE);
                        tvNotData.setVisibility(View.VISIBLE);
                        rlRefreshNotData.setVisibility(View.GONE);
                    } else {
                        expAccountList.setVisibility(View.VISIBLE);
                        tvNotData.setVisibility(View.GONE);
                        rlRefreshNotData.setVisibility(View.GONE);
                    }


                    // groups is the same list the adapter already holds. notifyDataSetChanged
                    // redraws it, and the expand loop below runs again because new groups start
                    // collapsed.
                    accountAdapter.setGroups(groups);
                    accountAdapter.notifyDataSetChanged();
                    //一定要重新展开
                    for (int i = 0; i < groups.size(); i++) {
                        expAccountList.getRefreshableView().expandGroup(i);
                    }
                    // A first page resets the select-all box and the total to zero. A later page
                    // keeps the groups already chosen, so both follow the choices again.
                    if (pageNo == 1) {
                        allCheckBox.setChecked(false);
                        totalPrice.setText("¥0");//合计清空
                    } else {
                        allCheckBox.setChecked(isCheckAll());
                        calulate();
                    }
                } else {
                    ToastUtils.showToast(AccountActivity.this, needEny.getMsg());
                    rlRefreshNotData.setVisibility(View.VISIBLE);
                    tvNotData.setVisibility(View.GONE);
                    expAccountList.setVisibility(View.GONE);

                }
                // Runs on both the success and the error-code path, so the pull indicator always
                // stops after a list reply.
                expAccountList.onRefreshComplete();
                break;

            // Seller-list reply. It refreshes storeInfo, carries over earlier seller choices by
            // sellerPartyId and then opens the drawer.
            case 10003:
                Log.e("","");
                AccountMenuPartyEntity accEntity = new Gson().fromJson(data.toString(), AccountMenuPartyEntity.class);
                if (accEntity.getCode() == 0) {
                    storeInfo.clear();
                    storeInfo.addAll(accEntity.getData());
                    // For each loaded seller, the chosen sellers are scanned in order: a match
                    // sets choosed true and stops, and each non-matching chosen seller before it
                    // sets false. With no chosen sellers the flag stays as Gson parsed it.
                    for (MenuPartyData menuPartyData:storeInfo){
                        for (MenuPartyData selectedParty:selectedPartys){
                            if (menuPartyData.getSellerPartyId().equals(selectedParty.getSellerPartyId())){
                                menuPartyData.setChoosed(true);
                                break;
                            } else {
                                menuPartyData.setChoosed(false);
                            }
                        }
                    }
                    // The chosen sellers are now the entries just loaded, so unticking one of
                    // them takes it out of the filter.
                    selectedPartys.clear();
                    for (MenuPartyData menuPartyData:storeInfo){
                        if (menuPartyData.isChoosed()){
                            selectedPartys.add(menuPartyData);
                        }
                    }
                    // Hands storeInfo to the drawer adapter. Positions in its checkGroup callback
                    // index this same list.
                    leftAdapter.setList(storeInfo);
                    leftAdapter.notifyDataSetChanged();
                    // The drawer opens only after a successful load. A non-zero code shows the
                    // message and leaves it closed.
                    mDrawerLayout.openDrawer(left_drawer);
                } else {
                    ToastUtils.showToast(AccountActivity.this, accEntity.getMsg());
                }
                break;
        }
    }

    /**
     * Every failing schema, the seller request included, hides the list, shows the refresh view
     * and stops the pull indicator.
     */
    @Override
    public void OnProtocalError(int status, int curSchema, Object data) {
        super.OnProtocalError(status, curSchema, data); 
        rlRefreshNotData.setVisibility(View.VISIBLE);
        tvNotData.setVisibility(View.GONE);
        expAccountList.setVisibility(View.GONE);
        expAccountList.onRefreshComplete();
    }

    /**
     * 全选和反选
     */
    private void doCheckAll() {
        // Sets every group to the box's state. With no groups nothing changes, and calulate shows
        // ¥0.00.
        for (int i = 0; i < groups.size(); i++) {
            AccountNeedData group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
        }
        accountAdapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Ticks every seller and replaces selectedPartys with all of storeInfo. If storeInfo is empty
     * the selection stays empty and confirm still asks for a seller.
     */
    private void doMenuCheckAll() {
        for (int i = 0; storeInfo.size() > i; i++) {
            storeInfo.get(i).setChoosed(true);
        }
        selectedPartys.clear();
        selectedPartys.addAll(storeInfo);
        leftAdapter.setList(storeInfo);
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * 选择CheckBox后发生的连锁反应
     *
     * @param groupPosition 组元素的位置
     * @param isChecked     组元素CheckBox的选中与非选中状态
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Ignores its arguments and works the box state out again from all groups. The adapter has
        // already changed the group's flag by then.
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        accountAdapter.notifyDataSetChanged();
        calulate();
    }

    // 统计操作
    // 1.先清空全局计数器
    // 2.遍历所有选中的组，累加其子订单金额
    // 3.给底部的textView进行数据填充
    private BigDecimal mtotalPrice;

    /**
     * Works out the total from the choosed flags in groups each time it runs, instead of adding or
     * subtracting only the group that changed, so no running sum can drift.
     */
    private void calulate() {
        // Starts at zero on each run so totals never build up across calls.
        mtotalPrice = new BigDecimal(0.00);
        for (int i = 0; i < groups.size(); i++) {
            AccountNeedData group = groups.get(i);
            if (group.isChoosed()) {
                List<AccountData> child = group.getCreditOrderVOList();
                for (int j = 0; j < child.size(); j++) {
                    AccountData good = child.get(j);
                    mtotalPrice = mtotalPrice.add(new BigDecimal(good.getAmount()));
                }
            }
        }
        // Rounds half up to two places. For example, chosen amounts 10.5 and 2.125 sum to 12.625
        // and show as ¥12.63.
        totalPrice.setText("¥" + mtotalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on each return from the detail or payment page, so the current
        // tab's first page is reloaded every time.
        getData();
    }

    // 遍历所有组元素，判断元素是否全为被选中状态
    private boolean isCheckAll() {
        // Returns true for an empty groups list, so checkGroup would tick the select-all box when
        // there are no groups.
        for (AccountNeedData group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

}
