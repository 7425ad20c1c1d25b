/*
 * Collection flow screen that supplies its layout and title to BaseERPTitleActivity. With initView
 * and initData empty, it fetches and shows no records itself.
 */
package com.evrinix.erp.ui.collection;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.collection.adapter.CollectionFlowAdapter;
import com.evrinix.zxautopart.R;

/**
 * 收款流水
 */
public class CollectionFlowActivity extends BaseERPTitleActivity {

    private CollectionFlowAdapter adapter;

    @Override
    public int getConView() {
        return R.layout.activity_collection_flow;
    }

    @Override
    protected String setPublicTitle() {
        return "收款流水";
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
