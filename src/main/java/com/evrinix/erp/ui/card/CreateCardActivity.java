/*
 * Builds an open-card form for the customer passed as "cId". The screen shows that customer's name
 * and phone from the schema 1013 reply. Tapping the staff name opens SwitchStaffActivity for a
 * result, and the chosen staff id and name come back through onActivityResult. The card text opens
 * SwitchCardActivity without waiting for a result.
 */
package com.evrinix.erp.ui.card;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erplibrary.bean.CustomInfo;
import com.evrinix.zxautopart.R;

public class CreateCardActivity extends BaseERPTitleActivity {

    /**
     * Request code that lets onActivityResult pick out the staff picker's reply.
     */
    private static final int REQUEST_SWITCH_STAFF = 1;

    /**
     * cId comes from the launching intent. sId stays null until a staff member is picked.
     */
    private String cId,sId;

    private ImageView cardDImg;
    private TextView cardDName;
    private TextView cardDPhone;
    private TextView text_staff_name;
    private TextView text_switch_card;


    @Override
    public int getConView() {
        return R.layout.activity_create_card;
    }

    @Override
    protected String setPublicTitle() {
        return "开卡单";
    }

    @Override
    public void initView() {
        cId = getIntent().getStringExtra("cId");
        // The request is sent here in initView, before the text views below are looked up. The
        // reply handler writes to those views.
        urlListener.getCustomerInfo(cId);
        cardDImg = (ImageView) findViewById(R.id.cardDImg);
        cardDName = (TextView) findViewById(R.id.cardDName);
        cardDPhone = (TextView) findViewById(R.id.cardDPhone);
        text_staff_name = (TextView) findViewById(R.id.text_staff_name);
        text_switch_card = (TextView) findViewById(R.id.text_switch_card);
        text_staff_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(CreateCardActivity.this, SwitchStaffActivity.class), REQUEST_SWITCH_STAFF);
            }
        });
    }

    @Override
    public void initData() {

        text_switch_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without a request code, so nothing from the card screen comes back here.
                startActivity(new Intent(CreateCardActivity.this, SwitchCardActivity.class));
            }
        });

    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // 1013: customer info response
        if (curSchema == 1013) {
            Log.i("BaseData",obj.toString());
            CustomInfo customInfo  = (new Gson()).fromJson(obj.toString(), CustomInfo.class);
            if (customInfo.getCode() == 0){
                cardDName.setText(customInfo.getData().getName());
                cardDPhone.setText(customInfo.getData().getPhone());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data updates the staff. Backing out of the picker keeps the
        // previous sId and name.
        if (requestCode == REQUEST_SWITCH_STAFF && resultCode == RESULT_OK){
            if (data !=null){
                // The keys "sId" and "sName" match the extras SwitchStaffActivity puts in its
                // result.
                sId = data.getStringExtra("sId");
                text_staff_name.setText(data.getStringExtra("sName"));
            }
        }
    }
}
