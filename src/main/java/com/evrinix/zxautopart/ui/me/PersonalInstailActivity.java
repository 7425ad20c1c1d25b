/*
 * Settings screen: shows the app version and the cache size, opens web pages for the privacy
 * policy, user agreement and about-us content, and opens the personal info screen. Cache clearing
 * and logout each go through a SetDialogFragment confirmation. Its "id" argument, "1" or "2",
 * comes back through onSure to pick the action. The about-us row sends a request with the current
 * area code. OnProtocalSuccess turns a schema 10006 reply into a WebViewActivity launch, and a
 * schema 1016 reply stores a title and sends the about-us request again.
 */
package com.evrinix.zxautopart.ui.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zx.basecore.bean.BannerBean;
import com.zx.basecore.bean.StringData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SetDialogFragment;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.DataCleanUtils;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;

/**
 * 设置页面
 */
public class PersonalInstailActivity extends BaseTitleActivity implements SetDialogFragment.OnSureOrCancelListener {

    private TextView tvCacheClear;
    private RelativeLayout rlExitLogin;
    private RelativeLayout rlCacheClear;
    private TextView tvVersionInfo;
    /**
     * Cache-clearing confirmation, kept so onSure and onCancel can dismiss it.
     */
    private SetDialogFragment outDialog;
    /**
     * Logout confirmation, kept so onSure and onCancel can dismiss it.
     */
    private SetDialogFragment setDialog;
    /**
     * Set from the first entry of a schema 1016 reply.
     */
    String title = "";

    @Override
    public int getConView() {
        return R.layout.activity_personal_instail;
    }

    @Override
    protected String setPublicTitle() {
        return "个人设置";
    }

