/*
 * Base activity for ERP screens. onCreate sets up the status bar, registers the activity with
 * AppLoader, pins the font scale, inflates the subclass's view, creates an ErpUrlListener that
 * reports back to this activity, starts page analytics, and finally calls init. Network errors
 * arrive in OnProtocalError and are shown in a hint dialog. OnExitLogin clears the user and moves
 * to the login screen only once. onDestroy undoes the AppLoader registration and closes the
 * analytics page.
 */
package com.evrinix.erp.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.zx.basecore.utils.HintDialogFragment;
import com.zx.basecore.utils.IntentUtils;
import com.zx.webcode.HttpError;
import com.zx.webcode.ProtocalEngineObserver;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.webcode.ErpUrlListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.utils.status.utils.StatusBarUtils;

public abstract class BaseERPActivity extends AppCompatActivity implements ProtocalEngineObserver {

    /**
     * Set in onCreate before getContentView, so subclasses can already use it while inflating.
     */
    public Context bc;
    public ErpUrlListener urlListener;

    /**
     * A single dialog per activity, reused by every setBundle call.
     */
    HintDialogFragment hintFragment = new HintDialogFragment(this);
    public Bundle baseSavedInstance;
    /**
     * Cleared by the first OnExitLogin, so repeated logout callbacks do not start the login screen
     * again.
     */
    public Boolean isIntent = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        AppLoader.getInstance().addActivity(this);
        bc = this;
        // Runs before setContentView so that inflated text already uses the fixed scale.
        initFontScale();
        setContentView(getContentView());
        urlListener = new ErpUrlListener(bc);
        urlListener.setObserver(this);
        // Kept for subclasses because init receives no bundle.
        baseSavedInstance = savedInstanceState;

        // Passes the activity's class name. It must match onPageEnd.
        JAnalyticsInterface.onPageStart(getApplicationContext(), getClass().getCanonicalName());
        // Called last, so the content view, bc and urlListener are all ready for the subclass.
        init();
    }

    private float zt;



    public void setBundle(String notify) {
        hintFragment.setStrNotify(notify);
        hintFragment.show(getSupportFragmentManager(), "HintDialogFragment");
    }

    public abstract View getContentView();

    public abstract void init();

    /**
     * 防止字体变化
     */
    private void initFontScale() {

        // Forces sp to equal dp by making scaledDensity equal density. For example, density 3 with
        // a user font scale of 1.3 gives scaledDensity 3 instead of 3.9.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;//1表示标准字体
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLoader.getInstance().finishActivity(this);
        // Uses the same name as onPageStart so the two calls pair up.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), getClass().getCanonicalName());
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {


    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // A 401 gets a fixed re-login message; any other code uses HttpError's text.
        if (errorCode == 401) {
            setBundle("当前登录已失效，请重新登录");
        } else {
            setBundle(HttpError.getErrorStr(errorCode));
        }
    }

    @Override
    public void OnExitLogin() {
        if (isIntent) {
            isIntent = false;
            // Stops push, deletes the stored user, then opens the login screen and finishes this
            // activity.
            JPushInterface.stopPush(AppLoader.getInstance());
            AppLoader.getInstance().delUserInfo();
            IntentUtils.startActivityAndFinish(BaseERPActivity.this, CodeLoginActivity.class);
        }
    }

    /**
     * 沉浸式状态栏
     */
    private void setStatusBar() {
        // Applied only on API 23 and above; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtils.transparencyBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtils.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }

    }

    /**
     * 是否全屏，需要重写
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }


    /**
     * 设置状态栏背景颜色，需要重写
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是否使用黑色字体， 需要重写
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }


}
