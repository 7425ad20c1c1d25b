/*
 * Hosts a four-page screen where a bottom TabLayout drives a NoScrollViewPager. onCreate inflates
 * the layout, and initView then installs a fragment adapter, links the tabs to the pager, and
 * replaces the generated tabs with custom icon-and-label views built by tabItem. The steps must
 * run in this order: setupWithViewPager creates tabs from the adapter, so removeAllTabs has to
 * follow it, and the custom tabs must then be added in the same order as the adapter's page
 * indices.
 */
package com.evrinix.erp;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zx.basecore.view.NoScrollViewPager;
import com.evrinix.erp.ui.home.ErpFragment;
import com.evrinix.erp.ui.home.ErpUserFragment;
import com.evrinix.erp.ui.home.NewsFragment;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.shopping.ShoppingFragment;

public class ErpMainActivity extends AppCompatActivity {
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_main);
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED and the others stay at STARTED. A state pager adapter can call getItem again to
        // rebuild a page, so each call returns a new instance.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // The page index must match the tab order set up below: 0 home, 1 messages, 2
                // cart, 3 user.
                switch (i) {
                    case 0:
                        return new ErpFragment();
                    case 1:
                        return new NewsFragment();
                    case 2:
                        // The flag travels in the fragment's arguments, so it is still present if
                        // the fragment is recreated from saved state.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("erp", true);
                        ShoppingFragment shoppingFragment = new ShoppingFragment();
                        shoppingFragment.setArguments(bundle);
                        return shoppingFragment;
                    case 3:
                        return new ErpUserFragment();
                }
                // Only reached for an index outside 0..3, which getCount prevents.
                return null;
            }

            @Override
            public int getCount() {
                // Must stay equal to the number of switch cases and tabItem calls.
                return 4;
            }
        });
        // Wires selection both ways by position; those listeners stay registered after
        // removeAllTabs, so the custom tabs still switch pages.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 4 means all four pages stay within range of any current page, so none of them
        // is destroyed after it is first built.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.removeAllTabs();//清除原有的选项卡
        tabItem("首页", com.evrinix.erplibrary.R.mipmap.homed, com.evrinix.erplibrary.R.mipmap.homed);
        tabItem("消息", com.evrinix.erplibrary.R.mipmap.news, com.evrinix.erplibrary.R.mipmap.news);
        tabItem("购物车", com.evrinix.erplibrary.R.mipmap.shopping_cart, com.evrinix.erplibrary.R.mipmap.shopping_cart);
        tabItem("我的", com.evrinix.erplibrary.R.mipmap.my, com.evrinix.erplibrary.R.mipmap.my);
    }

    /**
     * Builds one tab as a TextView with an icon above its label, using select for the pressed and
     * selected states and normal otherwise.
     */
    private void tabItem(String name, int select, int normal) {
        TextView tv = new TextView(this);
        tv.setText(name);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        // The colors are parallel to states below: entry 0 is pressed, 1 is selected, 2 is the
        // default.
        int[] colors = new int[]{ContextCompat.getColor(this, com.zx.basecore.R.color.color_2C74F9), ContextCompat.getColor(this, com.zx.basecore.R.color.color_2C74F9), ContextCompat.getColor(this, com.evrinix.erplibrary.R.color.color_7A869A)};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_selected};
        // The empty set matches every state and the first match wins, so it must come last. For
        // example, a selected tab that is not pressed skips entry 0 and takes entry 1.
        states[2] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        tv.setTextColor(colorList);
        StateListDrawable selector = new StateListDrawable();
        // The drawable states also resolve by first match in the order they are added, so the
        // empty-set fallback is added last.
        selector.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, select));
        selector.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(this, select));
        selector.addState(new int[]{}, ContextCompat.getDrawable(this, normal));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, selector, null, null);
        // addTab appends, so the call order in initView fixes each tab's position.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tv));
    }
}
