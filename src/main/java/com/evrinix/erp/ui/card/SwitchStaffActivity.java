/*
 * Lets the user pick a service adviser. initData requests the staff list, and the schema 1016
 * reply is parsed by Gson into StaffList. A StaffAdapter is then built whose item-click override
 * returns the picked staff's id and name as "sId" and "sName" with RESULT_OK and closes the
 * screen.
 */
package com.evrinix.erp.ui.card;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.card.adapter.StaffAdapter;
import com.evrinix.erplibrary.bean.StaffList;
import com.evrinix.zxautopart.R;

/**
 * @Descrip: 选择开卡单服务顾问
 */
public class SwitchStaffActivity extends BaseERPTitleActivity {

    private RecyclerView list;

    @Override
    public int getConView() {
        return R.layout.activity_switch_staff;
    }

    @Override
    protected String setPublicTitle() {
        return "选择服务顾问";
    }

    @Override
    public void initView() {

        list = (RecyclerView) findViewById(com.zx.webcode.R.id.list);
    }

    @Override
    public void initData() {
        // The list stays empty until a reply with code 0 arrives, because the adapter is only set
        // in the reply handler.
        urlListener.getStaffList(0);
    }


    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);

        // 1016: staff list response
        if (curSchema == 1016) {
            StaffList staffList  = (new Gson()).fromJson(obj.toString(), StaffList.class);
            if (staffList.getCode() == 0){
                // A new adapter is built for each successful reply, replacing any earlier one.
                StaffAdapter mBrandAdapter = new StaffAdapter(this,staffList.getData()){
                    @Override
                    public void setBrandItemClick(StaffList.DataBean o) {
                        // These extras are what CreateCardActivity reads back when its request
                        // code matches.
                        setResult(RESULT_OK,new Intent()
                                .putExtra("sId",o.getId())
                                .putExtra("sName",o.getName()));
                        finish();
                    }
                };
                list.setAdapter(mBrandAdapter);
                list.setLayoutManager(new LinearLayoutManager(this));
            }
        }
    }
}
