/*
 * Shows return orders in five tabs, each with its own pull-to-refresh expandable list, group list
 * and adapter. Setup puts the five pages into a ViewPager tied to a TabLayout and sends a first
 * request for orderType 0. Choosing a tab maps its index to an orderType and requests page one
 * through urlListener. Pulling a list reloads or pages using the shared pageNo, pageSize and
 * orderType. Each response is parsed in OnProtocalSuccess, added to the group list picked by the
 * orderType current at that moment, and then refreshes that list and toggles the empty-data view;
 * tapping an order opens its detail screen.
 */
package com.evrinix.zxautopart.ui.order.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListData;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.order.OrderFatherDetailsActivity;
import com.evrinix.zxautopart.ui.order.adapter.MyReturnListAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.TabLicenseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Set as the observer of urlListener in getData, so network results come back through the two
 * OnProtocal callbacks near the end of the class.
 */
public class MyReturnFragment extends BaseFragment implements View.OnClickListener {

    private View v;
    private TabLayout tabOrder;
    private ViewPager tabViewPager;
    private List<View> mViewArrays = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    private LinearLayout tabStrip;
    /**
     * Index of the last selected tab, set in onTabSelected; requests and response routing read
     * orderType, not this field.
     */
    private int position; // 选择的是第几个
    /**
     * Status value sent with list requests and used to route responses; onTabSelected maps tab
     * indexes 0 to 4 to 0, 200, 400, 502 and 500.
     */
    private int orderType = 0; //全部
    private RelativeLayout rlNotData; //为空
    /**
     * One-based page number shared by all five tabs. It is reset to 1 on a tab change and on
     * pull-down, raised on pull-up, and stepped back when the server answers with a nonzero code.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Group lists for the five tabs in tab order, so groups4 holds orderType 502 (tab index 3) and
     * groups5 holds 500. Each list is created in getData, handed to its adapter, and then cleared
     * or appended in place.
     */
    private List<OrderListBEntity> groups1;
    private List<OrderListBEntity> groups2;
    private List<OrderListBEntity> groups3;
    private List<OrderListBEntity> groups4;
    private List<OrderListBEntity> groups5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getContext(), R.layout.fragment_my_return, null);
        // initView must run first, because initData and the callbacks use tabOrder, tabViewPager
        // and rlNotData.
        initView();
        initData();
        return v;
    }

    private void initView() {

        tabOrder = v.findViewById(R.id.tab_order_layout);
        tabViewPager = v.findViewById(R.id.tab_order_viewpager);
        rlNotData = v.findViewById(R.id.rl_ohter_not_data);
    }

    private void initData() {
        //一级标题
        getData();
        // Titles in tab order; this order must match the view order in mViewArrays and the index
        // switch in onTabSelected.
        mTabs.add("全部");
        mTabs.add("退货中");
        mTabs.add("已退货");
        mTabs.add("已驳回");
        mTabs.add("已取消");

        View view1 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        expList1 = view1.findViewById(R.id.exp_order_listView);
        myAdapter1 = new MyReturnListAdapter(groups1, getContext());
        expList1.getRefreshableView().setGroupIndicator(null);
        expList1.getRefreshableView().setAdapter(myAdapter1);
        // Expands every group so each order shows its child rows; initListView repeats this after
        // each load, when the list has been filled.
        for (int i = 0; i < myAdapter1.getGroupCount(); i++) {
            expList1.getRefreshableView().expandGroup(i);
        }
        expList1.getRefreshableView().setDividerHeight(5);
        expList1.getRefreshableView().setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_f5f5f5)));
        // Both group and child taps open the whole order. Returning true consumes the tap, so the
        // group is not collapsed by it.
        expList1.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                OrderListBEntity orderList = groups1.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        expList1.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OrderListBEntity orderList = groups1.get(groupPosition);
                intentData(orderList);
                return true;
            }
        });
        // Adds pull-down reload and pull-up paging to this list.
        initSrcoll(expList1);

        View view2 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        expList2 = view2.findViewById(R.id.exp_order_listView);
        myAdapter2 = new MyReturnListAdapter(groups2, getContext());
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

        View view3 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        expList3 = view3.findViewById(R.id.exp_order_listView);
        myAdapter3 = new MyReturnListAdapter(groups3, getContext());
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

        View view4 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        expList4 = view4.findViewById(R.id.exp_order_listView);
        myAdapter4 = new MyReturnListAdapter(groups4, getContext());
        // Only the adapters of the last two tabs, orderType 502 and 500, get setShowMoney(true).
        myAdapter4.setShowMoney(true);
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

        View view5 = View.inflate(getContext(), R.layout.fragment_order_list, null);
        expList5 = view5.findViewById(R.id.exp_order_listView);
        myAdapter5 = new MyReturnListAdapter(groups5, getContext());
        myAdapter5.setShowMoney(true);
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

        mViewArrays.add(view1);
        mViewArrays.add(view2);
        mViewArrays.add(view3);
        mViewArrays.add(view4);
        mViewArrays.add(view5);

        TabLicenseAdapter tabAdapter = new TabLicenseAdapter(mViewArrays, mTabs);
        tabViewPager.setAdapter(tabAdapter);
        // setupWithViewPager builds the tabs from the pager adapter, so custom tab views can only
        // be attached after this call.
        tabOrder.setupWithViewPager(tabViewPager);
        // Replaces each tab's view with the grey order_tab_item view. The call right after this
        // loop recolours the default selected tab, and updateTabTextView depends on these custom
        // views existing.
        for (int i = 0; i < mTabs.size(); i++) {
            TabLayout.Tab tab = tabOrder.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        //设置默认字体颜色
        updateTabTextView(tabOrder.getTabAt(tabOrder.getSelectedTabPosition()), true);

        // Selecting a tab resets paging and reloads page one for that tab. Reselecting does
        // nothing, so a refresh of the same tab comes only from pulling its list.
        tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                updateTabTextView(tab, true);
                // Example: tapping tab index 3 sets orderType 502, so the request below is
                // getSmallRejectList(1, 20) and its reply is stored in groups4.
                switch (position) {
                    case 0:
                        orderType = 0;
                        break;
                    case 1:
                        orderType = 200;
                        break;
                    case 2:
                        orderType = 400;
                        break;
                    case 3:
                        orderType = 502;
                        break;
                    case 4:
                        orderType = 500;
                        break;
                }
                pageSize = 20;
                pageNo = 1;
                // Types 200 and 502 use their own endpoints; every other type, including 0, 400
                // and 500, goes through getReturnOrderExamine with the type as a parameter. The
                // same branch is repeated in both pull handlers of initSrcoll and must be kept in
                // step with this one.
                urlListener.showDialog();
                if (orderType == 200) {
                    urlListener.getSmallReturningList(pageNo, pageSize);
                } else if (orderType == 502) {
                    urlListener.getSmallRejectList(pageNo, pageSize);
                } else {
                    urlListener.getReturnOrderExamine(orderType, pageNo, pageSize);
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

    }

    /**
     * Opens the order detail screen with the order as a Serializable, the current orderType,
     * approve_no 1 and flag true.
     */
    private void intentData(OrderListBEntity orderList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_pos", orderList);
        bundle.putInt("extra_type", orderType);
        bundle.putInt("approve_no", 1);
        bundle.putBoolean("flag", true);
        Intent intent = new Intent(getActivity(), OrderFatherDetailsActivity.class);
        intent.putExtras(bundle);
        // The intent is started from the host Activity, so the result for request code 10 is
        // delivered to the Activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 10);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Builds the grey 12sp title view for one tab from mTabs; currentPosition must be a valid
     * index into mTabs.
     */
    private View getTabView(int currentPosition) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.order_tab_item, null);
        TextView tv = v.findViewById(R.id.tv_top_item);
        tv.setText(mTabs.get(currentPosition));
        tv.setTextColor(getContext().getResources().getColor(R.color.color_999));
        tv.setTextSize(12);
        return v;
    }

    /**
     * 改变字体颜色
     *
     * @param tab         标签
     * @param isSelect    是否选择
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Throws if the tab has no custom view, so every tab must have had getTabView applied
        // before this is called.
        TextView tabSelect = tab.getCustomView().findViewById(R.id.tv_top_item);
        tabSelect.setText(tab.getText());
        //改变tabText颜色
        if (isSelect) {
            // Selected tabs turn red and others grey; the size stays 12 in both cases.
            tabSelect.setTextColor(getContext().getResources().getColor(R.color.color_ff3b30));
            tabSelect.setTextSize(12);
        } else {
            tabSelect.setTextColor(getContext().getResources().getColor(R.color.color_999));
            tabSelect.setTextSize(12);
        }

    }
    /**
     * List views and adapters are numbered like the group lists, 1 to 5 in tab order.
     */
    private PullToRefreshExpandableListView expList1;
    private PullToRefreshExpandableListView expList2;
    private PullToRefreshExpandableListView expList3;
    private PullToRefreshExpandableListView expList4;
    private PullToRefreshExpandableListView expList5;
    private MyReturnListAdapter myAdapter1;
    private MyReturnListAdapter myAdapter2;
    private MyReturnListAdapter myAdapter3;
    private MyReturnListAdapter myAdapter4;
    private MyReturnListAdapter myAdapter5;

    /**
     * 上拉加载下拉刷新监听
     */
    private void initSrcoll(PullToRefreshExpandableListView expList) {
        // BOTH enables pull-down to reload and pull-up to load the next page on the same list.
        expList.setMode(PullToRefreshBase.Mode.BOTH);
        expList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down always asks for page one, so the success handler clears the list
                // before adding the new orders.
                pageNo = 1;
                if (orderType == 200) {
                    urlListener.getSmallReturningList(pageNo, pageSize);
                } else if (orderType == 502) {
                    urlListener.getSmallRejectList(pageNo, pageSize);
                } else {
                    urlListener.getReturnOrderExamine(orderType, pageNo, pageSize);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // pageNo is raised before the request. Only the nonzero-code branch of
                // OnProtocalSuccess steps it back: a failed pull from page 2 to 3 leaves pageNo at
                // 2, and the next pull asks for 3 again. OnProtocalError does not change pageNo.
                pageNo++;
                if (orderType == 200) {
                    urlListener.getSmallReturningList(pageNo, pageSize);
                } else if (orderType == 502) {
                    urlListener.getSmallRejectList(pageNo, pageSize);
                } else {
                    urlListener.getReturnOrderExamine(orderType, pageNo, pageSize);
                }
            }
        });
    }

    private void getData() {
        // Fresh empty lists. The adapters built afterwards receive these same instances, and later
        // loads change them in place.
        groups1 = new ArrayList<>();
        groups2 = new ArrayList<>();
        groups3 = new ArrayList<>();
        groups4 = new ArrayList<>();
        groups5 = new ArrayList<>();
        // urlListener is created here with this fragment as its observer, so results return
        // through OnProtocalSuccess and OnProtocalError.
        urlListener = new UrlsListener(getActivity());
        urlListener.setObserver(this);
        urlListener.showDialog();
        // The first load always asks for type 0 with the current pageNo and pageSize, which are 1
        // and 20 on a new fragment.
        urlListener.getReturnOrderExamine(0, pageNo, pageSize);
    }

    /**
     * 获取成功的回调
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // On a protocol error every list stops its refresh indicator, because the handler does not
        // track which list started the request.
        super.OnProtocalError(errorCode, curSchema, e);
        expList1.onRefreshComplete();
        expList2.onRefreshComplete();
        expList3.onRefreshComplete();
        expList4.onRefreshComplete();
        expList5.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // Only responses with one of these three schema values are parsed here; all others go only
        // through the base class.
        if (curSchema == 1050 || curSchema == 1067 || curSchema == 2008) {
            Log.e("", "");
            // The response body is taken from obj.toString() and parsed with Gson.
            OrderListData orderListBean = new Gson().fromJson(obj.toString(), OrderListData.class);
            // Code 0 means success. The switch uses orderType at the moment the reply arrives, not
            // the type the request was sent with.
            if (orderListBean.getCode() == 0) {
                switch (orderType) {
                    case 0:
                        // Page one replaces the list and later pages append to it. Example: pageNo
                        // 2 with 20 new orders turns a 20-item list into 40.
                        if (pageNo == 1) {
                            groups1.clear();
                        }
                        groups1.addAll(orderListBean.getData());
                        initListView(groups1, myAdapter1, expList1);
                        // An empty list shows rlNotData and hides the whole ViewPager; a non-empty
                        // list does the reverse. The same check is repeated in each case below.
                        if (groups1.size() == 0) {
                            rlNotData.setVisibility(View.VISIBLE);
                            tabViewPager.setVisibility(View.GONE);
                        } else {
                            rlNotData.setVisibility(View.GONE);
                            tabViewPager.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 200:
                        if (pageNo == 1) {
                            groups2.clear();
                        }
                        groups2.addAll(orderListBean.getData());
                        initListView(groups2, myAdapter2, expList2);
                        if (groups2.size() == 0) {
                            rlNotData.setVisibility(View.VISIBLE);
                            tabViewPager.setVisibility(View.GONE);
                        } else {
                            rlNotData.setVisibility(View.GONE);
                            tabViewPager.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 400:
                        if (pageNo == 1) {
                            groups3.clear();
                        }
                        groups3.addAll(orderListBean.getData());
                        initListView(groups3, myAdapter3, expList3);
                        if (groups3.size() == 0) {
                            rlNotData.setVisibility(View.VISIBLE);
                            tabViewPager.setVisibility(View.GONE);
                        } else {
                            rlNotData.setVisibility(View.GONE);
                            tabViewPager.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 502:
                        if (pageNo == 1) {
                            groups4.clear();
                        }
                        groups4.addAll(orderListBean.getData());
                        initListView(groups4, myAdapter4, expList4);
                        if (groups4.size() == 0) {
                            rlNotData.setVisibility(View.VISIBLE);
                            tabViewPager.setVisibility(View.GONE);
                        } else {
                            rlNotData.setVisibility(View.GONE);
                            tabViewPager.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 500:
                        if (pageNo == 1) {
                            groups5.clear();
                        }
                        groups5.addAll(orderListBean.getData());
                        initListView(groups5, myAdapter5, expList5);
                        if (groups5.size() == 0) {
                            rlNotData.setVisibility(View.VISIBLE);
                            tabViewPager.setVisibility(View.GONE);
                        } else {
                            rlNotData.setVisibility(View.GONE);
                            tabViewPager.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            } else {
                // On a nonzero code the message is shown and pageNo goes back one page, never
                // below 1. All five lists then stop refreshing, and the empty-data view replaces
                // the pager whatever the current list holds.
                ToastUtils.showToast(getActivity(), orderListBean.getMsg());
                if (pageNo > 1) {
                    pageNo--;
                }
                expList1.onRefreshComplete();
                expList2.onRefreshComplete();
                expList3.onRefreshComplete();
                expList4.onRefreshComplete();
                expList5.onRefreshComplete();
                rlNotData.setVisibility(View.VISIBLE);
                tabViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes one tab after its group list has changed: it marks chosen parents, rebinds the
     * adapter, expands every group again and stops the refresh indicator.
     */
    private void initListView(List<OrderListBEntity> group, MyReturnListAdapter mAdapter, PullToRefreshExpandableListView expList) {
        //判断子列表里有没有选择,有就把父列表选择
        for (int i = 0; i < group.size(); i++) {
            // A parent is marked chosen when its first sales order is chosen. Other children are
            // not checked, and a parent that is already chosen is never reset to false here.
            if (group.get(i).getSalesOrder() != null && group.get(i).getSalesOrder().size() > 0) {
                // The first sales order entry is cast to OrderListxiaobEntity, so an entry of
                // another type would throw ClassCastException.
                if (((OrderListxiaobEntity) group.get(i).getSalesOrder().get(0)).isChoosed()) {
                    group.get(i).setChoosed(true);
                }
            }
        }
        // setGroups receives the list this adapter was built with, and notifyDataSetChanged then
        // redraws it.
        mAdapter.setGroups(group);
        mAdapter.notifyDataSetChanged();
        // Groups are expanded after notifyDataSetChanged so that newly added groups open as well.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            expList.getRefreshableView().expandGroup(i);
        }
        expList.onRefreshComplete();
    }
}
