/*
 * Shows the order list screen: it supplies the layout and title text to BaseTitleActivity, and its
 * view and data setup steps do nothing.
 */
package com.evrinix.zxautopart.ui.me;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;

/**
 * 我的订单的 Activity
 */

public class MyOrderActivity extends BaseTitleActivity {
    @Override
    public int getConView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected String setPublicTitle() {
        return "订单列表";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

}
