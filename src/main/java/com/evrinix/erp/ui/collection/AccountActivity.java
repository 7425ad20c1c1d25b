/*
 * Reconciliation screen that only supplies its layout and title to BaseERPTitleActivity. initView
 * and initData are empty, so nothing is loaded or bound here.
 */
package com.evrinix.erp.ui.collection;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;

/**
 * 财务对账
 */
public class AccountActivity extends BaseERPTitleActivity {


    @Override
    public int getConView() {
        return R.layout.activity_account;
    }

    @Override
    protected String setPublicTitle() {
        return "财务对账";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
