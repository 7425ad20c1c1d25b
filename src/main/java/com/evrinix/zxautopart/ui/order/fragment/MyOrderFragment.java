/*
 * Shows the user's orders in six tabs of a ViewPager, where each page is its own inflated
 * pull-to-refresh expandable list backed by a separate group list and MyOrderListAdapter.
 * Selecting a tab, pulling a list, tapping retry or receiving a notice refresh each turn the
 * current tab into an orderType code and send a paged request through urlListener. Results arrive
 * in OnProtocalSuccess keyed by schema, and pageNo decides whether they replace or extend the
 * matching group list. orderType, pageNo and pageSize are shared by all six tabs, so every request
 * reads whichever tab is current. Only the pending-payment page has a selection bar: adapter
 * callbacks and the check-all box mark orders, calulate totals them, and the pay button sends the
 * chosen sales order IDs to OrderPayCenterActivity.
 */
package com.evrinix.zxautopart.ui.order.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.IsMultiData;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListData;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.ViewUtils;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.order.OrderFatherDetailsActivity;
import com.evrinix.zxautopart.ui.order.adapter.MyOrderListAdapter;
import com.evrinix.zxautopart.ui.shopping.OrderPayCenterActivity;
import com.evrinix.zxautopart.utils.filter.adapter.TabLicenseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the OrderClickInterface of all six adapters, so any adapter's group check change
 * lands in checkGroup, which always works on the pending-payment list groups2.
 */
public class MyOrderFragment extends BaseFragment implements MyOrderListAdapter.OrderClickInterface {

    private LinearLayout tabStrip;
    private ViewPager tabViewPager;
    private TabLayout tabOrder;
    /**
     * Root view inflated in onCreateView; the tab bar, pager and empty-state panels are looked up
     * from it.
     */
    private View v;
    /**
     * Page views are added in the same order as the labels in mTabs, and both lists are handed to
     * TabLicenseAdapter together.
     */
    private List<View> mViewArrays = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    /**
     * Index of the last selected tab, written by onTabSelected.
     */
    private int position;
    /**
     * Each field is the pull-to-refresh wrapper; getRefreshableView returns the inner
     * ExpandableListView that holds the adapter and click listeners.
     */
    private PullToRefreshExpandableListView expList1, expList2, expList3, expList4, expList5, expList6;
    /**
     * rlNotData appears when a load succeeds with no orders or returns a non-zero code,
     * rlRefreshNotData appears on a request error and holds the retry text, and rlButtonInfo is
     * the bottom bar of the pending-payment page.
     */
    private RelativeLayout rlNotData, rlRefreshNotData, rlButtonInfo;
    private TextView tvRefresh, go_pay;
    private CheckBox allCheckBox;
    private TextView total_price, total_original_price;
    /**
     * Stays false until a schema 2003 response sets it, so until then go_pay refuses selections
     * that span several sellers.
     */
    private boolean isMulti = false;
    /**
     * Sums of the chosen children's actual and order amounts, rebuilt from zero by every calulate
     * call.
     */
    private double mtotalPrice = 0, originalPrice = 0;
    /**
     * Code for the current tab: 0 for tab 0 and 100 to 500 for tabs 1 to 5. Codes 100 and 200 use
     * their own request methods, and every other code uses getOrderList.
     */
    private int orderType = 0;
    private TextView toMyTextView;

    /*** 全部订单Data **/
    private List<OrderListBEntity> groups1;
    private MyOrderListAdapter myAdapter1;
    /*** 待付款Data **/
    private List<OrderListBEntity> groups2;
    private MyOrderListAdapter myAdapter2;
    /*** 待发货Data **/
    private List<OrderListBEntity> groups3;
    private MyOrderListAdapter myAdapter3;
    /*** 待收货Data **/
    private List<OrderListBEntity> groups4;
    private MyOrderListAdapter myAdapter4;
    /*** 已完成Data **/
    private List<OrderListBEntity> groups5;
    private MyOrderListAdapter myAdapter5;
    /*** 已取消Data **/
    private List<OrderListBEntity> groups6;
    private MyOrderListAdapter myAdapter6;

