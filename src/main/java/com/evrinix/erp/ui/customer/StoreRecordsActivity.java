/*
 * Shows the store visit records screen; it only supplies the layout activity_store_records and the
 * title, and initView and initData do nothing.
 */
package com.evrinix.erp.ui.customer;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;

/**
 * 到店记录
 * StoreRecordsActivity
 */
public class StoreRecordsActivity extends BaseERPTitleActivity {
    @Override
    public int getConView() {
        return R.layout.activity_store_records;
    }

    @Override
    protected String setPublicTitle() {
        return "到店记录";
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
