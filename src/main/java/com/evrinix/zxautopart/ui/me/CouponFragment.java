/*
 * Loads one coupon list, chosen by the listType argument, into an expandable pull-to-refresh list.
 * onCreateView binds the views. initData then reads the argument, sends the page-1 request and
 * builds the adapter over an empty groups list. Responses of type 1021 replace or extend the
 * groups, expand each group, and write a child count into a tab title of the parent activity. The
 * fragment must be created with a listType argument and hosted by CouponActivity, which the
 * response handler casts to.
 */
package com.evrinix.zxautopart.ui.me;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.CouponBean;
import com.zx.basecore.bean.CouponEntity;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.me.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    private PullToRefreshExpandableListView snap_special_list;
    private CouponListAdapter couponAdapter;
    private RelativeLayout rlNotData;
    private TextView img_shop_not;
    /**
     * Chooses both the request and the key read from the response: 0 all, 1 expiring soon, 2 used,
     * -2 expired.
     */
    private int listType = 0;
    /**
     * One-based page number; 1 means a response replaces the groups rather than extending them.
     */
    private int currentPage = 1;
    private List<CouponEntity.PartysBean> groups; //优惠券列表数据
    private boolean type = false; //使用或者去使用的判断

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_coupon, container, false);
        initView();
        initData();
        return v;
    }

    private void initData() {
        listType = getArguments().getInt("listType", 0);
        // getData also replaces groups with a new empty list, and the adapter below is built over
        // that list.
        getData();
        // Lists 2 and -2 leave the flag false; only 0 and 1 turn it on before it is passed to the
        // adapter.
        if (listType == 0 || listType == 1) {
            type = true; // 这里选择是优惠券列表 或者 优惠券即将过期列表
        }

        couponAdapter = new CouponListAdapter(groups,getActivity(),type,listType);
        snap_special_list.getRefreshableView().setGroupIndicator(null);
        snap_special_list.getRefreshableView().setAdapter(couponAdapter);
        snap_special_list.getRefreshableView().setDividerHeight(5);
        snap_special_list.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_f5f5f5)));


    }

    private void getData() {
        groups = new ArrayList<>();
        urlListener = new UrlsListener(getActivity());
        urlListener.setObserver(this);
        urlListener.showDialog();
        // Twenty items per page, the same size the pull handlers use.
        urlListener.getCustomCouponList(listType, currentPage, 20);
    }


    private void initView() {
        snap_special_list = (PullToRefreshExpandableListView) v.findViewById(R.id.snap_special_list);
        rlNotData = (RelativeLayout) v.findViewById(R.id.rl_ohter_not_data);
        img_shop_not = (TextView) v.findViewById(R.id.text_shop_not);

        img_shop_not.setText("暂无优惠券");
        rlNotData.setVisibility(View.GONE);

        snap_special_list.getRefreshableView().setGroupIndicator(null);

        snap_special_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                currentPage = 1;
                // Pull actions reload the coupon list shown, in pages of 20 as the first load.
                urlListener.getCustomCouponList(listType, currentPage, 20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Moves to the next page before asking for it, so that page's response appends to
                // the groups.
                currentPage = currentPage + 1;
                urlListener.getCustomCouponList(listType, currentPage, 20);
            }
        });
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Ends the pull indicator when the request fails.
        snap_special_list.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object response, int responseType) {
        super.OnProtocalSuccess(response, responseType);
        switch (responseType) {
            // Only type 1021 is parsed; every other type goes straight to the delayed refresh
            // completion below.
            case 1021:
                CouponBean couponEntity = new Gson().fromJson(response.toString(), CouponBean.class);
                // Code 0 means success. Any other code shows the server's message and the empty
                // view, whatever page was asked for.
                if (couponEntity.getCode() == 0){
                    // Data is keyed by listType as a string; for example, the expired list reads
                    // key "-2".
                    CouponEntity mcouponEntity = (CouponEntity) couponEntity.getData().get("" + listType);

                    // A response with no parties on page 1 shows the empty view and hides the
                    // list; an empty later page leaves the loaded list shown.
                    if (mcouponEntity.getPartys().size() > 0) {
                        //如果是第一次刷新，就清空
                        if (currentPage == 1)
                        {
                            // Page 1 gets a new list instead of clearing the old one in place.
                            groups = new ArrayList<>();
                        }
                        groups.addAll(mcouponEntity.getPartys());
                        couponAdapter.setGroups(groups);
                        couponAdapter.notifyDataSetChanged(); // at once: expandGroup below reads the new groups


                        // Counts children over every loaded group, not just the new page. For
                        // example, groups with 2, 1 and 4 children give 7.
                        int childCount = 0;
                        for (int i = 0; i < groups.size(); i++) {
                            // Expands each group so its coupons show without tapping the header.
                            snap_special_list.getRefreshableView().expandGroup(i);
                            childCount += couponAdapter.getChildrenCount(i);
                        }

                        CouponActivity activity = (CouponActivity) getActivity();
                        // Writes the count to this list's own tab: index 0 for all and used, index
                        // 1 for expiring and expired.
                        switch (listType)
                        {
                            case 0:
                                activity.setTabTitle(0, "全部(" + childCount + ")");
                                break;
                            case 1:
                                activity.setTabTitle(1, "即将过期(" + childCount + ")");
                                break;
                            case -2:
                                activity.setTabTitle(1, "已过期(" + childCount + ")");
                                break;
                            case 2:
                                activity.setTabTitle(0, "已使用(" + childCount + ")");
                                break;
                        }


                        rlNotData.setVisibility(View.GONE);
                        snap_special_list.setVisibility(View.VISIBLE);

                    } else if (currentPage == 1) {
                        rlNotData.setVisibility(View.VISIBLE);
                        snap_special_list.setVisibility(View.GONE);

                    }
                }else {
                    ToastUtils.showToast(getActivity(),couponEntity.getMsg());
                    rlNotData.setVisibility(View.VISIBLE);
                    snap_special_list.setVisibility(View.GONE);
                }
                break;
        }

        // Ends the pull indicator 300 ms later, after any response type and after failure codes
        // too.
        snap_special_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                snap_special_list.onRefreshComplete();
            }
        }, 300);
    }
}
