package com.evrinix.erp.ui.work;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zx.basecore.utils.IntentUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.utils.PopupErpUtils;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.DistingResultData;

import java.util.List;

/**
 * Arrival record for the vehicle passed in under "intentBean". Fuel and mileage go out through
 * separate setArrivalMileage calls, each with the other argument null, so one call carries only
 * one value.
 */
public class ArrivalRecordActivity extends BaseERPTitleActivity implements View.OnClickListener {
    private List<String> popList;
    private PopupErpUtils popupUtils;

    private TextView tvFuel, tv_user_name;
    private ImageView imgFuel;
    private LinearLayout ll_maintain, ll_car_wash, ll_sale, ll_compensate;
    private DistingResultData pubRes;
    private ImageView img_car_icon;
    private TextView tv_disting_brand_name, tv_arrival_car_plate, tv_arrival_vin, tv_text_copy, tv_arrival_code, tv_arrival_type, tv_found_time;
    private EditText et_mileage;
    private RelativeLayout rl_create_card;


    @Override
    public int getConView() {
        return R.layout.activity_arrival_record;
    }

    @Override
    protected String setPublicTitle() {
        return "到店记录";
    }

    @Override
    public void initView() {
        imgFuel = findViewById(R.id.img_fuel_e);
        tvFuel = findViewById(R.id.tv_fuel);
        tvFuel.setOnClickListener(this);
        imgFuel.setOnClickListener(this);

        ll_maintain = findViewById(R.id.ll_maintain);
        ll_car_wash = findViewById(R.id.ll_car_wash);
        ll_sale = findViewById(R.id.ll_sale);
        ll_compensate = findViewById(R.id.ll_compensate);

        ll_maintain.setOnClickListener(this);
        ll_car_wash.setOnClickListener(this);
        ll_sale.setOnClickListener(this);
        ll_compensate.setOnClickListener(this);

        img_car_icon = findViewById(R.id.img_car_icon);
        tv_disting_brand_name = findViewById(R.id.tv_disting_brand_name);
        tv_arrival_car_plate = findViewById(R.id.tv_arrival_car_plate);
        tv_arrival_vin = findViewById(R.id.tv_arrival_vin);
        tv_text_copy = findViewById(R.id.tv_text_copy);
        tv_arrival_code = findViewById(R.id.tv_arrival_code);
        tv_arrival_type = findViewById(R.id.tv_arrival_type);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_found_time = findViewById(R.id.tv_found_time);

        et_mileage = findViewById(R.id.et_mileage);

        rl_create_card = findViewById(R.id.rl_create_card);


    }

    @Override
    public void initData() {
        popupUtils = new PopupErpUtils(this);
        // The launching intent must carry a DistingResultData under "intentBean". Every line below
        // dereferences it without a null check.
        pubRes = (DistingResultData) getIntent().getSerializableExtra("intentBean");
        Glide.with(this).load("").into(img_car_icon);
        // The title is the plate, then "." and the client name, each added only when non-null. A
        // plate with no client gives just the plate; a client name with no plate gives ".name".
        String brandName = "";

        if (pubRes.getLicensePlate() != null) {
            brandName = brandName + pubRes.getLicensePlate();
        }
        if (pubRes.getClient() != null && pubRes.getClient().getName() != null) {
            brandName = brandName + "." + pubRes.getClient().getName();
        }
        tv_disting_brand_name.setText(brandName);
        tv_arrival_car_plate.setText(pubRes.getVehicleTypeName());
        tv_arrival_vin.setText(pubRes.getVinCode());
        tv_arrival_code.setText(pubRes.getId());
        if (pubRes.getClient() != null) {
            tv_user_name.setText(pubRes.getClient().getName());
        }
        tv_found_time.setText(pubRes.getCreateTime());

        // The listener fires on every focus loss, so the same mileage is sent again each time the
        // field is left, even if it did not change.
        et_mileage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 如果焦点丢失且内容非空
                if (!hasFocus && !et_mileage.getText().toString().trim().isEmpty()) {
                    // 提交到店里程
                    urlListener.setArrivalMileage(et_mileage.getText().toString().trim(), null);
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The fuel label and its icon share one handler, so tapping either opens the same picker.
        switch (v.getId()) {
            case R.id.tv_fuel:
            case R.id.img_fuel_e:
                popupUtils.showList("当前油量", "125", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        tvFuel.setText(name);
                        // The picked id goes to setArrivalMileage and the picked name only to the
                        // label. Mileage is passed as null, so this call carries only the fuel
                        // value.
                        urlListener.setArrivalMileage(null, id);
                    }
                });
                break;
            case R.id.ll_maintain:
                IntentUtils.startActivity(this, MaintainSingleActivity.class);
                break;
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // The 5001 response is only logged; no view state changes on it.
        switch (curSchema) {
            case 5001:
                Log.e("arrival", obj.toString());
                break;
        }
    }
}
