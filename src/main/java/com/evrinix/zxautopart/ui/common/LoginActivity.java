/*
 * Runs the password login screen. It restores the saved agreement and credential state into the
 * form, checks the input when the login button is pressed, and then sends a password-grant token
 * request through urlListener. Replies come back through OnProtocalSuccess: the token reply stores
 * the access and refresh tokens and starts the user-info request, and the user-info reply stores
 * the user and picks the next screen. The button click fills mAccount and mPassword, and getToken
 * and the reply handling read them, so they must be set before the request goes out. Failures are
 * shown through OnProtocalError.
 */
package com.evrinix.zxautopart.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.zx.basecore.bean.AreaData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.ClearEditText;
import com.zx.basecore.view.CustomDialog;
import com.zx.webcode.bean.PublicTokenBean;
import com.zx.webcode.bean.UserInfoData;
import com.zx.webcode.var.DefineUrl;
import com.evrinix.erp.ErpMainActivity;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.index.LocationCityActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.evrinix.zxautopart.ui.me.UpUrlActivity;

import okhttp3.FormBody;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText etLogin;
    private ClearEditText etPassword;
    private Button btnLogin;
    private TextView tv_forget_pass;
    private CheckBox cbAgree;
    private CheckBox cbRememberLogin;
    private TextView tv_code_login;
    private TextView tv_privacy_hide;
    private TextView tv_agree_hide;
    private TextView img_logoimg;
    /**
     * Account and password from the last login click, or the values restored at startup. getToken
     * sends them, and the user-info step uses mAccount as the key of the first-login flag.
     */
    private String mAccount;
    private String mPassword;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_login, null);
    }

    @Override
    public void init() {
        initView();
        // Only when the starting intent carries login_out=true is the notice about being logged in
        // elsewhere shown over the form.
        boolean isExist = getIntent().getBooleanExtra("login_out", false);
        if (isExist) {
            showDialog();
        }
        //初始化协议
        if (SharedPreferencesUtils.getInteger(this, "guideAgree", 0) == 1) {
            cbAgree.setChecked(true);
        } else {
            cbAgree.setChecked(false);
        }

        cbAgree.setOnClickListener(this);

        tv_agree_hide.setOnClickListener(this);
        tv_privacy_hide.setOnClickListener(this);


        //登陆按钮
        btnLogin.setClickable(false);
        btnLogin.setOnClickListener(this);

        //登陆手机号删除按钮
        etLogin.setDeleteClick(new ClearEditText.onDeleteClick() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });
        etLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听输入框变化
                if (etLogin.getText().length() > 0 && etPassword.getText().length() > 0) {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_gradient));
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_gradient_grey));
                    btnLogin.setClickable(false);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听输入框变化
                if (etLogin.getText().length() > 0 && etPassword.getText().length() > 0) {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_gradient));
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_gradient_grey));
                    btnLogin.setClickable(false);
                }
            }
        });
        // The watchers are attached before the saved values are written, so restoring a non-empty
        // account and password runs them and enables the button. An empty saved account leaves the
        // remember box unchanged.
        mAccount = SharedPreferencesUtils.getString(this, "user_account", "");
        mPassword = SharedPreferencesUtils.getString(this, "password", "");
        etLogin.setText(mAccount);
        etPassword.setText(mPassword);
        if (!mAccount.isEmpty()) {
            cbRememberLogin.setChecked(true);
        }
    }

    private void initView() {
        etLogin = (ClearEditText) findViewById(R.id.et_login);
        etPassword = (ClearEditText) findViewById(R.id.et_password);
        tv_forget_pass = (TextView) findViewById(R.id.tv_forget_pass);
        tv_privacy_hide = (TextView) findViewById(R.id.tv_privacy_hide);
        tv_agree_hide = (TextView) findViewById(R.id.tv_agree_hide);
        btnLogin = (Button) findViewById(R.id.btn_login);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        cbRememberLogin = (CheckBox) findViewById(R.id.cb_remember_login);
        tv_code_login = (TextView) findViewById(R.id.tv_code_login);


        tv_forget_pass.setOnClickListener(this);
        img_logoimg=(TextView)findViewById(R.id.img_logoimg);
        img_logoimg.setOnClickListener(this);

        LinearLayout tv_account_layout_login = (LinearLayout) findViewById(R.id.tv_account_layout_login);
        // The account-layout entry replaces this screen with CodeLoginActivity, using
        // startActivityAndFinish rather than stacking on top.
        tv_account_layout_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivityAndFinish(LoginActivity.this, CodeLoginActivity.class);
            }
        });

    }

    /**
     * The notice can only be closed with its confirm button, because both cancel on back and
     * cancel on outside touch are turned off.
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this).setTitle("异常登录").setMessage("您的账号在其它端登录，请重新登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:

                // Checks run in order and stop at the first failure: empty account, empty
                // password, trimmed password shorter than 6, then unchecked agreement. For
                // example, "  abc  " trims to 3 characters and is rejected, while a 6-character
                // password with spaces around it passes and is sent untrimmed.
                mAccount = etLogin.getText().toString();
                mPassword = etPassword.getText().toString();
                if (TextUtils.isEmpty(mAccount)) {
                    setBundle("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mPassword)) {
                    setBundle("密码不能为空");
                    return;
                }
                if (mPassword.trim().length() < 6) {
                    setBundle("密码长度不得少于6位");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    setBundle("登录失败,同意隐私政策及用户协议才可登录");
                    return;
                }
                // Credentials are written before the request, so they stay saved even if login
                // then fails. Leaving remember unchecked overwrites both keys with empty strings,
                // which init reads back as an empty form.
                if (cbRememberLogin.isChecked()) {  //保存用户登录信息
                    SharedPreferencesUtils.saveString(this, "user_account", mAccount);
                    SharedPreferencesUtils.saveString(this, "password", mPassword);
                } else {
                    SharedPreferencesUtils.saveString(this, "user_account", "");
                    SharedPreferencesUtils.saveString(this, "password", "");
                }
                // getToken reads mAccount and mPassword, which were just set above from the form.
                urlListener.showDialog();
                getToken();
                break;
            case R.id.cb_agree:
                // Stores the agreement state at once, so the next init restores it whether or not
                // login succeeds.
                if (cbAgree.isChecked()) {
                    SharedPreferencesUtils.saveInteger(LoginActivity.this, "guideAgree", 1);
                } else
                    SharedPreferencesUtils.saveInteger(LoginActivity.this, "guideAgree", 0);
                break;

            case R.id.tv_forget_pass:
                ToastUtils.showSuccess(this, "跟进开发中...", false);
                break;
            case R.id.img_logoimg:
                IntentUtils.startActivity(this, UpUrlActivity.class);
                break;
            // Both document links open WebViewActivity with a title in the filename extra and the
            // page address in the url extra.
            case R.id.tv_privacy_hide:
                Intent intentB = new Intent();
                intentB.setClass(this, WebViewActivity.class);
                intentB.putExtra("filename", "隐私政策");
                intentB.putExtra("url", "http://docs.example/user/indexs.html");
                startActivity(intentB);
                break;
            case R.id.tv_agree_hide:
                Intent intentC = new Intent();
                intentC.setClass(this, WebViewActivity.class);
                intentC.putExtra("filename", "用户协议");
                intentC.putExtra("url", "http://docs.example/user/index.html");
                startActivity(intentC);
                break;
        }
    }

    private void getToken() {
        // A non-empty set_url preference replaces DefineUrl.host before the request is built. An
        // empty one leaves the current host in place.
        String durl = SharedPreferencesUtils.getString(this, "set_url", "");
        if (!durl.isEmpty()) {
            DefineUrl.host = durl;
        }
        // Form body for a password-grant token request, carrying the typed account and password
        // along with the client id and secret.
        FormBody requestBody = new FormBody.Builder()
                .add("username", mAccount)
                .add("password", mPassword)
                .add("grant_type", "password")
                .add("client_id", "YOUR_CLIENT_ID")
                .add("client_secret", "YOUR_CLIENT_SECRET")
                .build();
        urlListener.getToken(requestBody);
    }

    private void getLogin(String token) {
        // Requests the user profile with the access token just taken from the token reply.
        urlListener.getUserInfo(token);
    }


    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        switch (curSchema) {
            // Schema 1000 is parsed as the token reply. Code 0 saves both tokens and moves on to
            // the profile request; any other code only shows the server message, and the flow
            // stops there.
            case 1000:
                PublicTokenBean strPub = new Gson().fromJson(obj.toString(), PublicTokenBean.class);
                if (strPub.getCode() == 0) {
                    SharedPreferencesUtils.saveString(this, "access_token", strPub.getAccess_token());
                    SharedPreferencesUtils.saveString(this, "refresh_token", strPub.getRefresh_token());
                    getLogin(strPub.getAccess_token());
                } else {
                    ToastUtils.showToast(this, strPub.getMsg());
                }
                break;
            case 1001:
                L.e(obj.toString());
                UserInfoData userInfoData = new Gson().fromJson(obj.toString(), UserInfoData.class);
                // A profile with code 0 is saved in AppLoader first. Then login type 1 continues
                // with the party checks, and any other type opens ErpMainActivity.
                if (userInfoData.getCode() == 0) {
                    AppLoader.getInstance().saveData(userInfoData.getData());
                    if(AppLoader.getLoginType() == 1) {
                        // With no party, the boolean keyed by the account text defaults to true.
                        // The first such login of that account on this device therefore goes to
                        // attestation and sets the flag to false, and every later login without a
                        // party goes to city selection.
                        if(userInfoData.getData().getParty() == null) {
                            if(SharedPreferencesUtils.getBoolean(LoginActivity.this, mAccount, true)) {  //跳转认证界面
                                SharedPreferencesUtils.saveBoolean(LoginActivity.this, mAccount, false);
                                startAttestationIntent();
                            } else   //跳转选择城市界面
                                startLocationIntent();
                        } else {
                            // With a party, its area id is stored as area_code and set as the
                            // current AreaData before HomeActivity opens.
                            SharedPreferencesUtils.saveString(AppLoader.getInstance(), "area_code", userInfoData.getData().getParty().getAreaId());
                            AreaData mAreaData = new AreaData();
                            mAreaData.setAreaCode(userInfoData.getData().getParty().getAreaId());
                            AppLoader.setAreaData(mAreaData);
                            startIntent();
                        }
                    } else {
                        IntentUtils.startActivityAndFinish(this, ErpMainActivity.class);
                        AppLoader.finishActivity(this);
                    }
                } else {
                    setBundle("登录失败");
                }
                break;
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        L.e("LoginActivity/OnProtocalError", errorCode + "");
        // Each listed error code shows its own message. Codes not listed are only logged, and the
        // user sees nothing.
        switch (errorCode) {
            case 1:
                setBundle("请求失败");
                break;
            case 2:
                setBundle("网络信号差，请稍后重试");
                break;
            case 16:
                setBundle("加密错误");
                break;
            case 8:
                setBundle("空数据");
                break;
            case 4:
                setBundle("解析失败");
                break;
        }
    }

    private void startAttestationIntent() {
        Intent intent = new Intent();
        intent.setClass(this, AttestationActivity.class);
        // All three exits start the next screen and then close this one. Attestation and city
        // selection also receive jump=true.
        intent.putExtra("jump", true);
        startActivity(intent);
        finish();
    }

    private void startLocationIntent() {
        Intent intent = new Intent();
        intent.setClass(this, LocationCityActivity.class);
        intent.putExtra("jump", true);
        startActivity(intent);
        AppLoader.finishActivity(this);
    }

    private void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        AppLoader.finishActivity(this);
    }
}
