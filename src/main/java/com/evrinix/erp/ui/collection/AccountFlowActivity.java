/*
 * Account transaction history screen that gives BaseERPTitleActivity its layout and title.
 * initView and initData are empty, so the screen loads and binds nothing itself.
 */
package com.evrinix.erp.ui.collection;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.me.adapter.AccountAdapter;

/**
 * 账户流水
 */
public class AccountFlowActivity extends BaseERPTitleActivity {

    private AccountAdapter accountAdapter;

    @Override
    public int getConView() {
        return R.layout.activity_account_flow;
    }

    @Override
    protected String setPublicTitle() {
        return "账户流水";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
