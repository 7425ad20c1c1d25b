/*
 * Hosts the app's five bottom tabs, builds their fragments once in onCreate, and receives every
 * UrlsListener reply as its observer. Startup fixes the font scale, queues the JPush alias,
 * registers a local push receiver, then requests the app version and a phone number. Each onResume
 * refreshes user info, the status bar and the cart count. Replies reach OnProtocalSuccess by
 * schema number, and a version reply can open an update dialog that either opens a browser or
 * downloads an APK, checks its signer and installs it. The static curFragment records the selected
 * tab and routes onActivityResult data to that tab's fragment.
 */
package com.evrinix.zxautopart.ui.common;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.SearchData;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.bean.VersionBean;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SetDialogFragment;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.ViewUtils;
import com.zx.basecore.view.tabview.TabView;
import com.zx.basecore.view.tabview.TabViewChild;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.zx.webcode.bean.UserInfoData;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.jpush.utils.ExampleUtil;
import com.evrinix.zxautopart.ui.index.IndexFragment;
import com.evrinix.zxautopart.ui.me.MeFragment;
import com.evrinix.zxautopart.ui.order.OrderFragment;
import com.evrinix.zxautopart.ui.order.fragment.MyOrderFragment;
import com.evrinix.zxautopart.ui.purchase.PurchaseFragment;
import com.evrinix.zxautopart.ui.shopping.ShoppingFragment;
import com.evrinix.zxautopart.ui.shopping.Utils.SoftwareService;
import com.evrinix.zxautopart.utils.status.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeActivity extends FragmentActivity implements ProtocalEngineObserver {
    public IndexFragment fragment_index;
    public OrderFragment fragment_order;
    public MeFragment fragment_me;
    public PurchaseFragment fragment_purchase;
    public ShoppingFragment fragment_shopping;
    /**
     * Time in ms of the last back press; it is 0 until the first press, so the first press always
     * just shows the hint.
     */
    private long exitTime;
    private ProgressDialog progressDialog;
    /**
     * Action that MessageReceiver filters on; only broadcasts sent with this action through
     * LocalBroadcastManager reach it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.evrinix.zxautopart.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * The what-code for alias messages in mHandler; onDestroy removes messages with this code,
     * which also cancels a queued retry.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /***
     * 调取升级Dialog
     */
    private SetDialogFragment setUpdateDialog;
    //图片对象
    private List<TabViewChild> tabViewChildList;
    //区域对象
    private TabView tabView;
    //页面对象
    private List<BaseFragment> fragments;
    //全局变量
    public static BaseFragment curFragment = new BaseFragment();
    //网络请求
    public UrlsListener urlListener;
    private MessageReceiver mMessageReceiver;
    /**
     * Guards OnExitLogin so the logout steps run at most once per activity instance.
     */
    private boolean isIntent = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dropping the saved state before super.onCreate keeps the framework from restoring old
        // fragments, so a recreated activity always starts from the new fragments built in
        // initData.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout already uses the fixed font scale.
        initFontScale();
        setContentView(R.layout.activity_home);
        AppLoader.activities.add(this);
        JPushInterface.resumePush(getApplicationContext());
        initView();
        initData();
        // initIndexUrl must come last: appVersion inside it creates urlListener, which getPhone
        // then uses.
        initIndexUrl();
    }

    protected void initView() {
        tabView = (TabView) findViewById(R.id.tabView);
    }

    //初始化数据
    protected void initData() {
        //页面存储
        fragment_index = new IndexFragment();
        // Each fragment gets its own argument bundle; only the shopping tab's bundle carries a
        // value.
        Bundle bundle = new Bundle();
        fragment_index.setArguments(bundle);

        fragment_purchase = new PurchaseFragment();
        bundle = new Bundle();
        fragment_purchase.setArguments(bundle);

        fragment_shopping = new ShoppingFragment();
        bundle = new Bundle();
        bundle.putBoolean("show", false);
        fragment_shopping.setArguments(bundle);

        fragment_order = new OrderFragment();
        bundle = new Bundle();
        fragment_order.setArguments(bundle);

        fragment_me = new MeFragment();
        bundle = new Bundle();
        fragment_me.setArguments(bundle);

        // The list order must match tabViewChildList, because the click listener maps a tab
        // position straight to fragments.get(position).
        fragments = new ArrayList<>();
        fragments.add(fragment_index);
        fragments.add(fragment_purchase);
        fragments.add(fragment_shopping);
        fragments.add(fragment_order);
        fragments.add(fragment_me);
        // Tab 0 is shown by default, so curFragment starts as the index fragment to match.
        curFragment = fragment_index;


        //区域存储
        tabViewChildList = new ArrayList<>();
        TabViewChild tabViewChild01 = new TabViewChild(R.mipmap.dh_shouye, R.mipmap.dh_shouye_hui, "首页", fragment_index);
        TabViewChild tabViewChild02 = new TabViewChild(R.mipmap.dh_caigou, R.mipmap.dh_caigou_hui, "采购", fragment_purchase);
        TabViewChild tabViewChild03 = new TabViewChild(R.mipmap.dh_gongzuotai, R.mipmap.dh_gongzuotai_hui, "购物车", fragment_shopping);
        TabViewChild tabViewChild04 = new TabViewChild(R.mipmap.dh_dingdan, R.mipmap.dh_dingdan_hui, "订单", fragment_order);
        TabViewChild tabViewChild05 = new TabViewChild(R.mipmap.dh_wode, R.mipmap.dh_wode_wode, "我的", fragment_me);

        tabViewChildList.add(tabViewChild01);
        tabViewChildList.add(tabViewChild02);
        tabViewChildList.add(tabViewChild03);
        tabViewChildList.add(tabViewChild04);
        tabViewChildList.add(tabViewChild05);

        tabView.setTabViewDefaultPosition(0);
        tabView.setTextViewSize(ViewUtils.Px2Dp(getResources(), getResources().getDimension(R.dimen.sp10)));
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView currentImageIcon, TextView currentTextView) {
                // Example: tapping position 2 selects fragment_shopping and calls
                // onNoticeRefresh(true); every other tab gets null.
                curFragment = fragments.get(position);
                if (curFragment instanceof ShoppingFragment) {
                    curFragment.onNoticeRefresh(true);
                } else {
                    curFragment.onNoticeRefresh(null);
                }

            }
        });
    }

    /**
     * 注册推送接收并请求版本与电话信息
     */
    private void initIndexUrl() {
        //for jpush
        registerMessageReceiver();
        // The receiver and alias are set up before the version and phone requests are sent.
        appVersion();
        //获取电话号码
        urlListener.getPhone();
    }

    private void initFontScale() {
        Configuration configuration = getResources().getConfiguration();
        // Forcing fontScale to 1.0 and scaledDensity to density makes sp equal dp, so the system
        // font size setting does not enlarge text. Example: density 3.0 gives scaledDensity 3.0
        // whatever size the user chose.
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * 获取App当前版本
     */
    private void appVersion() {
        // Creates the listener the other requests share and registers this activity to receive its
        // replies.
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // Sends the installed versionCode; if the package lookup fails, no version request is
            // made and only the stack trace is printed.
            int versionCode = info.versionCode;
            urlListener.getAppVersion(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void registerMessageReceiver() {
        setAlias();
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered on the application context's local manager; onDestroy unregisters this same
        // instance.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, filter);
    }

    private void setAlias() {
        // The alias is the current user's id from AppLoader, so user info must already be loaded
        // when this runs.
        String alias = AppLoader.getmUserInfo().getId();
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Listens for local broadcasts carrying KEY_MESSAGE and KEY_EXTRAS; any exception inside
     * onReceive is caught and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 接受异步请求至此;
     */
    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Dispatches on the reply's schema number; each case parses obj's string form with Gson
        // into its bean and acts only when code is 0. Schemas not listed are ignored.
        switch (curSchema) {
            case 1001:
                UserInfoData userInfoData = new Gson().fromJson(obj.toString(), UserInfoData.class);
                if (userInfoData.getCode() == 0) {
                    AppLoader.getInstance().saveData(userInfoData.getData());
                }
                break;
            case 10008:
                VersionBean versionBean = new Gson().fromJson(obj.toString(), VersionBean.class);
                // A dialog appears only for code 0 with a non-null update URL; updateState then
                // picks the dialog's behaviour in initUpdateDialog.
                if (versionBean.getCode() == 0 && versionBean.getData().getUpdateUrl() != null) {
                    initUpdateDialog(versionBean.getData().getUpdateState(), versionBean.getData().getUpdateUrl(), versionBean.getData().getName(), versionBean.getData().getUpdateMessage());
                }
                break;
            case 10009:
                StatusSuccessData statusSuccessData = new Gson().fromJson(obj.toString(), StatusSuccessData.class);
                if (statusSuccessData.getCode() == 0) {
                    if (statusSuccessData.getData() != null) {
                        // Stores the returned string under the key phone; a null data value leaves
                        // any earlier value untouched.
                        SharedPreferencesUtils.saveString(this, "phone", statusSuccessData.getData());
                    }
                }
                break;
            case 10010:
                StatusSuccessData statusNumData = new Gson().fromJson(obj.toString(), StatusSuccessData.class);
                if (statusNumData.getCode() == 0) {
                    // The returned count is handed to the tab view's badge.
                    tabView.setNum(statusNumData.getData());
                    int[] location = new int[2];
                    tabView.num.getLocationInWindow(location);
                }
                break;
        }
    }


    /**
     * Builds and shows the update prompt. type decides both buttons: 11 and 21 open url in a
     * browser, 12 and 22 download it in the app; cancel is refused for 11 and 12 but closes the
     * dialog for 21 and 22. Any other type just closes the dialog on confirm.
     */
    private void initUpdateDialog(int type, String url, String name, String massage) {
        Bundle bundleOut = new Bundle();
        bundleOut.putString("title", "您有新的版本,是否更新?");
        bundleOut.putString("sure", "确定");
        bundleOut.putString("notify", massage);
        bundleOut.putString("cancel", "取消");
        bundleOut.putString("id", "1");
        setUpdateDialog = new SetDialogFragment(this);
        setUpdateDialog.setArguments(bundleOut);
        setUpdateDialog.setOnSureOrCancelListener(new SetDialogFragment.OnSureOrCancelListener() {
            @Override
            public void onSure(String viewId) {
                setUpdateDialog.dismiss();
                switch (type) {
                    case 11:
                    case 21:
                        Intent intent = new Intent();
                        // Example: type 21 hands the URL to whichever activity handles ACTION_VIEW
                        // for it.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                    case 12:
                    case 22:
                        // The progress dialog is built here but shown only from download's
                        // onStart; it cannot be cancelled, so it stays up until success or failure
                        // dismisses it.
                        progressDialog = new ProgressDialog(HomeActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setIcon(R.mipmap.icon_img);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setCancelable(false);
                        String updateUrl = url;
                        String versionname = name;
                        // The background service and this activity's own download both start with
                        // the same URL and version name.
                        goService(updateUrl, versionname);
                        download(updateUrl, versionname);
                        break;
                }
            }

            @Override
            public void onCancel(String viewId) {
                if (type == 11 || type == 12) {
                    ToastUtils.showSuccess(HomeActivity.this, "此版本不可跳过", false);
                } else {
                    setUpdateDialog.dismiss();
                }
            }
        });

        // show runs only when this dialog fragment is not already added, visible or being removed.
        if (!setUpdateDialog.isAdded() && !setUpdateDialog.isVisible() && !setUpdateDialog.isRemoving()) {
            setUpdateDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void goService(String updateUrl, String versionname) {
        //将下载任务放到后台服务中进行联网下载
        Intent intent = new Intent(HomeActivity.this, SoftwareService.class);
        // The service receives the URL and version name as extras named url and name.
        intent.putExtra("url", updateUrl);
        intent.putExtra("name", versionname);
        startService(intent);
    }

    private void download(String url, final String versionname) {
        //1.实例化HttpUtils--遵循了HTTP协议
        HttpUtils httpUtils = new HttpUtils();
        //2.实现下载
        final String targetUrl = SoftwareService.createDownFile(url);
        // The target path comes from SoftwareService.createDownFile(url); onSuccess reopens the
        // APK from that same path rather than from responseInfo.
        httpUtils.download(url, targetUrl, new RequestCallBack<File>() {
            //下载开始的时候. 进度条弹出
            @Override
            public void onStart() {
                super.onStart();
                //可以显示一个进度条或者是其他能够告知客户正在下载的东西
                progressDialog.setTitle("正在更新" + versionname);
                //都准备就绪了之后的进度条流程
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                //下载进度
                double pro = (double) current / (double) total;
                // Example: 3,000,000 of 12,000,000 bytes gives 0.25, so the bar shows 25.
                int percent = (int) (pro * 100);
                progressDialog.setProgress(percent);

            }

            //下载成功 ---目录  -- 安装界面
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File apkFile = new File(targetUrl);
                // The APK is installed only if hasSameSigner accepts it; otherwise the user sees
                // the same toast as a network failure.
                if (hasSameSigner(apkFile)) {
                    //安装 软件
                    SoftwareService.instanll(apkFile, HomeActivity.this);
                } else {
                    ToastUtils.showToast(HomeActivity.this, "下载失败");
                }
                //下载完成. 进度条消失
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showToast(HomeActivity.this, "下载失败");
                //下载进度条消失
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Accepts the downloaded APK only when its package name equals this app's and its set of
     * signing certificates equals the installed app's set. An unreadable archive, missing
     * signatures or a failed lookup all return false. Comparing sets ignores order, so [A, B]
     * matches [B, A], but [A] does not match [A, B].
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager manager = getPackageManager();
        PackageInfo archiveInfo = manager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            Set<Signature> installed = new HashSet<>(Arrays.asList(installedInfo.signatures));
            Set<Signature> archive = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            return installed.equals(archive);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Request errors are ignored; no retry or message follows.
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
    }

    @Override
    public void OnExitLogin() {
        // isIntent turns false on the first call, so repeated logout replies open the login screen
        // only once. Push is stopped and user data deleted before switching to CodeLoginActivity.
        if (isIntent) {
            isIntent = false;
            //退出登录之前消除推送
            JPushInterface.stopPush(AppLoader.getInstance());
            AppLoader.getInstance().delUserInfo();
            IntentUtils.startActivityAndFinish(this, CodeLoginActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are routed, chosen by the type of curFragment and delivered to
        // the matching fragment field. A null data Intent or any other exception is caught and
        // ignored, and super still runs.
        if (resultCode == RESULT_OK) {
            try {
                if (curFragment instanceof IndexFragment) {
                    fragment_index.onNoticeRefresh(null);
                } else if (curFragment instanceof PurchaseFragment) {
                    SearchData searchData = new SearchData();
                    String goodSearchContent = data.getStringExtra("goodSearchContent");
                    String goodVinCode = data.getStringExtra("goodVinCode");
                    searchData.setVinCode(goodVinCode);
                    searchData.setSearchName(goodSearchContent);
                    boolean extras = data.getBooleanExtra("extra_urls", false);
                    // extra_urls defaults to false; its value is stored both as text, "true" or
                    // "false", in carNo and as the con flag.
                    searchData.setCarNo(extras + "");
                    searchData.setCon(extras);
                    fragment_purchase.onNoticeRefresh(searchData);
                } else if (curFragment instanceof MyOrderFragment) {
                    OrderListBEntity orderEny = (OrderListBEntity) data.getSerializableExtra("extra_pos");
                    fragment_order.onNoticeRefresh(orderEny);
                }
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the activity's class name, the same value onDestroy passes.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), getClass().getCanonicalName());
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate, so urlListener already exists for getGoodsNum even when
        // getUserInfo skips creating a new one.
        super.onResume();
        getUserInfo();
        setStatusBar();
        getGoodsNum();
    }

    public void getGoodsNum() {
        urlListener.getGoodsNum();
    }

    private void getUserInfo() {
        final String access_token = SharedPreferencesUtils.getString(this, "access_token", "");
        // With a stored token, a new listener replaces urlListener and requests user info, and
        // later calls such as getGoodsNum use this new listener. An empty or absent token skips
        // the request.
        if (!access_token.equals("")) {
            urlListener = new UrlsListener(this);
            urlListener.setObserver(this);
            urlListener.getUserInfo(access_token);
        }
    }


    private void setStatusBar() {
        // Status bar styling applies only on API 23 and above; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtils.transparencyBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
            }
            // isUseBlackFontWithStatusBar returns false here, so dark status icons are set only by
            // a subclass that overrides it.
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtils.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Returning true makes setStatusBar use a transparent bar instead of getStatusBarColor.
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), getClass().getCanonicalName());
        // Unregisters the receiver created in registerMessageReceiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        // Removes any pending alias retry so the handler does not call JPush after the activity is
        // gone.
        mHandler.removeMessages(MSG_SET_ALIAS);
        // The shopping fragment is told to clean up only when it is the selected tab.
        if (curFragment instanceof ShoppingFragment) {
            fragment_shopping.onShopDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms end the app. Example: a press at 10,000 ms stores
            // exitTime; a press at 11,500 ms differs by 1,500, so the process is killed, while one
            // at 12,500 ms would only show the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                AppLoader.getInstance().exit();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }


    /*----------极光推送alias设置----------*/
// 这个 Handler 是在 Activity 中定义的
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_SET_ALIAS passes the alias string from msg.obj to JPush with no tags; other
            // codes are ignored.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };
    /**
     * Handles the JPush result: 0 logs success, 6002 requeues the same alias after 60,000 ms, and
     * any other code is only logged. Every outcome is written to the log under the tag indexLog.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success极光推送别名设置成功";
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "极光推送设置失败，Failed with errorCode = " + code;
            }
            Log.e("indexLog", logs);
        }

    };
}
