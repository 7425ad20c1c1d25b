package com.evrinix.erp.ui.work;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.me.CouponFragment;

/**
 * Two-tab pager of CouponFragment pages titled "已使用" and "已过期".
 */
public class InspectDetailActivity extends BaseERPTitleActivity {

    private SlidingTabLayout tab_special_layout;
    private SlidingTabLayout tabLayout;
    private ViewPager tabViewpager;

    @Override
    public int getConView() {
        return R.layout.activity_inspect_detail;
    }

    @Override
    protected String setPublicTitle() {
        return "质检详情";
    }

    @Override
    public void initView() {
        tabViewpager = (ViewPager) findViewById(R.id.tab_special_viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_special_layout);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; pages
        // off screen stop at STARTED.
        tabViewpager.setAdapter(new SnapAdatpter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // The title order must match getItem positions 0 and 1, and the array length must equal
        // getCount.
        tabLayout.setViewPager(tabViewpager, new String[]{"已使用", "已过期"});

    }

    @Override
    public void initData() {

    }


    public class SnapAdatpter extends FragmentStatePagerAdapter {

        public SnapAdatpter(FragmentManager fm) {
            super(fm);
        }

        public SnapAdatpter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a "listType" argument: 2 at position 0 and -2 at position 1. The
            // default branch returns a fragment with no arguments and is never reached while
            // getCount is 2.
            switch (position) {
                case 0:
                    Bundle bundleHadUse = new Bundle();
                    bundleHadUse.putInt("listType", 2);
                    CouponFragment hadUseFragment = new CouponFragment();
                    hadUseFragment.setArguments(bundleHadUse);
                    return hadUseFragment;
                case 1:
                    Bundle bundleHadOverdue = new Bundle();
                    bundleHadOverdue.putInt("listType", -2);
                    CouponFragment overdueFragment = new CouponFragment();
                    overdueFragment.setArguments(bundleHadOverdue);
                    return overdueFragment;
                default:
                    return new CouponFragment();
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of titles passed to setViewPager.
            return 2;
        }
    }
}
