/*
 * Collection detail screen that gives BaseERPTitleActivity its layout and title. initView and
 * initData are empty, so no data is loaded.
 */
package com.evrinix.erp.ui.collection;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;

/**
 * 收款明细详情
 */
public class CollectionDetailActivity extends BaseERPTitleActivity {


    @Override
    public int getConView() {
        return R.layout.activity_collection_detail;
    }

    @Override
    protected String setPublicTitle() {
        return "收款明细详情";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
