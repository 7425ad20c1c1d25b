package com.evrinix.zxautopart.ui.order;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.order.fragment.MyOrderFragment;

/**
 * 我的订单：the order list on its own screen (opened after a payment), hosting MyOrderFragment the
 * way OrderFragment does in the 订单 tab.
 */
public class MyOrderListActivity extends BaseTitleActivity {

    private MyOrderFragment fragOrder;

    @Override
    public int getConView() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected String setPublicTitle() {
        return "我的订单";
    }

    @Override
    public void initView() {
        tvSend.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_my_order_list);
        if (restored instanceof MyOrderFragment) {
            fragOrder = (MyOrderFragment) restored;
        } else {
            fragOrder = new MyOrderFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_my_order_list, fragOrder)
                    .commit();
        }
    }

    /**
     * MyOrderFragment opens the order details through the activity (request 10); a changed order
     * reloads the current tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK && fragOrder != null && fragOrder.isAdded()) {
            fragOrder.onNoticeRefresh(null);
        }
    }
}
