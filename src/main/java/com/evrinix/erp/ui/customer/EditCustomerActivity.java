/*
 * Builds the form for creating a customer. initView looks up the views, sets up a birthday date
 * picker and an image-list fragment, and wires click handlers for choice lists, collapsible
 * sections and saving. Each choice list stores the picked id in gender, customType or cardType and
 * shows the picked name. Saving either sends the customer JSON at once or first uploads the picked
 * images. OnProtocalSuccess collects the returned file ids, sends the create request once every
 * upload has answered, and closes the screen when the create reply carries code 0; jsonorg and
 * fileLists carry the state between the save click and those replies.
 */
package com.evrinix.erp.ui.customer;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zx.basecore.bean.Attachment;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.pickdatetime.DatePickDialog;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.image.ImageListFragment;
import com.evrinix.erp.utils.PopupErpUtils;
import com.evrinix.erplibrary.bean.FileList;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditCustomerActivity extends BaseERPTitleActivity {
    private TextView text_customer_data_visibility;
    /**
     * Whether section cview1 is shown. It starts true, and each click on
     * text_customer_data_visibility flips it and sets the label, chevron and visibility to match.
     */
    private boolean flag = true;
    /**
     * 客户姓名
     */
    private EditText text_customer_name;
    /**
     * 客户性别
     */
    private RelativeLayout rel_customer_sel_sex;
    /**
     * 性别
     */
    private TextView text_customer_sel_sex;
    /**
     * 客户类型
     */
    private TextView text_customer_sel_peo_type;
    /**
     * 联系电话
     */
    private EditText text_customer_phone;

    /**
     * 客户类型
     */
    private RelativeLayout rel_customer_sel_peo_type;
    /**
     * 证件类型
     */
    private RelativeLayout rel_customer_sel_card_type;

    /**
     * Popup helper shared by the three choice lists; the name-match reminder builds its own
     * instance instead.
     */
    private PopupErpUtils popupErpUtils;
    /**
     * Ids picked from the choice lists, sent as sex, type and certificateType. They stay null
     * until a choice is made, and saving does not require them.
     */
    private String gender;
    private String customType;
    private String cardType;
    private TextView text_customer_sel_card_type;
    /**
     * 生日
     */
    private TextView text_customer_birthday;
    /**
     * 会员编号
     */
    private TextView text_customer_vip_number;
    private TextView text_customer_car;
    /**
     * 微信号
     */
    private EditText text_customer_wx;
    /**
     * QQ号码
     */
    private EditText text_customer_qq;
    private EditText text_customer_address;
    /**
     * 备注
     */
    private EditText text_customer_remarks;
    /**
     * Built once in initView with a range from a hundred years ago to today; the birthday row only
     * shows it.
     */
    private DatePickDialog datePickDialog;
    /**
     * Visibility flags for rel_kehu and lin_other, toggled the same way as flag.
     */
    private boolean flags = true;
    private boolean flagss = true;
    private FrameLayout imageFrameLayout;
    /**
     * Its getImageList is read at save time to decide whether uploads are needed, and again in
     * each upload reply to know how many ids to wait for.
     */
    private ImageListFragment imageListFragment;
    /**
     * Request body built by the save click and kept in a field so the upload replies can add
     * fileList to it before sending.
     */
    private JSONObject jsonorg;

    /**
     * File ids returned by image uploads in the current save round; cleared when each upload round
     * starts.
     */
    private ArrayList<FileList> fileLists = new ArrayList<>();

    @Override
    public int getConView() {
        return R.layout.activity_customer;
    }


    @Override
    protected String setPublicTitle() {
        return "新建客户";
    }

    @Override
    public void initView() {
        popupErpUtils = new PopupErpUtils(this);

        // A birthday may lie up to a hundred years back, up to today.
        Calendar birthdayStart = Calendar.getInstance();
        birthdayStart.add(Calendar.YEAR, -100);
        Date startDate = birthdayStart.getTime();
        // Both the initially shown date and the end of the range are the moment the view is built.
        Date currentData = new Date();
        Date endDate = new Date();

        DatePickDialog.Builder builder = new DatePickDialog.Builder()
                .setTypes(1, 2, 4)
                .setCurrentDate(currentData)
                .setStartDate(startDate)
                .setEndDate(endDate);

        datePickDialog = new DatePickDialog(this, builder);
        text_customer_name = findViewById(R.id.text_customer_name);
        rel_customer_sel_sex = findViewById(R.id.rel_customer_sel_sex);
        text_customer_sel_sex = findViewById(R.id.text_customer_sel_sex);
        text_customer_sel_peo_type = findViewById(R.id.text_customer_sel_peo_type);
        rel_customer_sel_peo_type = findViewById(R.id.rel_customer_sel_peo_type);
        text_customer_sel_card_type = findViewById(R.id.text_customer_sel_card_type);
        rel_customer_sel_card_type = findViewById(R.id.rel_customer_sel_card_type);
        text_customer_data_visibility = findViewById(R.id.text_customer_data_visibility);
        LinearLayout cview1 = findViewById(R.id.cview1);
        RelativeLayout rel_customer_other = findViewById(R.id.rel_customer_other);
        RelativeLayout rel_kehu = findViewById(R.id.rel_kehu);
        ImageView img_customer_sel_where = findViewById(R.id.img_customer_sel_where);
        RelativeLayout rel_data_ohter = findViewById(R.id.rel_data_ohter);
        ImageView img_customer_sel_else = findViewById(R.id.img_customer_sel_else);
        LinearLayout lin_other = findViewById(R.id.lin_other);
        TextView text_customer_delete = findViewById(R.id.text_customer_delete);
        // The save button and the image frame use the library module's resource ids, not this
        // app's.
        TextView text_customer_save = findViewById(com.evrinix.erplibrary.R.id.text_customer_save);
        imageFrameLayout = findViewById(com.evrinix.erplibrary.R.id.imageFrameLayout);
        text_customer_phone = findViewById(R.id.text_customer_phone);
        text_customer_birthday = findViewById(R.id.text_customer_birthday);
        text_customer_vip_number = findViewById(R.id.text_customer_vip_number);
        text_customer_car = findViewById(R.id.text_customer_car);
        text_customer_wx = findViewById(R.id.text_customer_wx);
        text_customer_qq = findViewById(R.id.text_customer_qq);
        RelativeLayout rel_customer_sel_birth = findViewById(R.id.rel_customer_sel_birth);
        text_customer_address = findViewById(R.id.text_customer_address);
        text_customer_remarks = findViewById(R.id.text_customer_remarks);
        TextView text_customer_control_name = findViewById(R.id.text_customer_control_name);

        // Shows the logged-in user's name, read from AppLoader's stored user info.
        text_customer_control_name.setText(AppLoader.getmUserInfo().getUserName());

        imageListFragment = new ImageListFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Adds the image fragment into imageFrameLayout and commits at once so it is present
        // before any save click.
        supportFragmentManager.beginTransaction().add(com.evrinix.erplibrary.R.id.imageFrameLayout, imageListFragment).show(imageListFragment).commit();

        text_customer_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact match of the whole text with one fixed string opens a reminder;
                // confirming it only shows a toast and fills in no fields.
                if(s.toString().equals("王大拿")){
                    new PopupErpUtils(EditCustomerActivity.this).showReminder(new PopupErpUtils.ERPCallBack(){
                        @Override
                        public void onSure(String content) {
                            ToastUtils.showToast(EditCustomerActivity.this, "已带入信息");
                        }
                    });
                }
            }
        });

        rel_customer_sel_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each list passes its own code as the second argument; the picked id is kept for
                // the request and the picked name is displayed.
                popupErpUtils.showList("请选择性别", "24", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        gender = id;
                        text_customer_sel_sex.setText(name);

                    }
                });
            }
        });


        rel_customer_sel_peo_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupErpUtils.showList("请选择客户类型", "27", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        customType = id;
                        text_customer_sel_peo_type.setText(name);

                    }
                });
            }
        });
        rel_customer_sel_card_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                popupErpUtils.showList("请选择证件类型", "30", new PopupErpUtils.ERPSelectCallBack() {
                    @Override
                    public void onSure(String id, String name) {
                        cardType = id;
                        text_customer_sel_card_type.setText(name);
                    }
                });
            }
        });

        text_customer_data_visibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses cview1 when it is shown, and expands it otherwise.
                if (flag) {
                    flag = false;
                    text_customer_data_visibility.setText("更多信息");
                    // getDrawable returns a drawable without bounds, and setCompoundDrawables
                    // draws only with bounds set, so they are set to its minimum size first.
                    Drawable drawable = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.chevron_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_customer_data_visibility.setCompoundDrawables(null, null, drawable, null);
                    cview1.setVisibility(View.GONE);

                } else {
                    flag = true;
                    text_customer_data_visibility.setText("收起");
                    Drawable drawable = getResources().getDrawable(com.evrinix.erplibrary.R.mipmap.chevron_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_customer_data_visibility.setCompoundDrawables(null, null, drawable, null);
                    cview1.setVisibility(View.VISIBLE);
                }
            }
        });

        rel_customer_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides rel_kehu when it is shown, and restores it otherwise, swapping the chevron
                // icon each time.
                if (flags) {
                    flags = false;
                    rel_kehu.setVisibility(View.GONE);
                    img_customer_sel_where.setImageResource(com.evrinix.erplibrary.R.mipmap.chevron_top);
                } else {
                    flags = true;
                    rel_kehu.setVisibility(View.VISIBLE);
                    img_customer_sel_where.setImageResource(com.evrinix.erplibrary.R.mipmap.chevron_right);
                }

            }
        });

        rel_data_ohter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for lin_other and its chevron.
                if (flagss) {
                    flagss = false;
                    lin_other.setVisibility(View.GONE);
                    img_customer_sel_else.setImageResource(com.evrinix.erplibrary.R.mipmap.chevron_top);
                } else {
                    flagss = true;
                    lin_other.setVisibility(View.VISIBLE);
                    img_customer_sel_else.setImageResource(com.evrinix.erplibrary.R.mipmap.chevron_right);
                }

            }

        });

        text_customer_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only name and phone; the other fields and the picked ids stay.
                text_customer_name.setText("");
                text_customer_phone.setText("");
            }
        });
        text_customer_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name is the only required field: an empty name stops here with a toast and sends
                // nothing. Phone and the other text fields are sent as typed, possibly empty.
                if (text_customer_name.getText().toString().equals("")) {
                    ToastUtils.showToast(EditCustomerActivity.this, "请填写姓名");
                } else {
                    jsonorg = new JSONObject();
                    jsonorg.put("name", text_customer_name.getText().toString());
                    jsonorg.put("phone", text_customer_phone.getText().toString());
                    jsonorg.put("sex", gender);
                    // partyId and exclusiveConsultant are always sent empty.
                    jsonorg.put("partyId", "");
                    jsonorg.put("exclusiveConsultant", "");
                    jsonorg.put("type", customType);
                    jsonorg.put("certificateType", cardType);
                    jsonorg.put("birthdate", text_customer_birthday.getText().toString());
                    jsonorg.put("memberNumber", text_customer_vip_number.getText().toString());
                    // The car field's text is sent under licenceExpireTime.
                    jsonorg.put("licenceExpireTime", text_customer_car.getText().toString());
                    jsonorg.put("wechat", text_customer_wx.getText().toString());
                    jsonorg.put("qq", text_customer_qq.getText().toString());
                    jsonorg.put("address", text_customer_address.getText().toString());
                    jsonorg.put("remark", text_customer_remarks.getText().toString());
                    // An empty array, so vehicleList is sent as an empty list.
                    jsonorg.put("vehicleList", new Gson[0]);

                    // More than one entry means at least one image besides the placeholder.
                    // Example: two photos give a list of three, so two uploads start and the
                    // create request waits for OnProtocalSuccess; with only the placeholder the
                    // request goes at once without fileList.
                    if (imageListFragment.getImageList().size() > 1) {
                        // Drops ids from an earlier save round so the count in OnProtocalSuccess
                        // starts from zero.
                        fileLists.clear();
                        for (Attachment bean : imageListFragment.getImageList()) {
                            if (bean != null) {
                                File file = new File(bean.getAttach_url());
                                // Each upload is named by the MD5 hash of the current time in
                                // milliseconds plus .png; its reply arrives in OnProtocalSuccess.
                                urlListener.setUpImage(file, Md5Utils.getMD5String("" + System.currentTimeMillis()) + ".png");
                            }
                        }
                    } else {
                        urlListener.createCustomer(jsonorg.toString());
                    }
                }


            }
        });

        rel_customer_sel_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the picker; no date listener is attached here.
                datePickDialog.show();

            }
        });
    }

    @Override
    public void initData() {
    }


    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // The base class handles the reply first, then this switch acts on the schema.
        super.OnProtocalSuccess(obj, curSchema);

        switch (curSchema) {
            // Reply to the create request. Code 0 shows the server message and closes the screen;
            // any other code is ignored here.
            case 1009:
                Log.i("BaseData", obj.toString());
                StatusSuccessData statusSuccessData = new Gson().fromJson(obj.toString(), StatusSuccessData.class);
                if (statusSuccessData.getCode() == 0) {
                    ToastUtils.showToast(this, statusSuccessData.getMsg());
                    finish();
                }
                break;
            // Reply to one image upload from the save loop.
            case 1012:
                Log.i("BaseData", obj.toString());
                ImageFileEntity imgFile = new Gson().fromJson(obj.toString(), ImageFileEntity.class);

                if (imgFile.getCode() == 0) {
                    // Only the returned id is filled in; the other FileList fields are empty
                    // strings.
                    fileLists.add(new FileList("", imgFile.getData().getId(), "", "", "", ""));
                    // the image list holds one placeholder entry besides the uploaded images
                    if(fileLists.size() == imageListFragment.getImageList().size()-1){
                        // With two photos and a list of three, the second success brings fileLists
                        // to 2, which equals 3 − 1, so fileList is attached and the create request
                        // is sent once.
                        jsonorg.put("fileList",fileLists);
                        urlListener.createCustomer(jsonorg.toString());
                    }
                }else{
                    // A failed upload adds no id, so the count cannot reach the target in this
                    // round and the customer is not created until save is pressed again.
                    ToastUtils.showToast(EditCustomerActivity.this,imgFile.getMsg());
                }

                break;
        }
    }
}
