/*
 * Verification-code screen: it requests an SMS code for the phone number it receives, runs a
 * resend countdown, and logs in with the typed code. Requests go out through urlListener, and
 * replies return to OnProtocalSuccess keyed by schema: 1067 for the send, 1068 for the code login
 * that returns tokens, and 1001 for the user-info fetch that follows. clickAble is the shared
 * guard against overlapping sends. The CountHandle handler ticks once per second and reopens that
 * guard when it ends. Once user info arrives, the screen routes to attestation, city choice, home
 * or the ERP main screen and closes itself.
 */
package com.evrinix.zxautopart.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jyn.vcview.VerificationCodeView;
import com.zx.basecore.bean.AreaData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.bean.PublicEntity;
import com.zx.webcode.bean.PublicTokenBean;
import com.zx.webcode.bean.UserInfoData;
import com.zx.webcode.utils.AppUtils;
import com.zx.webcode.utils.DialogUtils;
import com.zx.webcode.utils.PhoneUtil;
import com.evrinix.erp.ErpMainActivity;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.index.LocationCityActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;

import java.lang.ref.WeakReference;

import okhttp3.FormBody;

/**
 * 验证码输入界面
 */
public class CodeActivity extends BaseTitleActivity implements VerificationCodeView.OnCodeFinishListener {

    private Button btnLogin;
    private TextView tv_code;
    /**
     * Phone number from the "model_item" extra. It is used for each send, as the login deviceId,
     * and as the preference key that marks a first login.
     */
    private String modelPhone;
    /**
     * Last full code reported by onComplete; it stays null until the code view reports completion.
     */
    private String code;
    private VerificationCodeView verCodeView;
    private TextView tv_phone;
    private ImageView imgBack;

    /**
     * Seconds left in the resend countdown. CountHandle lowers it by one per tick and puts it back
     * to 59 at zero.
     */
    private int count = 59;
    /**
     * Set true by each counting tick and false when the countdown resets.
     */
    private boolean isRun = false;
    /**
     * Also cleared before the countdown started from the area-code view, so that view cannot start
     * a second chain of ticks.
     */
    private boolean clickAble = true;

    @Override
    public int getConView() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected String setPublicTitle() {
        return null;
    }

    @Override
    public void initView() {
        imgBack = (ImageView) findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);

        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        // Stays disabled until onTextChange sees four characters, so a login cannot post a partial
        // code.
        btnLogin.setClickable(false);

        tv_phone = (TextView) findViewById(R.id.tv_phone);

        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_code.setOnClickListener(this);

