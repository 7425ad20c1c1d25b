package com.evrinix.erp.ui.work;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.customer.EditCarActivity;
import com.evrinix.erp.ui.scan.ScanAllActivity;
import com.evrinix.erp.ui.scan.ScanOneActivity;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.DistingResultData;

import java.io.File;

/**
 * ERP系统---识别结果界面
 */
public class DistinguishResultActivity extends BaseERPTitleActivity implements View.OnClickListener {

    private TextView tvTips, tv_grey_sideline, tv_blue_sideline, tvNewPlate, tvNewVin;
    private RelativeLayout rlServe, rlNewCar;
    private ImageView img_intercept;
    private RelativeLayout rlInputVin;
    private RelativeLayout rlInputCarLicense;
    private LinearLayout llBottomBtn;
    private EditText editVin;
    private EditText etInput1, etInput2, etInput3, etInput4, etInput5, etInput6, etInput7, etInput8;
    private RelativeLayout rlCarInfo;
    private ImageView imgIcon;
    private TextView tvBrandName, tvModel, tvPhone, tvType;


    /**
     * Holds the 1-based index (1..8) of the plate box that last gained focus. dispatchKeyEvent
     * uses it to step back on delete.
     */
    private int etSelected = 1;
    /**
     * Set to true only by a 5000 response for a plate (vinType 1) whose data has an id. While
     * true, the new-car button opens the arrival record instead of the car editor.
     */
    private boolean isPickCar = false;
    /**
     * Stays null until a 5000 response is parsed. The serve and pick-car branches in onClick read
     * it without a check.
     */
    private PublicEntity<DistingResultData> pubRes;

    //自定义数据
    private int vinType;
    private String vinCode;


    @Override
    public int getConView() {
        return R.layout.activity_distinguish_result;
    }

    @Override
    protected String setPublicTitle() {
        return "识别结果";
    }

    @Override
    public void initView() {
        editVin = findViewById(R.id.edit_distinguish_vin);
        img_intercept = findViewById(R.id.img_intercept);
        rlServe = findViewById(R.id.rl_distinguish_serve);
        rlNewCar = findViewById(R.id.rl_distinguish_new_car);
        rlServe.setOnClickListener(this);
        rlNewCar.setOnClickListener(this);
        tvTips = findViewById(R.id.tv_tips);
        rlInputVin = findViewById(R.id.rl_vin_input);
        rlInputCarLicense = findViewById(R.id.rl_car_license_input);
        llBottomBtn = findViewById(R.id.ll_bottom_btn);
        tvNewPlate = findViewById(R.id.tv_plate_new_car);
        tvNewVin = findViewById(R.id.tv_vin_new_car);
        //输入车牌框
        etInput1 = findViewById(R.id.tv_input_1);
        etInput2 = findViewById(R.id.tv_input_2);
        etInput3 = findViewById(R.id.tv_input_3);
        etInput4 = findViewById(R.id.tv_input_4);
        etInput5 = findViewById(R.id.tv_input_5);
        etInput6 = findViewById(R.id.tv_input_6);
        etInput7 = findViewById(R.id.tv_input_7);
        etInput8 = findViewById(R.id.tv_input_8);
        rlCarInfo = findViewById(R.id.rl_car_info);
        imgIcon = findViewById(R.id.img_car_icon);
        tvBrandName = findViewById(R.id.tv_disting_brand_name);
        tvModel = findViewById(R.id.tv_car_model);
        tvPhone = findViewById(R.id.tv_disting_phone);
        tvType = findViewById(R.id.tv_disting_type);
        tv_grey_sideline = findViewById(R.id.tv_grey_sideline);
        tv_blue_sideline = findViewById(R.id.tv_blue_sideline);
    }

