/*
 * Splash screen that decides the first route after launch. init makes the status bar transparent
 * and sets flag from the stored "time" value. It then shows a consent dialog while "guideSplash"
 * is true, which is the default on first run, or schedules navigation straight away. Agreeing
 * stores false and schedules navigation; cancelling stores true and closes the screen. intentData
 * posts a runnable that, after 1000 ms, opens NavigationActivity when flag is true or
 * SwitchActivity otherwise. onDestroy removes pending posts so none fire after the screen is gone.
 */
package com.evrinix.zxautopart;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.bean.UserHideData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SetDialogFragment;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.webcode.ProtocalEngineObserver;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.utils.filter.utils.DisplayHelper;
import com.evrinix.zxautopart.utils.spannable.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity implements ProtocalEngineObserver, SetDialogFragment.OnSureOrCancelListener {
    /**
     * Only carries the delayed navigation runnables, which onDestroy clears.
     */
    private Handler handler = new Handler();
    /**
     * Set once in init from the stored "time" value and read in intentData.
     */
    private boolean flag;//true,引导页进SwitchActivity；false,直接进SwitchActivity
    private Button mBtnSure;
    private Button mBtnCancel;
    private TextView mTvTitle;

    @Override
    public View getContentView() {
        return View.inflate(bc, R.layout.activity_start, null);
    }

    @Override
    public void init() {
        initStatusBar();
        // Example: "time" stored as "1" gives flag false and leads to SwitchActivity; a missing
        // key gives "" and flag true, which leads to the guide.
        if (SharedPreferencesUtils.getString(bc, "time", "").equals("1")) {
            flag = false;
        } else {
            flag = true;
        }
        // Defaults to true, so on first launch the dialog shows before any navigation is
        // scheduled.
        if (SharedPreferencesUtils.getBoolean(this, "guideSplash", true)) {
            initBundleDialog();
        } else {
            intentData();
        }
    }

    private void initBundleDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_splash, null);
        RelativeLayout rlLayout = view.findViewById(R.id.layout);
        ViewGroup.LayoutParams layoutParams = rlLayout.getLayoutParams();
        // Narrows the dialog content to the screen width less 120; for example, 1080 becomes 960.
        layoutParams.width = DisplayHelper.getScreenWidth(this) - 120;
        // Not cancelable, so back and outside taps do nothing; the user must press one of the two
        // buttons.
        final AlertDialog buidialog = new AlertDialog.Builder(this)
                .setView(view).setCancelable(false).create();
        mBtnSure = view.findViewById(R.id.btn_sure);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mTvTitle = view.findViewById(R.id.tv_title);
        // Two entries, each pairing a label with a URL. The labels are placed into the sentence
        // below in the same order.
        List<UserHideData> users = new ArrayList<>();
        users.add(new UserHideData("用户协议>", "http://resource.carcare.example/user/index.html"));
        users.add(new UserHideData("隐私政策>", "http://resource.carcare.example/user/indexs.html"));
        StringBuilder sb = new StringBuilder("亲爱的用户，感谢您的信任并使用本APP,我们依据相关法律制定了");
        // Each label appears in the sentence after a "<" character, joined by "和".
        sb.append("<").append(users.get(0).getStartName()).append("和").append("<").append(users.get(1).getStartName());
        sb.append("，请您在点击同意之前仔细阅读并充分理解相关条款。\n");
        try {
            // Given the text, red colour and the entry list, SpanUtils returns clickable spans. A
            // click passes the matching entry, whose URL is opened with a VIEW intent.
            SpannableString atSpan = SpanUtils.getAtUserSpan(Color.RED, sb.toString(), true, new SpanUtils.SpanClickListener<UserHideData>() {
                @Override
                public void onSpanClick(UserHideData user) {
                    Intent intent = new Intent();
                    // The literal equals Intent.ACTION_VIEW.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(user.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }, users);
            mTvTitle.setText(atSpan);
            // Without a LinkMovementMethod the clickable spans would not receive taps.
            mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // If building the spans throws, the title keeps whatever text the layout gave it.
            e.printStackTrace();
        }
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored as false before navigation is scheduled, so later launches skip the
                // dialog.
                SharedPreferencesUtils.saveBoolean(StartActivity.this, "guideSplash", false);
                intentData();
                buidialog.dismiss();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the flag true so the dialog shows again on the next launch, then closes
                // this screen.
                SharedPreferencesUtils.saveBoolean(StartActivity.this, "guideSplash", true);
                AppLoader.finishActivity(StartActivity.this);
                buidialog.dismiss();
            }
        });
        buidialog.show();
    }

    private void intentData() {
        if (flag) {
            // Both branches wait 1000 ms; onDestroy cancels the wait if the screen closes first.
            handler.postDelayed(startActivityGuidePage, 1000);
        } else {
            handler.postDelayed(startActivityLogin, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, so none starts an activity after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 软件的初始化状态栏方法
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Returns true when no access token is stored and false when one is.
     */
    private boolean isLogin() {
        String access_token = SharedPreferencesUtils.getString(this, "access_token", "");
        if (!access_token.isEmpty()) {
            return false;
        }
        return true;
    }

    private Runnable startActivityLogin = new Runnable() {
        @Override
        public void run() {
            // Each runnable starts its target through IntentUtils.startActivityAndFinish, which is
            // also given bc.
            IntentUtils.startActivityAndFinish(bc, SwitchActivity.class);

        }
    };
    private Runnable startActivityGuidePage = new Runnable() {
        @Override
        public void run() {
            IntentUtils.startActivityAndFinish(bc, NavigationActivity.class);

        }
    };
    private Runnable startActivityIndex = new Runnable() {
        @Override
        public void run() {
            IntentUtils.startActivityAndFinish(bc, HomeActivity.class);

        }
    };

    ///////////////////////////////////////////网络回调////////////////////////////////////////////////////
    @Override
    public void OnProtocalSuccess(Object result, int curSchema) {
    }

    @Override
    public void OnProtocalError(int errCode, int curSchema, Object result) {
    }

    @Override
    public void OnExitLogin() {

    }

    @Override
    public void onSure(String viewId) {
        // getInstance's result is discarded; exit is static and finishes every activity in
        // AppLoader's list.
        AppLoader.getInstance();
        AppLoader.exit();
    }

    @Override
    public void onCancel(String viewId) {
        // Same as onSure: both choices finish every registered activity.
        AppLoader.getInstance();
        AppLoader.exit();
    }
}
