/*
 * Shows the activity_search_result layout under a fixed title, with empty view and data hooks.
 */
package com.evrinix.erp.ui.search;

import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;

public class SearchResultActivity extends BaseERPTitleActivity {

    @Override
    public int getConView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected String setPublicTitle() {
        return "识别结果";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
