/*
 * Base for the app's activities. onCreate styles the status bar, registers the activity with
 * AppLoader and pins the font scale. It then inflates the subclass's getContentView, creates a
 * UrlsListener that reports back to this activity and records the page start for JAnalytics. It
 * calls the subclass's init last, so init can use bc, urlListener and the content views. Request
 * results come back through the ProtocalEngineObserver callbacks: success does nothing by default,
 * errors open a hint dialog, and exit-login logs the user out. onDestroy undoes the AppLoader
 * registration and ends the analytics page.
 */
package com.evrinix.zxautopart.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.zx.basecore.utils.HintDialogFragment;
import com.zx.basecore.utils.IntentUtils;
import com.zx.webcode.HttpError;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.utils.status.utils.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity implements ProtocalEngineObserver {
    /**
     * One dialog instance per activity, reused by every setBundle call.
     */
    HintDialogFragment hintFragment = new HintDialogFragment(this);
    public Bundle baseSavedInstance;
    public Context bc;
    public UrlsListener urlListener;
    private float zt;
    public Boolean isIntent = true;// true可以继续跳转页面  false不能跳转页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        AppLoader.getInstance().addActivity(this);
        bc = this;
        // Runs before setContentView so the views inflate with the fixed scale.
        initFontScale();
        setContentView(getContentView());
        urlListener = new UrlsListener(bc);
        urlListener.setObserver(this);
        baseSavedInstance = savedInstanceState;
        //极光分析页面初始化
        JAnalyticsInterface.onPageStart(getApplicationContext(),getClass().getCanonicalName());
        init();
    }

    public abstract View getContentView();

    public abstract void init();

    public void setBundle(String notify) {
        hintFragment.setStrNotify(notify);
        hintFragment.show(getSupportFragmentManager(),
                "HintDialogFragment");
    }

    /**
     * Sets fontScale to 1 and scaledDensity equal to density, so sp sizes match dp whatever the
     * system font setting; with density 3.0, scaledDensity becomes 1 × 3.0 = 3.0.
     */
    private void initFontScale(){
        Configuration configuration =getResources().getConfiguration();
        configuration.fontScale=1;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration,metrics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLoader.getInstance().finishActivity(this);
        JAnalyticsInterface.onPageEnd(getApplicationContext(),getClass().getCanonicalName());
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {

    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // 401 gets a fixed session-expired message; HttpError turns every other code into text.
        if (errorCode == 401) {
            setBundle("当前登录已失效，请重新登录");
        } else {
            setBundle(HttpError.getErrorStr(errorCode));
        }
    }

    @Override
    public void OnExitLogin() {
        // The flag makes repeated exit-login callbacks stop push, clear user info and open the
        // login screen only once per activity.
        if (isIntent){
            isIntent = false;
            JPushInterface.stopPush(AppLoader.getInstance());
            AppLoader.getInstance().delUserInfo();
            IntentUtils.startActivityAndFinish(this, CodeLoginActivity.class);
        }
    }

    /**
     * 修改状态栏
     */
    private void setStatusBar() {
        // Below API 23 the status bar keeps the system style and colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {//沉浸式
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
     * 设置状态栏颜色资源id
     *
     * @return 颜色资源id
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是否将状态栏字体及图标颜色转为黑色
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用沉浸式（透明）状态栏
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

}