    @Override
    public void initView() {
        tvCacheClear = (TextView) findViewById(R.id.tv_cache_clear);
        tvVersionInfo = (TextView) findViewById(R.id.tv_version_info);
        rlExitLogin = (RelativeLayout) findViewById(R.id.rl_exit_login);
        // The cache and logout rows are handled by this activity's onClick switch; the other rows
        // use their own listeners.
        rlExitLogin.setOnClickListener(this);
        rlCacheClear = (RelativeLayout) findViewById(R.id.rl_cache_clear);
        rlCacheClear.setOnClickListener(this);

        //隐私政策
        findViewById(R.id.setting_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentB = new Intent();
                intentB.setClass(PersonalInstailActivity.this, WebViewActivity.class);
                // WebViewActivity receives the page title under "filename" and the page address
                // under "url".
                intentB.putExtra("filename", "隐私政策");
                intentB.putExtra("url", "http://docs.example/user/indexs.html");
                startActivity(intentB);
            }
        });
        //用户协议
        findViewById(R.id.setting_yonghu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentC = new Intent();
                intentC.setClass(PersonalInstailActivity.this, WebViewActivity.class);
                intentC.putExtra("filename", "用户协议");

                intentC.putExtra("url", "http://docs.example/user/index.html");
                startActivity(intentC);
            }
        });
        // 关于我们
        findViewById(R.id.setting_guanyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the area code is null no request is sent, so the tap has no effect.
                if (AppLoader.getAreaData().getAreaCode() != null) {
                    urlListener.getAboutUs(AppLoader.getAreaData().getAreaCode());
                }
            }
        });

        //个人信息
        findViewById(R.id.rl_personal_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentC = new Intent();
                intentC.setClass(PersonalInstailActivity.this, PersonalInfoActivity.class);
                startActivity(intentC);
            }
        });
    }

    @Override
    public void initData() {
        if (getVersionName() != null) {
            // getVersionName returns null when the package lookup fails, and then the label keeps
            // its layout text.
            tvVersionInfo.setText("当前版本:" + getVersionName());
        }

        try {
            // If reading the cache size throws, the exception is swallowed and the text view keeps
            // its layout text.
            tvCacheClear.setText(DataCleanUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_cache_clear:
                Bundle bundleOut = new Bundle();
                bundleOut.putString("title", "确定清理缓存吗？");
                bundleOut.putString("notify", "确定清理缓存后,清除缓存的头像及数据");
                bundleOut.putString("sure", "清理缓存");
                bundleOut.putString("cancel", "取消");
                // "1" marks the cache dialog; onSure reads it back to choose the clearing branch.
                bundleOut.putString("id", "1");
                // A tap while the dialog is attached does nothing. Otherwise a new dialog replaces
                // the reference held in outDialog.
                if (outDialog != null && outDialog.isAdded()) {
                    break;
                }
                outDialog = new SetDialogFragment(this);
                outDialog.setArguments(bundleOut);
                outDialog.setOnSureOrCancelListener(this);

                // A fresh fragment is normally not added, visible or removing, so this check
                // passes and the dialog is shown.
                if (!outDialog.isAdded() && !outDialog.isVisible() && !outDialog.isRemoving()) {
                    outDialog.show(getSupportFragmentManager(), "SetDialogFragmentOut");
                }

                break;
            case R.id.rl_exit_login:
                Bundle bundleExit = new Bundle();
                bundleExit.putString("title", "您确定要退出账号吗？");
                bundleExit.putString("notify", "退出后将接收不到此账号下任何消息推送");
                bundleExit.putString("sure", "退出帐号");
                bundleExit.putString("cancel", "取消");
                // "2" marks the logout dialog; onSure reads it back to choose the logout branch.
                bundleExit.putString("id", "2");
                // A tap while this dialog is attached does nothing. Otherwise a new dialog
                // replaces the reference held in setDialog.
                if (setDialog != null && setDialog.isAdded()) {
                    break;
                }
                setDialog = new SetDialogFragment(this);
                setDialog.setArguments(bundleExit);
                setDialog.setOnSureOrCancelListener(this);

                if (!setDialog.isAdded() && !setDialog.isVisible() && !setDialog.isRemoving()) {
                    // Uses the same fragment tag as the cache dialog.
                    setDialog.show(getSupportFragmentManager(), "SetDialogFragmentOut");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 得到版本号
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        String versionName = null;
        try {
            // Flags 0 asks for the basic package info, which is enough to read versionName.
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionName;
    }

    @Override
    public void onSure(String viewId) {
        // Clears the cache, then reads the size again so the row shows the new value. The dismiss
        // runs even when clearing throws, because the catch only prints the error.
        if (viewId.equals("1")) {
            try {
                DataCleanUtils.clearAllCache(getApplicationContext());
                tvCacheClear.setText(DataCleanUtils.getTotalCacheSize(getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            outDialog.dismiss();
        } else if (viewId.equals("2")) {
            // The dialog is dismissed while this activity is still alive. Push is stopped and the
            // user info deleted before AppLoader.exit runs and the login screen replaces this one.
            setDialog.dismiss();
            //停止推送
            JPushInterface.stopPush(AppLoader.getInstance());
            //重置全局
            AppLoader.getInstance().delUserInfo();
            AppLoader.exit();
            IntentUtils.startActivityAndFinish(this, CodeLoginActivity.class);
        }
    }

    @Override
    public void onCancel(String viewId) {
        // Ignores viewId and dismisses every dialog reference that is not null.
        if (setDialog != null) {
            setDialog.dismiss();
        }
        if (outDialog != null) {
            outDialog.dismiss();
        }

    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1016) {
            BannerBean bannerBean = new Gson().fromJson(obj.toString(), BannerBean.class);
            if (bannerBean.getCode() == 0) {
                // Needs at least one entry; only the first entry's title is kept before the
                // about-us request is sent again.
                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0) {

                    title = bannerBean.getData().get(0).getTitle();

                    urlListener.getAboutUs(AppLoader.getAreaData().getAreaCode());

                } else {
                    ToastUtils.showToast(this, "未设置此信息");
                }
            } else {
                // A non-zero code shows the server's message as the toast.
                ToastUtils.showToast(this, bannerBean.getMsg());
            }
        } else if (curSchema == 10006) {
            StringData stringData = new Gson().fromJson(obj.toString(), StringData.class);
            // A non-null data string is used as the page address. Null data shows a toast that the
            // area has no agreement.
            if (stringData.getData() != null) {
                Intent intentC = new Intent();
                intentC.setClass(this, WebViewActivity.class);
                intentC.putExtra("filename", "关于我们");

                intentC.putExtra("url", stringData.getData());
                startActivity(intentC);
            } else {
                ToastUtils.showToast(this, "目前地区没有协议");
            }

        }

    }
}
