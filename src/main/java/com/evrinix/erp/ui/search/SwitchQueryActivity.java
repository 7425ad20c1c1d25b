/*
 * Serves as the query entry screen with two routes. Tapping the vehicle row opens
 * ModelSelectionActivity, and the query button opens DataQueryActivity once a VIN has been typed.
 */
package com.evrinix.erp.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.zxautopart.R;

public class SwitchQueryActivity extends BaseERPTitleActivity {

    private RelativeLayout rel_query_car;
    private TextView text_query;
    private EditText edit_vin;

    @Override
    public int getConView() {
        return R.layout.activity_data_query;
    }

    @Override
    protected String setPublicTitle() {
        return null;
    }


    @Override
    public void initView() {
        rel_query_car = findViewById(R.id.rel_query_car);
        rel_query_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SwitchQueryActivity.this, ModelSelectionActivity.class));
            }
        });
        text_query = findViewById(R.id.text_query);
        text_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected with a toast. Text made of spaces counts
                // as input and continues to DataQueryActivity.
                if (edit_vin.getText().toString().equals("")) {
                    ToastUtils.showToast(SwitchQueryActivity.this, "请输入vin码查询");
                    return;
                }
                IntentUtils.startActivity(SwitchQueryActivity.this, DataQueryActivity.class);
            }
        });
        // edit_vin is bound after the query listener is registered. That order works because the
        // listener reads the field only when tapped, after initView has finished.
        edit_vin = findViewById(R.id.edit_vin);
    }

    @Override
    public void initData() {

    }
}
