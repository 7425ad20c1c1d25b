/*
 * Collects a new vehicle's details, plus its owner, insurance and drop-off person, and sends them
 * as one JSON payload through urlListener. initView binds the views and wires each picker field
 * either to a popup list or to a date dialog. A popup pick stores the chosen id in a String field
 * and shows the name in the view. Saving checks four required fields, builds jsonorg, and then
 * either sends it at once or first uploads images. OnProtocalSuccess collects the upload results
 * into fileLists and sends jsonorg once enough have arrived. The scan buttons open
 * ScanOneActivity, and onActivityResult writes the scanned text into the plate or VIN field.
 */
package com.evrinix.erp.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zx.basecore.bean.Attachment;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.utils.DateUtil;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.pickdatetime.DatePickDialog;
import com.zx.basecore.view.pickdatetime.OnSureListener;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.image.ImageListFragment;
import com.evrinix.erp.ui.scan.ScanOneActivity;
import com.evrinix.erp.utils.PopupErpUtils;
import com.evrinix.erplibrary.bean.CustomBean;
import com.evrinix.erplibrary.bean.FileList;
import com.evrinix.erplibrary.bean.VehicleInsure;
import com.evrinix.erplibrary.bean.VehicleSendPeople;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds on BaseERPTitleActivity, which receives the layout from getConView and the title from
 * setPublicTitle. The base class also supplies the inherited urlListener, whose responses come
 * back through OnProtocalSuccess.
 */
public class EditCarActivity extends BaseERPTitleActivity {

    private EditText text_car_birth, edit_car_number, text_customer_name, edit_car_vin, edit_car_engine;
    private RelativeLayout rel_customer_sel_sex, rel_customer_sel_car_type;
    private TextView text_customer_phone, text_car_return, text_car_model, text_car_color, text_customer_get_card_time,
            text_customer_create_card_time, text_customer_sel_sex, text_customer_card_number, text_customer_birthday,
            text_customer_address, text_custome_card_type, text_customer_she_chu, text_customer_type, text_customer_car_from, text_insurance_name,
            text_jiao_insurance, text_jia_insurance, text_shang_insurance, text_year_insurance, text_jiaoqiang_number, text_shangye_number,
            text_song_name, text_song_phone, text_song_gender, text_song_card_number, text_song_card_type, text_song_address, text_customer_remarks,
            text_customer_next_time, text_customer_last_time, text_customer_car_type, tv_current_time;
    private PopupErpUtils popupErpUtils;
    private FrameLayout imageFrameLayout;
    private TextView text_customer_save;
    private ImageListFragment imageListFragment;
    private DatePickDialog datePickDialog;
    /**
     * Ids returned by the popup lists. Each stays null until the user picks one, and the save step
     * checks for null before using most of them. cardType and gender describe the customer, while
     * cardType2 and genderSong describe the drop-off person.
     */
    private String carColor, carType, carForm, carAttribute, customType, gender, cardType, cardType2, genderSong;
    private ImageView imgScanCar, imgScanVin;
    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult to tell a
     * VIN scan from a plate scan.
     */
    private final int SCAN_VIN_RESULT = 1;//扫码
    private final int SCAN_PLATE_RESULT = 2;//扫码
    /**
     * Payload built on save. It is a field because OnProtocalSuccess later adds "fileList" to this
     * same object and sends it once the image uploads have come back.
     */
    private JSONObject jsonorg;
    /**
     * Latest plate and VIN, taken from the launching intent in initData or from a scan result.
     */
    private String strPlate, strVin;
    /**
     * Ids of uploaded images, one appended per successful 1012 response. The save handler replaces
     * this list on each click so a previous attempt's count cannot satisfy the send condition.
     */
    private ArrayList<FileList> fileLists = new ArrayList<FileList>();

    @Override
    public int getConView() {
        return R.layout.activity_edit_car;
    }

    @Override
    protected String setPublicTitle() {
        return "新车辆请完善信息";
    }