    @Override
    public void initData() {
        vinType = getIntent().getIntExtra("approve_no", 0);
        vinCode = getIntent().getStringExtra("goodVinCode");
        // Shows the captured image only when ScanAllActivity.currentPath is set.
        if (ScanAllActivity.currentPath != null) {
            File file = new File(ScanAllActivity.currentPath);
            img_intercept.setImageURI(Uri.fromFile(file));
        }
        if (vinType == 1) {
            tvTips.setText("识别到车牌号");
            rlInputVin.setVisibility(View.GONE);
            rlInputCarLicense.setVisibility(View.VISIBLE);
            int index = 0;
            // For a plate the code is the first argument and the second is null; the VIN branch
            // swaps them.
            urlListener.getInfoByVIN(vinCode, null);
            // Puts one character in each box. Characters past the eighth are dropped, and a
            // shorter code leaves the later boxes untouched. For example, a seven-character plate
            // fills boxes 1 to 7 and leaves box 8 empty.
            for (char c : vinCode.toCharArray()) {
                switch (index) {
                    case 0:
                        etInput1.setText(c + "");
                        break;
                    case 1:
                        etInput2.setText(c + "");
                        break;
                    case 2:
                        etInput3.setText(c + "");
                        break;
                    case 3:
                        etInput4.setText(c + "");
                        break;
                    case 4:
                        etInput5.setText(c + "");
                        break;
                    case 5:
                        etInput6.setText(c + "");
                        break;
                    case 6:
                        etInput7.setText(c + "");
                        break;
                    case 7:
                        etInput8.setText(c + "");
                        break;
                }
                index++;
            }

        } else if (vinType == 2) {
            tvTips.setText("识别到VIN码");
            rlInputVin.setVisibility(View.VISIBLE);
            rlInputCarLicense.setVisibility(View.GONE);
            editVin.setText(vinCode);
            urlListener.getInfoByVIN(null, vinCode);
        }

        setImgJump(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回为重新选择
                IntentUtils.startActivity(DistinguishResultActivity.this, ScanOneActivity.class);
            }
        });

        editVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 仅在内容变化时重设文本，避免监听递归触发
                String upper = s.toString().toUpperCase();
                // setText re-enters afterTextChanged. The second pass finds the text already
                // uppercase and stops, so typing "a" costs exactly one extra pass.
                if (!upper.equals(s.toString())) {
                    editVin.setText(upper);
                }
            }
        });

        //初始化输入车牌事件
        initTextChanged(etInput1, etInput2);
        initTextChanged(etInput2, etInput3);
        initTextChanged(etInput3, etInput4);
        initTextChanged(etInput4, etInput5);
        initTextChanged(etInput5, etInput6);
        initTextChanged(etInput6, etInput7);
        initTextChanged(etInput7, etInput8);

        //处理TextView焦点切换
        initFocusChange(etInput1, 1);
        initFocusChange(etInput2, 2);
        initFocusChange(etInput3, 3);
        initFocusChange(etInput4, 4);
        initFocusChange(etInput5, 5);
        initFocusChange(etInput6, 6);
        initFocusChange(etInput7, 7);
        initFocusChange(etInput8, 8);
    }

    //初始化EditText监听
    private void initTextChanged(EditText edText, EditText nextInput) {
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as a box cleared by the delete handling, leaves focus where it
                // is. Only a non-empty box hands focus on.
                if (s.toString().isEmpty()) {
                    return;
                }
                // Every non-empty change moves focus, including one from setText, not just typing.
                nextInput.requestFocus();
            }
        });
    }

    //初始化光标监听
    private void initFocusChange(EditText etText, final int index) {
        etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSelected = index;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_distinguish_serve:
                Intent intentArrival = new Intent(this, ArrivalRecordActivity.class);
                // Requires a parsed 5000 response; pubRes is read without a null check.
                PublicEntity<DistingResultData> distingData = pubRes;
                intentArrival.putExtra("intentBean", distingData.getData());
                IntentUtils.startIntentActivity(this, intentArrival);
                break;
            case R.id.rl_distinguish_new_car:
                // Once a known plate has been found, the new-car button behaves like the serve
                // button and opens the arrival record.
                if (isPickCar) {
                    Intent intentDisting = new Intent(this, ArrivalRecordActivity.class);
                    PublicEntity<DistingResultData> disting = pubRes;
                    intentDisting.putExtra("intentBean", disting.getData());
                    IntentUtils.startIntentActivity(this, intentDisting);
                } else {
                    Intent intent = new Intent(this, EditCarActivity.class);
                    if (vinType == 1) {
                        String CarPlate1 = etInput1.getText().toString();
                        String CarPlate2 = etInput2.getText().toString();
                        String CarPlate3 = etInput3.getText().toString();
                        String CarPlate4 = etInput4.getText().toString();
                        String CarPlate5 = etInput5.getText().toString();
                        String CarPlate6 = etInput6.getText().toString();
                        String CarPlate7 = etInput7.getText().toString();
                        String CarPlate8 = etInput8.getText().toString();
                        // Box 8 is optional and only the first seven boxes are required. A
                        // seven-character plate passes, and an eighth character is appended when
                        // present.
                        if (CarPlate1.isEmpty() || CarPlate2.isEmpty() || CarPlate3.isEmpty()
                                || CarPlate4.isEmpty() || CarPlate5.isEmpty() ||
                                CarPlate6.isEmpty() || CarPlate7.isEmpty()) {
                            ToastUtils.showToast(this, "车牌号不能为空");
                            return;
                        }
                        // Seven filled boxes and an empty eighth give a seven-character string.
                        String carPlate = CarPlate1 + CarPlate2 + CarPlate3 + CarPlate4 + CarPlate5 + CarPlate6 + CarPlate7 + CarPlate8;
                        intent.putExtra("intentCarPlate", carPlate);
                    } else if (vinType == 2) {
                        // The VIN is sent as typed, already uppercased by the watcher above.
                        intent.putExtra("intentCarVin", editVin.getText().toString());
                    }
                    IntentUtils.startIntentActivity(this, intent);
                }
                break;
        }
    }

    /**
     * Each delete press clears the box before the selected one and focuses it. The focus listener
     * then updates etSelected, so presses walk back one box at a time. Starting from box 8: the
     * first press clears box 7, the next clears box 6, and box 8 keeps its text. With box 1
     * selected nothing happens.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (etSelected == 8) {
                etInput7.setText("");
                etInput7.requestFocus();
            } else if (etSelected == 7) {
                etInput6.setText("");
                etInput6.requestFocus();
            } else if (etSelected == 6) {
                etInput5.setText("");
                etInput5.requestFocus();
            } else if (etSelected == 5) {
                etInput4.setText("");
                etInput4.requestFocus();
            } else if (etSelected == 4) {
                etInput3.setText("");
                etInput3.requestFocus();
            } else if (etSelected == 3) {
                etInput2.setText("");
                etInput2.requestFocus();
            } else if (etSelected == 2) {
                etInput1.setText("");
                etInput1.requestFocus();
            }
        }
        // Passes every key event on to super, so back and typing reach the focused view.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 5000:
                Log.e("", "");
                Gson gson_disting = new Gson();
                // The whole response is replaced on each 5000 callback, so later clicks use the
                // latest result.
                pubRes = gson_disting.fromJson(obj.toString(), new TypeToken<PublicEntity<DistingResultData>>() {
                }.getType());

                // Code 0 means the lookup succeeded; any other code only shows the message, and
                // the views stay as they were.
                if (pubRes.getCode() == 0) {
                    // A non-null id hides both "new" hints; a null id shows them. For a plate, the
                    // id also decides the card and the button below.
                    if (pubRes.getData().getId() != null) {
                        tvNewPlate.setVisibility(View.GONE);
                        tvNewVin.setVisibility(View.GONE);
                    } else {
                        tvNewPlate.setVisibility(View.VISIBLE);
                        tvNewVin.setVisibility(View.VISIBLE);
                    }
                    // For a plate, the bottom buttons always appear. The info card and the "接车"
                    // button appear only when an id exists; without one, isPickCar is reset to
                    // false.
                    if (vinType == 1) {
                        llBottomBtn.setVisibility(View.VISIBLE);
                        if (pubRes.getData().getId() != null) {
                            rlServe.setVisibility(View.GONE);
                            rlNewCar.setVisibility(View.VISIBLE);
                            tv_blue_sideline.setText("接车");
                            isPickCar = true;
                            rlCarInfo.setVisibility(View.VISIBLE);
                            tvType.setVisibility(View.GONE);
                            if (pubRes.getData().getBrandLogo() != null) {
                                Glide.with(this).load(pubRes.getData().getBrandLogo()).into(imgIcon);
                                imgIcon.setVisibility(View.VISIBLE);
                            } else {
                                imgIcon.setVisibility(View.GONE);
                            }
                            if (pubRes.getData().getClient() != null && pubRes.getData().getClient().getPhone() != null) {
                                tvPhone.setVisibility(View.VISIBLE);
                                tvPhone.setText(pubRes.getData().getClient().getPhone());
                            } else {
                                tvPhone.setVisibility(View.GONE);
                            }
                            tvType.setVisibility(View.GONE);
                            // Same plate-dot-name format as the title on ArrivalRecordActivity.
                            String name = "";
                            if (pubRes.getData().getLicensePlate() != null) {
                                name += pubRes.getData().getLicensePlate();
                            }
                            if (pubRes.getData().getClient() != null && pubRes.getData().getClient().getName() != null) {
                                name += "." + pubRes.getData().getClient().getName();
                            }
                            tvBrandName.setText(name);
                            if (pubRes.getData().getVehicleTypeName() != null) {
                                tvModel.setText(pubRes.getData().getVehicleTypeName());
                                tvModel.setVisibility(View.VISIBLE);
                            } else {
                                tvModel.setVisibility(View.GONE);
                            }
                        } else {
                            isPickCar = false;
                        }
                    } else if (vinType == 2) {
                        // For a VIN, the card is shown whether or not an id exists, and neither
                        // llBottomBtn nor isPickCar is changed.
                        rlCarInfo.setVisibility(View.VISIBLE);
                        if (pubRes.getData().getBrandLogo() != null) {
                            Glide.with(this).load(pubRes.getData().getBrandLogo()).into(imgIcon);
                            imgIcon.setVisibility(View.VISIBLE);
                        } else {
                            imgIcon.setVisibility(View.GONE);
                        }
                        if (pubRes.getData().getClient() != null && pubRes.getData().getClient().getPhone() != null) {
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setText(pubRes.getData().getClient().getPhone());
                        } else {
                            tvPhone.setVisibility(View.GONE);
                        }
                        tvType.setVisibility(View.GONE);
                        String name = "";
                        if (pubRes.getData().getLicensePlate() != null) {
                            name += pubRes.getData().getLicensePlate();
                        }
                        if (pubRes.getData().getClient() != null && pubRes.getData().getClient().getName() != null) {
                            name += "." + pubRes.getData().getClient().getName();
                        }
                        tvBrandName.setText(name);
                        if (pubRes.getData().getVehicleTypeName() != null) {
                            tvModel.setText(pubRes.getData().getVehicleTypeName());
                            tvModel.setVisibility(View.VISIBLE);
                        } else {
                            tvModel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showToast(this, pubRes.getMsg());
                }
                break;
        }
    }
}