        verCodeView = (VerificationCodeView) findViewById(R.id.verificationView);
        // The code view reports each edit to onTextChange and the finished entry to onComplete.
        verCodeView.setOnCodeFinishListener(this);
    }

    @Override
    public void initData() {
        // Each code cell gets a quarter of the screen width less 50; for a width of 1080 that is
        // 270 - 50 = 220.
        int width = DialogUtils.getScreenWidth(this) / 4 - 50;
        verCodeView.setmEtWidth(width);
        Bundle bundle = getIntent().getExtras();
        // The caller must supply the phone number under "model_item"; CodeLoginActivity does so.
        modelPhone = bundle.getString("model_item");
        tv_phone.setText("验证码我已发送到 +86 " + modelPhone);
        // The guard is closed before the automatic first send, so tapping the resend link cannot
        // request a second code while this one is pending.
        clickAble = false;
        urlListener.getSend(modelPhone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_login:
                // Posts the phone as deviceId with the stored code; the reply comes back as schema
                // 1068.
                urlListener.showDialog();
                FormBody body = new FormBody.Builder()
                        .add("deviceId", modelPhone)
                        .add("validCode", code)
                        .build();
                urlListener.setRegisterOrSmsLogin(body);
                break;
            case R.id.tv_code:
                if (PhoneUtil.isMobileNO(modelPhone)) {
                    // clickAble blocks repeat sends; the countdown reaching zero or a rejected send
                    // sets it back to true.
                    if (clickAble) {
                        clickAble = false;
                        urlListener.getSend(modelPhone);
                    }
                } else {
                    setBundle("请输入正确的手机号码！");
                }
                break;
            case R.id.img_public_back:
                AppLoader.finishActivity(this);
                break;
            // Starts the countdown without sending any code, behind the same guard as the resend
            // link.
            case R.id.tv_area_code:
                if (clickAble) {
                    clickAble = false;
                    // An uptime of 0 is already in the past, so the first tick is handled as soon
                    // as the main looper reaches it.
                    countHandle.sendEmptyMessageAtTime(1001, 0);
                }
                break;
        }
    }

    @Override
    public void onTextChange(View view, String s) {
        // Exactly four characters counts as a full code. Any other length greys out and disables
        // the login button.
        if (s.length() == 4) {
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_gradient));
            btnLogin.setClickable(true);
        } else {
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_gradient_grey));
            btnLogin.setClickable(false);
        }
    }

    @Override
    public void onComplete(View view, String content) {
        // Kept only for the login post; onTextChange, not this method, decides whether the button
        // works.
        code = content;
    }


    /**
     * Runs the resend countdown on the main thread. It holds the activity only weakly, so pending
     * delayed ticks do not keep a closed screen alive.
     */
    private static class CountHandle extends Handler {
        private final WeakReference<CodeActivity> weakReference;

        public CountHandle(CodeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CodeActivity activity = weakReference.get();
            // Trace: the first tick shows 59 and lowers count to 58. Fifty-nine ticks later, the
            // tick that finds count at 0 replaces the label with the resend prompt, sets count
            // back to 59 and reopens the guard.
            if (msg.what == 1001) {
                // When the reference is cleared, the tick is dropped and nothing is reposted,
                // which ends the loop.
                if (activity != null) {

                    activity.tv_code.setText(activity.count + "秒后可点此重新发送");
                    activity.tv_code.setTextColor(activity.getResources().getColor(R.color.color_888));

                    if (activity.count > 0) {
                        activity.count--;
                        activity.isRun = true;
                        sendEmptyMessageDelayed(1001, 1000);
                    } else {
                        // Also drops a pending tick from any overlapping chain, so every chain
                        // stops at the same moment.
                        removeMessages(1001);
                        activity.tv_code.setTextColor(activity.getResources().getColor(R.color.color_ff3b30));
                        activity.count = 59;
                        activity.tv_code.setText("重新发送");
                        activity.clickAble = true;
                        activity.isRun = false;
                    }
                }
            } else {
                // Any other message code cancels the countdown at once and restores the resend
                // state, the same reset as reaching zero.
                removeMessages(1001);
                activity.tv_code.setTextColor(activity.getResources().getColor(R.color.color_ff3b30));
                activity.count = 59;
                activity.tv_code.setText("重新发送");
                activity.clickAble = true;
                activity.isRun = false;
            }
        }
    }

    /**
     * Built with this instance when the activity is constructed. Counting starts only when a
     * message 1001 is posted.
     */
    private final CodeActivity.CountHandle countHandle = new CodeActivity.CountHandle(this);

    private void getLogin(String data) {
        // Fetches user info with the new access token; the reply arrives as schema 1001.
        urlListener.getUserInfo(data);
    }

    @Override
    public void OnProtocalSuccess(Object okjStr, int currentSchema) {
        super.OnProtocalSuccess(okjStr, currentSchema);
        switch (currentSchema) {
            case 1067:
                Log.e("", "");
                PublicEntity pubEny = new Gson().fromJson(okjStr.toString(), PublicEntity.class);
                // A zero code starts the resend countdown; any other code reopens the resend guard
                // and shows the server message.
                if (pubEny.getCode() == 0) {
                    countHandle.sendEmptyMessageAtTime(1001, 0);
                } else {
                    clickAble = true;
                    ToastUtils.showToast(this, pubEny.getMsg());
                }
                break;
            case 1068:
                Log.e("", "");
                PublicTokenBean strPub = new Gson().fromJson(okjStr.toString(), PublicTokenBean.class);
                // On success, both tokens are saved to preferences before the user-info request is
                // made with the access token.
                if (strPub.getCode() == 0) {
                    SharedPreferencesUtils.saveString(this, "access_token", strPub.getAccess_token());
                    SharedPreferencesUtils.saveString(this, "refresh_token", strPub.getRefresh_token());
                    getLogin(strPub.getAccess_token());
                } else {
                    ToastUtils.showToast(this, strPub.getMsg());
                }
                break;
            // Here 1001 is the user-info reply schema, unrelated to the handler's message code
            // 1001.
            case 1001:
                UserInfoData userInfoData = new Gson().fromJson(okjStr.toString(), UserInfoData.class);
                if (userInfoData.getCode() == 0) {
                    AppLoader.getInstance().saveData(userInfoData.getData());
                    // Login type 1 goes through the routing below; any other type opens the ERP
                    // main screen and closes this one.
                    if (AppLoader.getLoginType() == 1) {
                        // Without a party, the first login for this number goes to attestation and
                        // is marked done. The preference is keyed by the number and defaults to
                        // true. Later logins go to city selection instead.
                        if (userInfoData.getData().getParty()==null) {
                            if (SharedPreferencesUtils.getBoolean(this, modelPhone, true)) {
                                SharedPreferencesUtils.saveBoolean(this, modelPhone, false);
                                startAttestationIntent();
                            } else {
                                startLocationIntent();
                            }
                        } else {
                            // With a party, its area id becomes the app's current area before the
                            // home screen opens.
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
    public void OnProtocalError(int errorCode, int currentSchema, Object errorObj) {
        super.OnProtocalError(errorCode, currentSchema, errorObj);
        // A failed send starts no countdown, so the resend guard is reopened here.
        if (currentSchema == 1067) {
            clickAble = true;
        }
    }

    /**
     * 开启认证
     */
    private void startAttestationIntent() {
        Intent intent = new Intent();
        intent.setClass(this, AttestationActivity.class);
        intent.putExtra("jump", true);
        startActivity(intent);
        finish();
    }

    /**
     * 选择城市
     */
    private void startLocationIntent() {
        Intent intent = new Intent();
        intent.setClass(this, LocationCityActivity.class);
        intent.putExtra("jump", true);
        startActivity(intent);
        AppLoader.finishActivity(this);
    }

    /**
     * 进入首页
     */
    private void startIntent() {
        // Stores the current app version code under "init_start" before opening the home screen.
        int code = AppUtils.getVersionCode(AppLoader.getInstance());
        SharedPreferencesUtils.saveInteger(AppLoader.getInstance(), "init_start", code);
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