    @Override
    public void initView() {

        popupErpUtils = new PopupErpUtils(this);
        TextView text_customer_control_name = findViewById(R.id.text_customer_control_name);
        // Shows the logged-in user's name in the operator field.
        text_customer_control_name.setText(AppLoader.getmUserInfo().getUserName());
        TextView text_car_delete = findViewById(R.id.text_car_delete);
        text_car_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        edit_car_number = findViewById(R.id.edit_car_number);
        edit_car_vin = findViewById(R.id.edit_car_vin);
        text_car_model = findViewById(R.id.text_car_model);
        edit_car_engine = findViewById(R.id.edit_car_engine);
        text_car_color = findViewById(R.id.text_car_color);
        text_car_birth = findViewById(R.id.text_car_birth);
        text_customer_last_time = findViewById(R.id.text_customer_last_time);
        text_customer_next_time = findViewById(R.id.text_customer_next_time);
        tv_current_time = findViewById(R.id.tv_current_time);
        text_jia_insurance = findViewById(R.id.text_jia_insurance);
        // A few ids, such as this one and the save button and image frame, come from the library
        // module's R class rather than the app's R.
        rel_customer_sel_car_type = findViewById(com.evrinix.erplibrary.R.id.rel_customer_sel_car_type);
        text_car_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showList takes a title, a list key string passed through unchanged, and a
                // callback. The callback stores the picked id in the field that goes into the
                // payload and puts the display name on the view, so both must be updated together
                // or the screen and the request will disagree.
                popupErpUtils.showList("请选择车身颜色", "2", new PopupErpUtils.ERPSelectCallBack() {//车辆颜色
                    @Override
                    public void onSure(String id, String name) {
                        carColor = id;
                        text_car_color.setText(name);
                    }
                });
            }
        });
        text_customer_car_type = findViewById(com.evrinix.erplibrary.R.id.text_customer_car_type);
        rel_customer_sel_car_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the colour picker: the id goes to carType, which becomes
                // vehicleCategory in the payload.
                popupErpUtils.showList("请选择车辆分类", "139201609020206240770", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        carType = id;
                        text_customer_car_type.setText(name);
                    }
                });
            }
        });
        text_customer_car_from = findViewById(R.id.text_customer_car_from);
        text_customer_car_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked id is stored in carForm and sent as "source".
                popupErpUtils.showList("请选择车辆来源", "15", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        carForm = id;
                        text_customer_car_from.setText(name);
                    }
                });
            }
        });
        text_car_return = findViewById(R.id.text_car_return);
        text_car_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked id is stored in carAttribute and sent as "callBack".
                popupErpUtils.showList("请选择回访属性", "20", new PopupErpUtils.ERPSelectCallBack() {//回访属性
                    @Override
                    public void onSure(String id, String name) {
                        carAttribute = id;
                        text_car_return.setText(name);
                    }
                });
            }
        });
        text_custome_card_type = findViewById(R.id.text_custome_card_type);
        text_customer_type = findViewById(R.id.text_customer_type);
        text_customer_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked id is stored in customType and set on CustomBean only when it is
                // non-null.
                popupErpUtils.showList("请选择客户类型", "27", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        customType = id;
                        text_customer_type.setText(name);
                    }
                });
            }
        });
        text_customer_save = findViewById(com.evrinix.erplibrary.R.id.text_customer_save);
        text_customer_name = findViewById(R.id.text_customer_name);
        text_customer_phone = findViewById(R.id.text_customer_phone);
        text_customer_get_card_time = findViewById(R.id.text_customer_get_card_time);
        text_customer_create_card_time = findViewById(R.id.text_customer_create_card_time);
        rel_customer_sel_sex = findViewById(R.id.rel_customer_sel_sex);
        text_customer_sel_sex = findViewById(R.id.text_customer_sel_sex);
        text_customer_card_number = findViewById(R.id.text_customer_card_number);
        text_customer_address = findViewById(R.id.text_customer_address);
        text_customer_birthday = findViewById(R.id.text_customer_birthday);
        text_customer_she_chu = findViewById(R.id.text_customer_she_chu);
        text_insurance_name = findViewById(R.id.text_insurance_name);
        text_jiao_insurance = findViewById(R.id.text_jiao_insurance);
        text_shang_insurance = findViewById(R.id.text_shang_insurance);
        text_year_insurance = findViewById(R.id.text_year_insurance);
        text_jiaoqiang_number = findViewById(R.id.text_jiaoqiang_number);
        text_shangye_number = findViewById(R.id.text_shangye_number);
        text_song_name = findViewById(R.id.text_song_name);
        text_song_phone = findViewById(R.id.text_song_phone);
        text_song_gender = findViewById(R.id.text_song_gender);
        text_song_card_number = findViewById(R.id.text_song_card_number);
        text_song_card_type = findViewById(R.id.text_song_card_type);
        text_song_address = findViewById(R.id.text_song_address);
        text_customer_remarks = findViewById(R.id.text_customer_remarks);
        imageFrameLayout = findViewById(com.evrinix.erplibrary.R.id.imageFrameLayout);
        // The image fragment is added and shown inside imageFrameLayout. Its getImageList() later
        // decides whether saving uploads images first.
        imageListFragment = new ImageListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(com.evrinix.erplibrary.R.id.imageFrameLayout, imageListFragment).show(imageListFragment).commit();
        text_song_card_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drop-off person's certificate picker uses the same list key "30" as the
                // customer's. Its result goes to cardType2, which is parsed to an int on save.
                popupErpUtils.showList("请选择证件类型", "30", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        cardType2 = id;
                        text_song_card_type.setText(name);
                    }
                });
            }
        });

        text_song_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drop-off person's gender uses the same list key "24" as the customer's. Its
                // result goes to genderSong, which is parsed to an int on save.
                popupErpUtils.showList("请选择性别", "24", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        genderSong = id;
                        text_song_gender.setText(name);
                    }
                });
            }
        });
        text_custome_card_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupErpUtils.showList("请选择证件类型", "30", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        cardType = id;
                        text_custome_card_type.setText(name);
                    }
                });
            }
        });

        text_customer_sel_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer's gender id is kept as a String and passed to CustomBean.setSex
                // unchanged.
                popupErpUtils.showList("请选择性别", "24", new PopupErpUtils.ERPSelectCallBack() {//性别
                    @Override
                    public void onSure(String id, String name) {
                        gender = id;
                        text_customer_sel_sex.setText(name);
                    }
                });
            }
        });


        text_customer_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is made before any upload starts, so the size check in
                // OnProtocalSuccess counts only this save's results.
                fileLists = new ArrayList<FileList>();
                // Plate, VIN, model and customer name must be non-empty. The check uses
                // equals(""), so text made only of spaces counts as filled. If any of the four is
                // empty, only a toast is shown and nothing is sent.
                if (edit_car_number.getText().toString().equals("") || edit_car_vin.getText().toString().equals("") || text_car_model.getText().toString().equals("") || text_customer_name.getText().toString().equals("")) {
                    ToastUtils.showToast(EditCarActivity.this, "请填写信息");
                } else {
                    // A new payload is built on every valid save, so earlier values such as a
                    // previous fileList do not carry over.
                    jsonorg = new JSONObject();
                    jsonorg.put("licensePlate", edit_car_number.getText().toString());//车牌号
                    jsonorg.put("vinCode", edit_car_vin.getText().toString());//vin码
                    jsonorg.put("vehicleTypeName", text_car_model.getText().toString());//车辆型号
                    jsonorg.put("engineNumber", edit_car_engine.getText().toString());
                    // These are the picked ids, not the displayed names, and they are null when
                    // nothing was picked.
                    jsonorg.put("vehicleColour", carColor);//车身颜色
                    jsonorg.put("productiveYear", text_car_birth.getText().toString());//生产年份
                    jsonorg.put("vehicleCategory", carType);//车辆分类
                    jsonorg.put("certificateTime", text_customer_get_card_time.getText().toString());//得证日期
                    jsonorg.put("recordDate", text_customer_create_card_time.getText().toString());
                    jsonorg.put("source", carForm);//车辆来源
                    jsonorg.put("callBack", carAttribute);//回访属性
                    // Customer data is nested under "client". Optional setters run only when a
                    // pick exists, so otherwise CustomBean keeps whatever default it has.
                    CustomBean customBean = new CustomBean();
//                    client客户信息
                    customBean.setName(text_customer_name.getText().toString());
                    customBean.setPhone(text_customer_phone.getText().toString());
                    if (gender != null) {
                        customBean.setSex(gender);
                    }
                    if (cardType != null) {
                        customBean.setCertificateType(cardType);
                    }
                    customBean.setCertificateNo(text_customer_card_number.getText().toString());
                    customBean.setAddress(text_customer_address.getText().toString());
                    customBean.setBirthdate(text_customer_birthday.getText().toString());
                    if (customType != null) {
                        customBean.setType(customType);
                    }
                    customBean.setMemberNumber(text_customer_she_chu.getText().toString());
                    jsonorg.put("client", customBean);//客户信息
//                    vehicleInsure保险信息
                    VehicleInsure vehicleInsure = new VehicleInsure();
                    vehicleInsure.setClaimsCompany(text_insurance_name.getText().toString());
                    vehicleInsure.setInsuranceExpireTime(text_jiao_insurance.getText().toString());
                    vehicleInsure.setBusinessInsuranceExpireTime(text_shang_insurance.getText().toString());
                    vehicleInsure.setAnnualInspectionDate(text_year_insurance.getText().toString());
                    vehicleInsure.setInsuranceNumber(text_jiaoqiang_number.getText().toString());
                    vehicleInsure.setBusinessInsuranceNumber(text_shangye_number.getText().toString());
                    jsonorg.put("vehicleInsure", vehicleInsure);//保险信息
//                    vehicleSendPeople
                    VehicleSendPeople vehicleSendPeople = new VehicleSendPeople();
                    vehicleSendPeople.setName(text_song_name.getText().toString());
                    vehicleSendPeople.setPhone(text_song_phone.getText().toString());
                    if (genderSong != null) {
                        // Integer.parseInt needs the picked id to be numeric text, or it throws
                        // NumberFormatException. VehicleSendPeople takes ints here, while
                        // CustomBean takes the ids as Strings.
                        vehicleSendPeople.setSex(Integer.parseInt(genderSong));//送车人性别
                    }
                    if (cardType2 != null) {
                        vehicleSendPeople.setCertificateType(Integer.parseInt(cardType2));
                    }
                    vehicleSendPeople.setCertificateNumber(text_song_card_number.getText().toString());
                    vehicleSendPeople.setDetailedAddress(text_song_address.getText().toString());
                    jsonorg.put("vehicleSendPeople", vehicleSendPeople);//送车人信息
                    jsonorg.put("remark", text_customer_remarks.getText().toString());//备注
                    // The upload path runs only when the image list has more than one entry, and
                    // null entries are skipped. OnProtocalSuccess sends the car once fileLists
                    // reaches size minus one. Example: a list of four entries, one of them null,
                    // starts three uploads, and the third successful 1012 response triggers
                    // createCar. With exactly one entry, the car is sent without a fileList.
                    if (imageListFragment.getImageList().size() > 1) {//传图片
                        for (Attachment attachment : imageListFragment.getImageList()) {

                            if (attachment != null) {
                                // getAttach_url is treated as a local file path. The upload name
                                // is the current millisecond time plus ".png", so two uploads
                                // started in the same millisecond get the same name.
                                File file = new File(attachment.getAttach_url());
                                urlListener.setUpImage(file, System.currentTimeMillis() + ".png");
                            }

                        }
                    } else {
                        // Direct send with no "fileList" key. The response to it is handled by the
                        // 1014 branch in OnProtocalSuccess when it arrives with that schema id.
                        urlListener.createCar(jsonorg.toString());
                    }
                }
            }
        });
        imgScanCar = findViewById(R.id.img_car_scan);
        imgScanVin = findViewById(R.id.img_vin_scan);

        imgScanCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // intentType 1 asks ScanOneActivity for a plate scan and 2 for a VIN scan. The
                // request code then routes the result to the matching field.
                bundle.putInt("intentType", 1);
                IntentUtils.startActivityForResult(EditCarActivity.this, ScanOneActivity.class, bundle, SCAN_PLATE_RESULT);
            }
        });
        imgScanVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 2);
                IntentUtils.startActivityForResult(EditCarActivity.this, ScanOneActivity.class, bundle, SCAN_VIN_RESULT);
            }
        });

