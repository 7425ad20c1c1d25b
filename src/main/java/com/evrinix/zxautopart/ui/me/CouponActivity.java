/*
 * Hosts two coupon tabs in a ViewPager under a SlidingTabLayout. Each tab is a CouponFragment
 * whose listType argument chooses the list: 0 and 1 for the default pair, 2 and -2 for the
 * usage-record pair. CouponFragment later calls setTabTitle to add item counts to the tab labels.
 * The text button in the title bar opens a second copy of this activity in record mode.
 */
package com.evrinix.zxautopart.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;

/**
 * 优惠券
 * 主要逻辑：
 * 1.首先看type是不是为true，如果为true就是只显示两个tab（已使用，已过期）
 * 如果为false，就显示tab（全部，即将过期），右侧显示文字“使用记录”
 * 2.CouponFragment 需要接受一个参数 listType, 查询的接口是 getCustomCouponList
 */

public class CouponActivity extends BaseTitleActivity {
    private ViewPager tabViewpager;
    private SlidingTabLayout tabLayout;

    @Override
    public int getConView() {
        return R.layout.activity_coupon;
    }

    @Override
    protected String setPublicTitle() {
        return "我的优惠券";
    }

    @Override
    public void initView() {
        tabViewpager = (ViewPager) findViewById(R.id.tab_special_viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_special_layout);
        // The extra defaults to false when absent, which gives the default pair of tabs.
        boolean type = getIntent().getBooleanExtra("type", false);

        if (type)
        {
            // Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the page on screen is resumed.
            tabViewpager.setAdapter(new SnapAdatpter(getSupportFragmentManager(), 1));
            tabLayout.setViewPager(tabViewpager, new String[]{"已使用", "已过期"});
            // In record mode the page title itself is replaced with "使用记录".
            tvTitle.setText("使用记录");
        } else
        {
            tvSend.setText("使用记录");
            // Starts a new CouponActivity with type true on top of this one, instead of switching
            // tabs in place.
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(CouponActivity.this, CouponActivity.class).
                            putExtra("type", true));
                }
            });
            tabViewpager.setAdapter(new SnapFragmentAdatpter(getSupportFragmentManager(),1));
            tabLayout.setViewPager(tabViewpager, new String[]{"全部", "即将过期"});
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Pages for record mode: position 0 is the used list (listType 2) and position 1 the expired
     * list (listType -2).
     */
    public class SnapAdatpter extends FragmentStatePagerAdapter {

        public SnapAdatpter(FragmentManager fm)
        {
            super(fm);
        }

        public SnapAdatpter(FragmentManager fm, int behavior)
        {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position)
        {

            switch (position)
            {
                case 0:
                    Bundle b1 = new Bundle();
                    b1.putInt("listType", 2);
                    CouponFragment fragment1 = new CouponFragment();
                    fragment1.setArguments(b1);
                    return fragment1;
                case 1:
                    //已过期
                    Bundle b2 = new Bundle();
                    b2.putInt("listType", -2);
                    CouponFragment fragment2 = new CouponFragment();
                    fragment2.setArguments(b2);
                    return fragment2;

                default:
                    // getCount returns 2, so the pager only asks for positions 0 and 1.
                    return new CouponFragment();
            }
        }

        @Override
        public int getCount()
        {
            return 2;
        }
    }

    /**
     * Replaces one tab's label. The position must be an existing tab index, 0 or 1, as it is when
     * CouponFragment adds its counts.
     */
    public void setTabTitle(int position, String title)
    {
        tabLayout.getTitleView(position).setText(title);
    }

    /**
     * Pages for default mode: position 0 is all coupons (listType 0) and position 1 those expiring
     * soon (listType 1).
     */
    public class SnapFragmentAdatpter extends FragmentStatePagerAdapter {

        public SnapFragmentAdatpter(FragmentManager fm)
        {
            super(fm);
        }

        public SnapFragmentAdatpter(FragmentManager fm, int behavior)
        {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position)
        {

            switch (position)
            {
                case 0:
                    Bundle b = new Bundle();
                    b.putInt("listType", 0);
                    CouponFragment fragment = new CouponFragment();
                    fragment.setArguments(b);
                    return fragment;
                case 1:
                    //即将过期
                    Bundle b1 = new Bundle();
                    b1.putInt("listType", 1);
                    CouponFragment fragment1 = new CouponFragment();
                    fragment1.setArguments(b1);
                    return fragment1;
                default:
                    return new CouponFragment();
            }
        }

        @Override
        public int getCount()
        {
            return 2;
        }
    }
}
