/*
 * Shows the name and phone of the customer whose id arrives as the "cId" extra. initData asks
 * urlListener for that customer's info. The reply comes back through OnProtocalSuccess, where Gson
 * parses it into CustomInfo and the text views are filled.
 */
package com.evrinix.erp.ui.card;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erplibrary.bean.CustomInfo;
import com.evrinix.zxautopart.R;

public class CardDetailActivity extends BaseERPTitleActivity {

    private String cId;

    private ImageView cardDImg;
    private TextView cardDName;
    private TextView cardDPhone;



    @Override
    public int getConView() {
        return R.layout.activity_card_detail;
    }
    @Override
    protected String setPublicTitle() {
        return "开卡单";
    }

    @Override
    public void initView() {
        // actionbar_jump is inherited from BaseERPTitleActivity; only its text colour is changed
        // here.
        actionbar_jump.setTextColor(getResources().getColor(com.zx.basecore.R.color.color_2C74F9));
        cardDImg = (ImageView) findViewById(R.id.cardDImg);
        cardDName = (TextView) findViewById(R.id.cardDName);
        cardDPhone = (TextView) findViewById(R.id.cardDPhone);
    }

    @Override
    public void initData() {
        cId = getIntent().getStringExtra("cId");
        urlListener.getCustomerInfo(cId);
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // 1013: customer info response
        if (curSchema == 1013) {
            CustomInfo customInfo  = (new Gson()).fromJson(obj.toString(), CustomInfo.class);
            // A non-zero code leaves both text views as the layout defines them.
            if (customInfo.getCode() == 0){
                cardDName.setText(customInfo.getData().getName());
                cardDPhone.setText(customInfo.getData().getPhone());
            }
        }
    }
}