// 日期选择器部分

        text_customer_last_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every date field shares initDatePick, which writes the confirmed date straight
                // into the view that was clicked.
                initDatePick(text_customer_last_time);
            }
        });
        text_customer_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_customer_next_time);
            }
        });
        text_customer_get_card_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_customer_get_card_time);
            }
        });
        text_customer_create_card_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_customer_create_card_time);
            }
        });
        tv_current_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(tv_current_time);
            }
        });
        text_customer_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_customer_birthday);
            }
        });
        text_jiao_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_jiao_insurance);
            }
        });
        text_shang_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_shang_insurance);
            }
        });
        text_year_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_year_insurance);
            }
        });
        text_jia_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePick(text_jia_insurance);
            }
        });

    }


    /**
     * Builds a new dialog on each call, replacing datePickDialog. On confirmation it writes the
     * chosen date into tv as yyyy-MM-dd HH:mm:ss text. Any exception from parsing, building or
     * showing is caught and ignored, so a failure leaves the field unchanged and shows no dialog.
     */
    private void initDatePick(final TextView tv) {
        try {
            // The dialog opens positioned at the current moment.
            Date currentData = new Date();

            // Both bounds are parsed with the same pattern that formats the result, and they are
            // passed to the builder exactly as given.
            Date startDate = DateUtil.dateFrom_yyyy_MM_dd_HH_mm_ss("2030-01-01 00:00:00");
            Date endDate = DateUtil.dateFrom_yyyy_MM_dd_HH_mm_ss("2010-01-01 00:00:00");

            DatePickDialog.Builder builder = new DatePickDialog.Builder()
                    .setTypes(1, 2, 4)
                    .setCurrentDate(currentData)
                    .setStartDate(startDate).setEndDate(endDate);

            datePickDialog = new DatePickDialog(this, builder);
            // 监听确认
            builder.setOnSureListener(new OnSureListener() {
                @Override
                public void onSure(Date date) {
                    try {
                        // Formats the chosen date back into the yyyy-MM-dd HH:mm:ss text stored in
                        // the view. This is the text that save copies into the payload.
                        tv.setText(DateUtil.dateFrom_yyyy_MM_dd_HH_mm_ss(date));
                    } catch (Exception e) {
                    }
                }
            });

            datePickDialog.show();
        } catch (Exception e) {
        }

    }

    @Override
    public void initData() {
        // Reads the optional plate and VIN extras. It uses edit_car_number and edit_car_vin, so it
        // must run after initView has bound them.
        strPlate = getIntent().getStringExtra("intentCarPlate");
        strVin = getIntent().getStringExtra("intentCarVin");
        // Only non-empty extras overwrite the field, so a null or empty extra leaves the field as
        // it is.
        if (strPlate != null && !strPlate.isEmpty()) {
            edit_car_number.setText(strPlate);
        }
        if (strVin != null && !strVin.isEmpty()) {
            edit_car_vin.setText(strVin);
        }
    }


    @Override
    public void OnProtocalSuccess(Object result, int schemaId) {
        // The base class handles the response first, then this switch reacts to the two schema ids
        // this screen uses.
        super.OnProtocalSuccess(result, schemaId);

        switch (schemaId) {
            case 1014:
                Log.i("BaseData", result.toString());
                // Code 0 shows the server message and closes the screen. Any other code does
                // nothing here, so the form stays open for another try.
                StatusSuccessData successData = new Gson().fromJson(result.toString(), StatusSuccessData.class);
                if (successData.getCode() == 0) {
                    ToastUtils.showToast(EditCarActivity.this, successData.getMsg());
                    finish();
                }
                break;
            case 1012:
                Log.i("BaseData", result.toString() + "img");
                ImageFileEntity imgFile = new Gson().fromJson(result.toString(), ImageFileEntity.class);
                if (imgFile.getCode() == 0) {
                    // Only the returned id is filled in. The other FileList fields are empty
                    // strings.
                    fileLists.add(new FileList("", imgFile.getData().getId(), "", "", "", ""));
                    Log.i("BaseData", fileLists.size());
                    Log.i("BaseData", imageListFragment.getImageList().size());
                    // Sends once the count of successful uploads equals the image list size minus
                    // one, matching the size > 1 rule in the save handler. Example: five entries
                    // with no nulls start five uploads, and the fourth success already sends the
                    // car.
                    if (fileLists.size() == imageListFragment.getImageList().size() - 1) {
                        jsonorg.put("fileList", fileLists);
                        urlListener.createCar(jsonorg.toString());
                    }
                } else {
                    // A failed upload only shows its message and is not counted. If it is the last
                    // expected result, the car is not sent for this save.
                    ToastUtils.showToast(EditCarActivity.this, imgFile.getMsg());

                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK, so a cancelled scan leaves the fields untouched.
        if (requestCode == SCAN_VIN_RESULT && resultCode == Activity.RESULT_OK) {
            //处理扫描结果（在界面上显示）
            strVin = data.getStringExtra("goodVinCode");
            if (strVin != null && !strVin.isEmpty()) {
                edit_car_vin.setText(strVin);
            }

        } else if (requestCode == SCAN_PLATE_RESULT && resultCode == Activity.RESULT_OK) {
            //处理扫描结果（在界面上显示）
            strPlate = data.getStringExtra("goodVinCode");
            if (strPlate != null && !strPlate.isEmpty()) {
                edit_car_number.setText(strPlate);
            }

        }
    }

}