    /**
     * Shared paging state. With pageNo 1 the next response replaces the current tab's list, and
     * with higher pages it appends. pageSize is set back to 20 before each fresh load.
     */
    private int pageNo = 1, pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = View.inflate(getContext(), R.layout.fragment_my_order, null);
        // initView must run first, because initData sets adapters on tabViewPager and tabOrder,
        // which initView looks up.
        initView();
        initData();

        return v;
    }

    private void initView() {

        tabOrder = v.findViewById(R.id.tab_order_layout);
        tabViewPager = v.findViewById(R.id.tab_order_viewpager);
        rlNotData = v.findViewById(R.id.rl_order_not_data);
        rlRefreshNotData = v.findViewById(R.id.rl_refresh_not_data);
        tvRefresh = v.findViewById(R.id.tv_public_refresh);
        // Retry from the error panel restarts the current tab at page 1 behind a loading dialog,
        // choosing the request the same way the tab listener does.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageSize = 20;
                pageNo = 1;
                urlListener.showDialog();
                if (orderType == 100) {
                    urlListener.getSmallOrderToBePaidHeader(orderType, pageNo, pageSize);
                } else if (orderType == 200) {
                    urlListener.getSmallOrderToHeader(orderType, pageNo, pageSize);
                } else {
                    // getOrderList takes pageSize before pageNo, the reverse of the other two
                    // calls.
                    urlListener.getOrderList(orderType, pageSize, pageNo);
                }
            }
        });

    }

    private void initData() {
        mTabs.clear();
        // The label order fixes tab positions 0 to 5, which onTabSelected maps to orderType 0,
        // 100, 200, 300, 400 and 500.
        mTabs.add("全部");
        mTabs.add("待付款");
        mTabs.add("待发货");
        mTabs.add("待收货");
        mTabs.add("已完成");
        mTabs.add("已取消");

        // Page 0 (all orders). Each page inflates the same layout separately, so each one owns its
        // own list view found under the same id.
        View inflate1 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        expList1 = inflate1.findViewById(R.id.exp_order_listView);

        groups1 = new ArrayList<>();
        // Built with false; only the pending-payment adapter passes true.
        myAdapter1 = new MyOrderListAdapter(groups1, getContext(), false);
        // A null indicator removes the default expand arrow from every group row.
        expList1.getRefreshableView().setGroupIndicator(null);
        expList1.getRefreshableView().setAdapter(myAdapter1);
        // The list is still empty here, so this loop does nothing yet; initListView expands the
        // groups again after each load.
        for (int i = 0; i < myAdapter1.getGroupCount(); i++) {
            expList1.getRefreshableView().expandGroup(i);
        }
        expList1.getRefreshableView().setDividerHeight(5);
        expList1.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        // Returning true consumes the click, so the group neither collapses nor expands; the tap
        // opens the order details instead.
        expList1.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups1.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        // A child row opens its parent group's order, so every row of one order leads to the same
        // details screen.
        expList1.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                OrderListBEntity orderList = groups1.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        initSrcoll(expList1);


        // Page 1 (pending payment), the only page that makes its bottom selection bar visible.
        View inflate2 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        groups2 = new ArrayList<>();
        expList2 = inflate2.findViewById(R.id.exp_order_listView);
        rlButtonInfo = inflate2.findViewById(R.id.rl_order_buttom);
        rlButtonInfo.setVisibility(View.VISIBLE);
        allCheckBox = inflate2.findViewById(R.id.all_checkBox);
        // An onClick listener is used rather than a checked-change listener, so the setChecked
        // calls in checkGroup and the 1054 handler never trigger doCheckAll.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckAll();
            }
        });
        go_pay = inflate2.findViewById(R.id.go_pay);
        // Collects the chosen orders, groups them by seller, applies the single-seller rule and
        // passes every sales order ID of the chosen orders to the pay screen.
        go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns when the pending-payment list is empty.
                if (groups2.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                //去支付
                List<OrderListBEntity> mapLongs = new ArrayList<>();
                // An order counts as chosen by its own isChoosed flag, not by the flags of its
                // sales orders.
                for (int j = 0; j < groups2.size(); j++) {
                    if (groups2.get(j).isChoosed()) {
                        ArrayList<Long> LL = new ArrayList<>();
                        for (int i = 0; i < groups2.get(j).getSalesOrder().size(); i++) {
                            LL.add(groups2.get(j).getSalesOrder().get(i).getId());
                        }
                        mapLongs.add(groups2.get(j));
                    }
                }
                // With nothing chosen the tap does nothing and shows no message.
                if (mapLongs.size() == 0) {
                    return;
                }
                //判断多个商家下单的情况
                Map<Long, List<OrderListBEntity>> ordersEny = new HashMap<>();
                // Each chosen order starts a new list, takes over the list already stored under
                // the same seller id, and then replaces that entry. Example: A (seller 1), B
                // (seller 2) and C (seller 1) give {1: [C, A], 2: [B]}, so the map size is 2.
                for (int i = 0; i < mapLongs.size(); i++) {
                    List<OrderListBEntity> orderes = new ArrayList<>();
                    orderes.add(mapLongs.get(i));
                    for (Long l : ordersEny.keySet()) {
                        if (mapLongs.get(i).getSellerPartyId().equals(l)) {
                            orderes.addAll(ordersEny.get(l));
                        }
                    }
                    ordersEny.put(mapLongs.get(i).getSellerPartyId(), orderes);
                }
                // Unless the server has allowed multiple merchants (isMulti), orders from more
                // than one seller party block payment with a toast.
                if (!isMulti && ordersEny.size() > 1) {
                    ToastUtils.showToast(getActivity(), "暂不支持多商户下单");
                    return;
                }
                // IDs are added seller by seller. HashMap key order is unspecified, so the order
                // of IDs across sellers is not fixed.
                ArrayList<Long> mLong = new ArrayList<>();
                for (Long lo : ordersEny.keySet()) {
                    for (int m = 0; m < ordersEny.get(lo).size(); m++) {
                        for (int n = 0; n < ordersEny.get(lo).get(m).getSalesOrder().size(); n++) {
                            mLong.add(ordersEny.get(lo).get(m).getSalesOrder().get(n).getId());
                        }
                    }
                }
                // Unboxed into a primitive array because Bundle.putLongArray takes long[].
                long[] longs = new long[mLong.size()];
                int i = 0;
                for (Long l : mLong) {
                    longs[i++] = l;
                }
                // The pay screen gets the IDs under "extra_pos", the same key intentData uses for
                // a serialized order.
                bundle.putLongArray("extra_pos", longs);
                IntentUtils.startActivityWithBean(getActivity(), OrderPayCenterActivity.class, bundle);
            }
        });

        // These two labels are written only by calulate.
        total_price = inflate2.findViewById(R.id.total_price);
        total_original_price = inflate2.findViewById(R.id.total_original_price);
        // Only this adapter is built with true.
        myAdapter2 = new MyOrderListAdapter(groups2, getContext(), true);
        expList2.getRefreshableView().setGroupIndicator(null);
        expList2.getRefreshableView().setAdapter(myAdapter2);
        for (int i = 0; i < myAdapter2.getGroupCount(); i++) {
            expList2.getRefreshableView().expandGroup(i);
        }
        expList2.getRefreshableView().setDividerHeight(5);
        expList2.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        expList2.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups2.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        expList2.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OrderListBEntity orderList = groups2.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        initSrcoll(expList2);

        // Page 2, whose tab sets orderType 200. Its list groups3 is filled by schema 1053
        // responses.
        View inflate3 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        groups3 = new ArrayList<>();
        expList3 = inflate3.findViewById(R.id.exp_order_listView);
        myAdapter3 = new MyOrderListAdapter(groups3, getContext(), false);
        expList3.getRefreshableView().setGroupIndicator(null);
        expList3.getRefreshableView().setAdapter(myAdapter3);
        for (int i = 0; i < myAdapter3.getGroupCount(); i++) {
            expList3.getRefreshableView().expandGroup(i);
        }
        expList3.getRefreshableView().setDividerHeight(5);
        expList3.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        expList3.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups3.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        expList3.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OrderListBEntity orderList = groups3.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        initSrcoll(expList3);

        // Page 3, whose tab sets orderType 300. It is filled through the schema 1009 branch.
        View inflate4 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        groups4 = new ArrayList<>();
        expList4 = inflate4.findViewById(R.id.exp_order_listView);
        myAdapter4 = new MyOrderListAdapter(groups4, getContext(), false);
        expList4.getRefreshableView().setGroupIndicator(null);
        expList4.getRefreshableView().setAdapter(myAdapter4);
        for (int i = 0; i < myAdapter4.getGroupCount(); i++) {
            expList4.getRefreshableView().expandGroup(i);
        }
        expList4.getRefreshableView().setDividerHeight(5);
        expList4.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        expList4.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups4.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        expList4.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OrderListBEntity orderList = groups4.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        initSrcoll(expList4);

        // Page 4, whose tab sets orderType 400. It is filled through the schema 1009 branch.
        View inflate5 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        groups5 = new ArrayList<>();
        expList5 = inflate5.findViewById(R.id.exp_order_listView);
        myAdapter5 = new MyOrderListAdapter(groups5, getContext(), false);
        expList5.getRefreshableView().setGroupIndicator(null);
        expList5.getRefreshableView().setAdapter(myAdapter5);
        for (int i = 0; i < myAdapter5.getGroupCount(); i++) {
            expList5.getRefreshableView().expandGroup(i);
        }
        expList5.getRefreshableView().setDividerHeight(5);
        expList5.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        expList5.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups5.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        expList5.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OrderListBEntity orderList = groups5.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        initSrcoll(expList5);


        // Page 5, whose tab sets orderType 500. It is filled through the schema 1009 branch.
        View inflate6 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        groups6 = new ArrayList<>();
        expList6 = inflate6.findViewById(R.id.exp_order_listView);
        myAdapter6 = new MyOrderListAdapter(groups6, getContext(), false);
        // Only this page's adapter gets setShowMoney(true).
        myAdapter6.setShowMoney(true);
        expList6.getRefreshableView().setGroupIndicator(null);
        expList6.getRefreshableView().setAdapter(myAdapter6);
        for (int i = 0; i < myAdapter6.getGroupCount(); i++) {
            expList6.getRefreshableView().expandGroup(i);
        }
        expList6.getRefreshableView().setDividerHeight(5);
        expList6.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        expList6.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups6.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        expList6.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OrderListBEntity orderList = groups6.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        initSrcoll(expList6);

        mViewArrays.add(inflate1);
        mViewArrays.add(inflate2);
        mViewArrays.add(inflate3);
        mViewArrays.add(inflate4);
        mViewArrays.add(inflate5);
        mViewArrays.add(inflate6);

        // Every adapter reports to this fragment, but checkGroup reads groups2 whichever adapter
        // calls it.
        myAdapter1.setOrderInterface(this);
        myAdapter2.setOrderInterface(this);
        myAdapter3.setOrderInterface(this);
        myAdapter4.setOrderInterface(this);
        myAdapter5.setOrderInterface(this);
        myAdapter6.setOrderInterface(this);

        TabLicenseAdapter tabAdapter = new TabLicenseAdapter(mViewArrays, mTabs);
        tabViewPager.setAdapter(tabAdapter);
        // setupWithViewPager creates one tab per pager page; the loop below then replaces each
        // tab's view with a custom one.
        tabOrder.setupWithViewPager(tabViewPager);

        //设置自定义布局
        for (int i = 0; i < mTabs.size(); i++) {
            TabLayout.Tab tab = tabOrder.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // The listener is attached only after this line, so the tab that is selected at setup is
        // highlighted by hand and sends no request from the listener.
        updateTabTextView(tabOrder.getTabAt(tabOrder.getSelectedTabPosition()), true);
        tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                updateTabTextView(tab, true);
                // Tab position becomes the orderType code that picks both the request and the
                // branch that handles its response.
                switch (position) {
                    case 0:
                        orderType = 0;
                        break;
                    case 1:
                        orderType = 100;
                        break;
                    case 2:
                        orderType = 200;
                        break;
                    case 3:
                        orderType = 300;
                        break;
                    case 4:
                        orderType = 400;
                        break;
                    case 5:
                        orderType = 500;
                        break;
                }

                // A tab switch always starts over at page 1 with a loading dialog, even when that
                // tab already holds later pages.
                pageSize = 20;
                pageNo = 1;
                urlListener.showDialog();
                if (orderType == 100) {
                    urlListener.getSmallOrderToBePaidHeader(orderType, pageNo, pageSize);
                } else if (orderType == 200) {
                    urlListener.getSmallOrderToHeader(orderType, pageNo, pageSize);
                } else {
                    urlListener.getOrderList(orderType, pageSize, pageNo);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //初始化网络请求
        urlListener = new UrlsListener(getActivity());
        // The listeners above only fire on user action, by which time urlListener exists.
        urlListener.setObserver(this);
        pageSize = 20;
        pageNo = 1;
        urlListener.showDialog();
        // On a new fragment orderType is still 0 here, so the first load goes through
        // getOrderList.
        if (orderType == 100) {
            urlListener.getSmallOrderToBePaidHeader(orderType, pageNo, pageSize);
        } else if (orderType == 200) {
            urlListener.getSmallOrderToHeader(orderType, pageNo, pageSize);
        } else {
            urlListener.getOrderList(orderType, pageSize, pageNo);
        }
        // The multi-seller flag is fetched separately and comes back as schema 2003.
        urlListener.getIsMultiHeader();
    }

    /**
     * Opens the details screen for one order, passing the whole entity and the current orderType.
     */
    private void intentData(OrderListBEntity orderList) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("extra_pos", orderList);
        mBundle.putInt("extra_type", orderType);
        Intent intent = new Intent(getActivity(), OrderFatherDetailsActivity.class);
        intent.putExtras(mBundle);
        // The request is made on the host activity with request code 10, so the result goes to the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, 10);
    }

    /**
     * Builds a tab's custom view with its label and the unselected grey colour.
     */
    private View getTabView(int currentPosition) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_tab_item, null);
        TextView textView = view.findViewById(R.id.tv_top_item);
        textView.setText(mTabs.get(currentPosition));
        textView.setTextColor(getContext().getResources().getColor(R.color.color_999));
        // The sp12 dimension is read in pixels and converted with ViewUtils.Px2Dp before reaching
        // setTextSize.
        textView.setTextSize(ViewUtils.Px2Dp(getContext().getResources(), getContext().getResources().getDimension(R.dimen.sp12)));
        return view;
    }

    /**
     * Colours a tab red when it is selected and grey when it is not; the size is the same in both
     * cases. The tab must already have its custom view.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView tabSelect = tab.getCustomView().findViewById(R.id.tv_top_item);
        tabSelect.setText(tab.getText());
        if (isSelect) {
            tabSelect.setTextColor(getContext().getResources().getColor(R.color.color_ff3b30));
            tabSelect.setTextSize(ViewUtils.Px2Dp(getContext().getResources(), getContext().getResources().getDimension(R.dimen.sp12)));
        } else {
            tabSelect.setTextColor(getContext().getResources().getColor(R.color.color_999));
            tabSelect.setTextSize(ViewUtils.Px2Dp(getContext().getResources(), getContext().getResources().getDimension(R.dimen.sp12)));
        }
    }


    /**
     * 设置可以刷新
     *
     * @param expListView
     */
    private void initSrcoll(PullToRefreshExpandableListView expListView) {
        // BOTH enables pull-down reloads and pull-up paging on each list.
        expListView.setMode(PullToRefreshBase.Mode.BOTH);
        expListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Resets to the first page, so the response clears the current tab's list before
                // adding orders. Unlike a tab switch, no dialog is shown.
                pageNo = 1;
                if (orderType == 100) {
                    urlListener.getSmallOrderToBePaidHeader(orderType, pageNo, pageSize);
                } else if (orderType == 200) {
                    urlListener.getSmallOrderToHeader(orderType, pageNo, pageSize);
                } else {
                    urlListener.getOrderList(orderType, pageSize, pageNo);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Asks for the next page, and the response appends because pageNo is above 1.
                // Example: two pulls on a freshly selected tab move pageNo from 1 to 3.
                pageNo += 1;
                if (orderType == 100) {
                    urlListener.getSmallOrderToBePaidHeader(orderType, pageNo, pageSize);
                } else if (orderType == 200) {
                    urlListener.getSmallOrderToHeader(orderType, pageNo, pageSize);
                } else {
                    urlListener.getOrderList(orderType, pageSize, pageNo);
                }
            }
        });
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Called by an adapter when a group's check changes. The new state is copied to every
        // sales order of that order in groups2, and the check-all box and totals are then
        // resynced.
        OrderListBEntity group = groups2.get(groupPosition);
        List<OrderListxiaobEntity> child = group.getSalesOrder();
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setChoosed(isChecked);
        }
        // The check-all box follows the group flags that isCheckAll reads, not the child flags set
        // just above.
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        myAdapter2.notifyDataSetChanged();
        calulate();
    }

    /**
     * CheckBox toggles itself before onClick runs, so isChecked already holds the new state, which
     * is copied to every group and child.
     */
    private void doCheckAll() {
        for (int i = 0; i < groups2.size(); i++) {
            OrderListBEntity group = groups2.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<OrderListxiaobEntity> child = groups2.get(i).getSalesOrder();
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        myAdapter2.notifyDataSetChanged();
        calulate();
    }

    /**
     * Returns true only when every group is chosen; an empty groups2 also returns true.
     */
    private boolean isCheckAll() {
        for (OrderListBEntity group : groups2) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统计操作: 1.先清空全局计算结果<br>
     * 2.遍历所有的组中的孩子对象,只若果孩子被选中,才累加到总价和中
     **/
    private void calulate() {
        // Recomputed from scratch on every call and always from groups2, whichever tab triggered
        // it.
        mtotalPrice = 0;
        originalPrice = 0;
        for (int i = 0; i < groups2.size(); i++) {
            OrderListBEntity group = groups2.get(i);
            List<OrderListxiaobEntity> child = group.getSalesOrder();
            for (int j = 0; j < child.size(); j++) {
                OrderListxiaobEntity good = child.get(j);
                if (good.isChoosed()) {
                    mtotalPrice += good.getTotalAmountActual();
                    originalPrice += good.getTotalAmountOrder();
                }
            }
        }
        // The sums are rounded half-up to two places for display. Example: chosen amounts 19.9 and
        // 5.25 show ¥25.15, and with nothing chosen both labels show ¥0.00.
        BigDecimal data1 = new BigDecimal(mtotalPrice);
        BigDecimal data2 = new BigDecimal(originalPrice);
        data1 = data1.setScale(2, BigDecimal.ROUND_HALF_UP);
        data2 = data2.setScale(2, BigDecimal.ROUND_HALF_UP);
        total_price.setText("¥" + data1);
        total_original_price.setText("¥" + data2);
    }


    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);

        switch (curSchema) {
            case 1009:
                // A schema 1009 response is routed to a list by the current orderType, not by
                // anything in the response.
                final OrderListData orderListData = new Gson().fromJson(obj.toString(), OrderListData.class);
                if (orderListData.getCode() == 0) {
                    // Only orderType 0, 300, 400 and 500 have cases here; when 100 or 200 is
                    // current, a 1009 response changes no list.
                    switch (orderType) {
                        case 0:
                            // Page 1 replaces the list and later pages append to it.
                            if (pageNo == 1) {
                                groups1.clear();
                            }
                            groups1.addAll(orderListData.getData());
                            initListView(groups1, myAdapter1, expList1);
                            // An empty list hides the whole pager and shows the no-data panel.
                            if (groups1.size() == 0) {
                                rlNotData.setVisibility(View.VISIBLE);
                                tabViewPager.setVisibility(View.GONE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            } else {
                                rlNotData.setVisibility(View.GONE);
                                rlRefreshNotData.setVisibility(View.GONE);
                                tabViewPager.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 300:
                            if (pageNo == 1) {
                                groups4.clear();
                            }
                            groups4.addAll(orderListData.getData());
                            initListView(groups4, myAdapter4, expList4);
                            if (groups4.size() == 0) {
                                rlNotData.setVisibility(View.VISIBLE);
                                tabViewPager.setVisibility(View.GONE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            } else {
                                rlNotData.setVisibility(View.GONE);
                                tabViewPager.setVisibility(View.VISIBLE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            }
                            break;
                        case 400:
                            if (pageNo == 1) {
                                groups5.clear();
                            }
                            groups5.addAll(orderListData.getData());
                            initListView(groups5, myAdapter5, expList5);
                            if (groups5.size() == 0) {
                                rlNotData.setVisibility(View.VISIBLE);
                                tabViewPager.setVisibility(View.GONE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            } else {
                                rlNotData.setVisibility(View.GONE);
                                tabViewPager.setVisibility(View.VISIBLE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            }
                            break;
                        case 500:
                            if (pageNo == 1) {
                                groups6.clear();
                            }
                            groups6.addAll(orderListData.getData());
                            initListView(groups6, myAdapter6, expList6);
                            if (groups6.size() == 0) {
                                rlNotData.setVisibility(View.VISIBLE);
                                tabViewPager.setVisibility(View.GONE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            } else {
                                rlNotData.setVisibility(View.GONE);
                                tabViewPager.setVisibility(View.VISIBLE);
                                rlRefreshNotData.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // Runs after any tab's load, but it only reads groups2.
                    calulate();
                } else {
                    // A non-zero code shows the no-data panel without a message and leaves the
                    // list unchanged.
                    rlNotData.setVisibility(View.VISIBLE);
                    tabViewPager.setVisibility(View.GONE);
                    rlRefreshNotData.setVisibility(View.GONE);
                }
                break;
            case 1053:
                // A schema 1053 response always fills groups3, the list of the page whose tab sets
                // orderType 200.
                final OrderListData orderListDataS = new Gson().fromJson(obj.toString(), OrderListData.class);
                if (orderListDataS.getCode() == 0) {
                    if (pageNo == 1) {
                        groups3.clear();
                    }
                    groups3.addAll(orderListDataS.getData());
                    initListView(groups3, myAdapter3, expList3);
                    if (groups3.size() == 0) {
                        rlNotData.setVisibility(View.VISIBLE);
                        tabViewPager.setVisibility(View.GONE);
                        rlRefreshNotData.setVisibility(View.GONE);
                    } else {
                        rlNotData.setVisibility(View.GONE);
                        tabViewPager.setVisibility(View.VISIBLE);
                        rlRefreshNotData.setVisibility(View.GONE);
                    }
                    calulate();
                } else {
                    // Unlike the 1009 branch, a failure here shows the server message.
                    ToastUtils.showToast(getActivity(), orderListDataS.getMsg());
                    rlNotData.setVisibility(View.VISIBLE);
                    tabViewPager.setVisibility(View.GONE);
                    rlRefreshNotData.setVisibility(View.GONE);
                }
                break;
            case 1054:
                // A schema 1054 response always fills groups2, the pending-payment list.
                final OrderListData orderPaid = new Gson().fromJson(obj.toString(), OrderListData.class);
                if (orderPaid.getCode() == 0) {
                    if (pageNo == 1) {
                        groups2.clear();
                    }
                    groups2.addAll(orderPaid.getData());
                    //设置初始化数据
                    initListView(groups2, myAdapter2, expList2);
                    if (groups2.size() == 0) {
                        rlNotData.setVisibility(View.VISIBLE);
                        tabViewPager.setVisibility(View.GONE);
                        rlRefreshNotData.setVisibility(View.GONE);
                    } else {
                        rlNotData.setVisibility(View.GONE);
                        rlRefreshNotData.setVisibility(View.GONE);
                        tabViewPager.setVisibility(View.VISIBLE);
                    }
                    // The check-all box is cleared after every load, including appended pages, and
                    // the totals are then recomputed from the restored flags.
                    allCheckBox.setChecked(false);
                    calulate();
                } else {
                    ToastUtils.showToast(getActivity(), orderPaid.getMsg());
                    rlNotData.setVisibility(View.VISIBLE);
                    tabViewPager.setVisibility(View.GONE);
                    rlRefreshNotData.setVisibility(View.GONE);
                }
                break;
            case 2003:
                // Updates isMulti on success; on failure isMulti keeps its previous value.
                final IsMultiData multiData = new Gson().fromJson(obj.toString(), IsMultiData.class);
                if (multiData.getCode() == 0) {
                    isMulti = multiData.isData();
                } else {
                    ToastUtils.showToast(getActivity(), multiData.getMsg());
                }
                Log.e("", "");
                break;
        }
    }

    /**
     * Restores group selection from the data, then refreshes and expands the list and stops its
     * refresh indicator.
     */
    private void initListView(List<OrderListBEntity> group, MyOrderListAdapter mAdapter, PullToRefreshExpandableListView expList) {
        for (int i = 0; i < group.size(); i++) {
            if (group.get(i).getSalesOrder() != null) {
                // The first sales order's flag decides whether the group is marked chosen. The
                // flag is only set to true here and never cleared.
                if (group.get(i).getSalesOrder().get(0).isChoosed()) {
                    group.get(i).setChoosed(true);
                }
            }
        }
        //设置初始化数据
        mAdapter.setGroups(group);
        //设置初始化数据才更新Adapter
        mAdapter.notifyDataSetChanged();
        //初始化后页面显示
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            // ExpandableListView starts with its groups collapsed, so each load expands them all
            // again.
            expList.getRefreshableView().expandGroup(i);
        }
        // 数据加载完成
        expList.onRefreshComplete();
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        rlNotData.setVisibility(View.GONE);
        tabViewPager.setVisibility(View.GONE);
        rlRefreshNotData.setVisibility(View.VISIBLE);
        // Which list started the request is not tracked, so the refresh indicator is stopped on
        // all six.
        expList1.onRefreshComplete();
        expList2.onRefreshComplete();
        expList3.onRefreshComplete();
        expList4.onRefreshComplete();
        expList5.onRefreshComplete();
        expList6.onRefreshComplete();
    }

    @Override
    public void onNoticeRefresh(Object o) {
        super.onNoticeRefresh(o);
        // Reloads the current tab from page 1, so the list is cleared and replaced.
        pageNo = 1;
        if (orderType == 100) {
            urlListener.getSmallOrderToBePaidHeader(orderType, pageNo, pageSize);
        } else if (orderType == 200) {
            urlListener.getSmallOrderToHeader(orderType, pageNo, pageSize);
        } else {
            urlListener.getOrderList(orderType, pageSize, pageNo);
        }
    }
}
