/*
 * Phone-number entry screen for SMS login: it checks the number and the privacy agreement, then
 * hands the number to CodeActivity under "model_item". A text watcher enables the login button
 * only at eleven characters. The agreement checkbox is restored from the "guideAgree" preference
 * and saved back to it as 1 or 0. Other taps open the account-login screen, the user agreement or
 * privacy page in WebViewActivity, or a not-yet-available notice.
 */
package com.evrinix.zxautopart.ui.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.basecore.utils.ButtonUtils;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.ClearEditText;
import com.zx.webcode.utils.PhoneUtil;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.common.WebViewActivity;

/**
 * 验证码登录
 */

public class CodeLoginActivity extends BaseActivity implements View.OnClickListener {

    /*登录手机号*/
    private ClearEditText et_phone;
    /*登录*/
    private Button btn_login;
    /*其他方式登录*/
    private ImageView ohterLogin;
    /*同意协议*/
    private CheckBox cbAgree;
    /*隐私政策*/
    private TextView tv_privacy_hide, tv_agree_hide, tv_account_login;
    /*帐号登录*/
    private LinearLayout tv_account_layout_login;

    @Override
    public View getContentView() {
        return View.inflate(bc, R.layout.activity_code_login, null);
    }

    @Override
    public void init() {
        // initView must run first, since initData uses the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        tv_account_login = (TextView) findViewById(R.id.tv_account_login);
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        btn_login = (Button) findViewById(R.id.btn_login);
        ohterLogin = (ImageView) findViewById(R.id.img_other_login);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);

        tv_privacy_hide = (TextView) findViewById(R.id.tv_privacy_hide);
        tv_agree_hide = (TextView) findViewById(R.id.tv_agree_hide);
        tv_account_layout_login = (LinearLayout) findViewById(R.id.tv_account_layout_login);
        btn_login.setOnClickListener(this);
        ohterLogin.setOnClickListener(this);
        tv_agree_hide.setOnClickListener(this);
        tv_privacy_hide.setOnClickListener(this);
        tv_account_layout_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches to account login and closes this screen.
                IntentUtils.startActivityAndFinish(bc, LoginActivity.class);
            }
        });

    }

    private void initData() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher checks length alone; PhoneUtil checks the format only when login is
                // tapped.
                if (s.length() == 11) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_gradient));
                    btn_login.setClickable(true);
                } else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_gradient_grey));
                    btn_login.setClickable(false);
                }
            }
        });

        // Only a stored 1 checks the box. A missing value defaults to 0, so the box starts
        // unchecked on first use.
        if (SharedPreferencesUtils.getInteger(this, "guideAgree", 0) == 1) {
            cbAgree.setChecked(true);
        } else {
            cbAgree.setChecked(false);
        }

        // Listens for clicks rather than check changes, so the setChecked call above never writes
        // the preference.
        cbAgree.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://点击登录
                // The checks run in this order: agreement, empty field, format. Each failure shows
                // a message and stops there.
                if (!cbAgree.isChecked()) {
                    ToastUtils.showToast(this, "请同意隐私政策");
                    return;
                }
                if (et_phone.getText().toString().trim().isEmpty()) {
                    ToastUtils.showSuccess(bc, "手机号不能为空", false);
                    return;
                }
                if (PhoneUtil.isMobileNO(et_phone.getText().toString().trim())) {
                    Intent intent = new Intent(bc, CodeActivity.class);
                    // The extra carries the field text as typed, while the checks above use the
                    // trimmed text.
                    intent.putExtra("model_item", et_phone.getText().toString());
                    IntentUtils.startIntentActivity(bc, intent);
                } else {
                    ToastUtils.showToast(this, "手机号不正确");
                }
                break;
            case R.id.img_other_login:
                // The notice appears only when ButtonUtils.isFastDoubleClick() returns true.
                if (ButtonUtils.isFastDoubleClick()) {
                    ToastUtils.showSuccess(bc, "暂未开通", false);
                }
                break;
            case R.id.cb_agree:
                if (ButtonUtils.isFastDoubleClick()) {
                    // A CheckBox toggles before its click listener runs, so isChecked() gives the
                    // new state. It is stored only when isFastDoubleClick() returns true.
                    if (cbAgree.isChecked()) {
                        SharedPreferencesUtils.saveInteger(this, "guideAgree", 1);
                    } else {
                        SharedPreferencesUtils.saveInteger(this, "guideAgree", 0);
                    }
                }
                break;
            case R.id.tv_agree_hide:
                // Opens a page in WebViewActivity, passing its title as "filename" and its address
                // as "url".
                Intent intentC = new Intent();
                intentC.setClass(this, WebViewActivity.class);
                intentC.putExtra("filename", "用户协议");
                intentC.putExtra("url", "http://resource.shop.example/user/index.html");
                startActivity(intentC);
                break;
            case R.id.tv_privacy_hide:
                Intent intentB = new Intent();
                intentB.setClass(this, WebViewActivity.class);
                intentB.putExtra("filename", "隐私政策");
                intentB.putExtra("url", "http://resource.shop.example/user/indexs.html");
                startActivity(intentB);
                break;
        }
    }

}
