/*
 * Requests customer info for the "cId" intent extra from initData. When the matching response
 * arrives in OnProtocalSuccess, its text is parsed into CustomInfo with Gson.
 */
package com.evrinix.erp.ui.customer;

import com.google.gson.Gson;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erplibrary.bean.CustomInfo;
import com.evrinix.zxautopart.R;

public class CustomerDetailActivity extends BaseERPTitleActivity {

    @Override
    public int getConView() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected String setPublicTitle() {
        return "客户详情";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        urlListener.getCustomerInfo(getIntent().getStringExtra("cId"));
    }


    @Override
    public void OnProtocalSuccess(Object paras, int curSchema) {
        // The superclass handler runs first for every schema, and only schema 1013 is handled
        // here.
        super.OnProtocalSuccess(paras, curSchema);
        // 1013: customer detail response
        if (curSchema == 1013){
            // paras.toString() is parsed as JSON, so paras must be non-null.
            CustomInfo customInfo = new Gson().fromJson(paras.toString(), CustomInfo.class);
            customInfo.getCode();
        }
    }


}
