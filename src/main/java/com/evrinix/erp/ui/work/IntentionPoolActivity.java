package com.evrinix.erp.ui.work;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;

/**
 * Screen with only a title and the activity_intention_pool layout; initView and initData do
 * nothing.
 */
public class IntentionPoolActivity extends BaseERPTitleActivity {

    @Override
    public int getConView() {
        return R.layout.activity_intention_pool;
    }

    @Override
    protected String setPublicTitle() {
        return "意向池";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
