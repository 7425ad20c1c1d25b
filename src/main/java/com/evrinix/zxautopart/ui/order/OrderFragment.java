/*
 * Hosts two child tabs, an order list and a return list, in the fl_order_frame container and
 * switches between them with hide/show transactions on the child fragment manager. onCreateView
 * inflates the layout, then initView binds the views and pads the title below the status bar, then
 * initData builds both tabs and shows the order tab. Tab clicks, onNoticeRefresh and onResume all
 * send refreshes to whichever tab the static curFragment holds. onDestroy clears that static value
 * when it still points at one of this instance's tabs.
 */
package com.evrinix.zxautopart.ui.order;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.utils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.me.OftenInventoryActivity;
import com.evrinix.zxautopart.ui.order.fragment.MyOrderFragment;
import com.evrinix.zxautopart.ui.order.fragment.MyReturnFragment;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Both tabs are created once in initData and kept for the fragment's life, so switching tabs
     * reuses the same instances.
     */
    public MyOrderFragment fragOrder;
    public MyReturnFragment fragReturn;

    private RelativeLayout rlTitle;
    private TextView tvOftenShopping;
    private FragmentManager fragmentManager;
    /**
     * Static, so the value is shared by every OrderFragment; it is cleared on destroy. showFragment
     * compares against it, and onNoticeRefresh/onResume use its type to pick which tab to refresh.
     */
    public static BaseFragment curFragment = new BaseFragment();
    private LinearLayout llGroup;
    private LinearLayout llPostion;
    private TextView tvGroupLine;
    private TextView tvPostionLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v is the root view field inherited from BaseFragment; initView must run before initData,
        // which relies on rlTitle being bound.
        v = inflater.inflate(R.layout.fragment_order, container, false);
        initView();
        initData();
        return v;
    }

    private void initView() {
        rlTitle = ((RelativeLayout) v.findViewById(R.id.rl_order_title));
        llGroup = (LinearLayout) v.findViewById(R.id.ll_group);
        llPostion = (LinearLayout) v.findViewById(R.id.ll_postion);
        llGroup.setOnClickListener(this);
        llPostion.setOnClickListener(this);
        tvGroupLine = (TextView) v.findViewById(R.id.tv_group_line);
        tvPostionLine = (TextView) v.findViewById(R.id.tv_postion_line);
        tvOftenShopping = (TextView) v.findViewById(R.id.tv_often_shopping);
        tvOftenShopping.setOnClickListener(this);

        rlTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ff3b30));
        RelativeLayout rl_order_title_two = (RelativeLayout) v.findViewById(R.id.rl_order_title_two);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_order_title_two.getLayoutParams();
        // Pushes the second title bar down by the status bar height so it is not drawn under the
        // status bar.
        layoutParams.setMargins(0, statusHeight(), 0, 0);
        rl_order_title_two.setLayoutParams(layoutParams);
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    private int statusHeight() {
        // Every failure path (a missing identifier, a negative size or any exception) falls back
        // to 24dp converted to pixels by utils.dp2px.
        try {
            Resources resources = Resources.getSystem();
            //获取状态栏高度的资源id
            int i = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (i == -1) {
                return utils.dp2px(getActivity(), 24);
            }

            i = resources.getDimensionPixelSize(i);
            if (i < 0) {
                return utils.dp2px(getActivity(), 24);
            }
            return i;
        } catch (Exception e) {
            return utils.dp2px(getActivity(), 24);
        }

    }

    private void initData() {
        fragmentManager = getChildFragmentManager();
        fragOrder = new MyOrderFragment();
        fragReturn = new MyReturnFragment();
        // Resets the shared static so the first showFragment call has nothing to hide and always
        // passes its inequality check, instead of hiding a fragment left from an earlier instance.
        curFragment = null;
        showFragment(fragOrder);
        rlTitle.setBackgroundColor(getContext().getResources().getColor(R.color.color_ff3b30));
    }

    private void showFragment(BaseFragment framgent) {
        // Selecting the tab already shown does nothing. Hide/show rather than replace keeps the
        // other tab's view and state alive; a tab is added to fl_order_frame only the first time
        // it is shown.
        if (curFragment != framgent) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            // curFragment is updated before commit, which runs asynchronously, so later instanceof
            // checks see the new tab even while the transaction is still pending.
            curFragment = framgent;
            if (!framgent.isAdded()) {
                transaction.add(R.id.fl_order_frame, framgent).show(framgent).commit();
            } else {
                transaction.show(framgent).commit();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group:
                showFragment(fragOrder);
                // Each switch also asks the newly shown tab to reload; the underline under the
                // selected tab turns white and the other becomes no_color.
                fragOrder.onNoticeRefresh(null);
                tvGroupLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tvPostionLine.setBackgroundColor(getContext().getResources().getColor(R.color.no_color));
                break;
            case R.id.ll_postion:
                showFragment(fragReturn);
                fragReturn.onNoticeRefresh(null);
                tvGroupLine.setBackgroundColor(getContext().getResources().getColor(R.color.no_color));
                tvPostionLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                break;
            case R.id.tv_often_shopping:
                IntentUtils.startActivity(getContext(), OftenInventoryActivity.class);
                break;
        }
    }

    @Override
    public void onNoticeRefresh(Object postObject) {
        super.onNoticeRefresh(postObject);
        // Only the visible tab is refreshed; the null checks cover a notice that arrives before
        // initData has created the tabs.
        if (curFragment instanceof MyOrderFragment && fragOrder != null) {
            fragOrder.onNoticeRefresh(postObject);
        } else if (curFragment instanceof MyReturnFragment && fragReturn != null) {
            fragReturn.onNoticeRefresh(postObject);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this fragment resumes, the visible tab reloads its data.
        if (curFragment instanceof MyOrderFragment) {
            fragOrder.onNoticeRefresh(null);
        } else if (curFragment instanceof MyReturnFragment) {
            fragReturn.onNoticeRefresh(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the field is static, it is cleared only when it still refers to this instance's
        // tab; a selection set by another live OrderFragment is left alone.
        if (curFragment == fragOrder || curFragment == fragReturn) {
            curFragment = null;
        }
    }

}
