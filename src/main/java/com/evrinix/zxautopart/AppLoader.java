/*
 * Holds the app's process-wide session state in static fields: the current user, company data,
 * area, payment id, login type and a list of open activities. At startup, onCreate reads the
 * version code, restores the server host, and restores the user and company from shared
 * preferences, but only when an access token is stored. It then restores the area and starts push,
 * analytics, image loading and the HTTP client. saveData writes a user and its company to the same
 * preference keys that initUserInfo reads back, so key names must match in both places. Screens
 * register through addActivity so exit can finish them together.
 */
package com.evrinix.zxautopart;

import android.app.Activity;
import android.app.Application;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zx.basecore.bean.AreaData;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.webcode.UrlUtils;
import com.zx.webcode.bean.PartyData;
import com.zx.webcode.bean.UserInfoBean;
import com.zx.webcode.utils.AppUtils;
import com.zx.webcode.var.DefineUrl;

import java.util.ArrayList;
import java.util.List;

public class AppLoader extends Application {
    /**
     * Set in the constructor, so getInstance returns this object as soon as the platform builds
     * the Application, even before onCreate runs.
     */
    private static AppLoader sInstance;
    //当前下单用户信息
    private static UserInfoBean mUserInfo;
    //当前公司信息
    private static PartyData mPartyData;
    /**
     * initArea always assigns a new AreaData, so after onCreate this is not null; its fields are
     * empty strings when nothing was stored.
     */
    private static AreaData areaData;
    private static String prepayId;
    private static int versionCode;
    /**
     * Not persisted, so it returns to 1 on every process start, whatever setLoginType stored
     * before.
     */
    private static int loginType = 1;
    private Vibrator mVibrator;

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int loginType) {
        AppLoader.loginType = loginType;
    }

    /**
     * Null when no access token was stored at startup and saveData has not been called since.
     */
    public static UserInfoBean getmUserInfo() {
        return mUserInfo;
    }

    public static void setmUserInfo(UserInfoBean mUserInfo) {
        AppLoader.mUserInfo = mUserInfo;
    }

    public static PartyData getmPartyData() {
        return mPartyData;
    }

    /**
     * Also assigned by saveData; passing null makes isPartyAuthentication return false.
     */
    public static void setmPartyData(PartyData mPartyData) {
        AppLoader.mPartyData = mPartyData;
    }

    public static AreaData getAreaData() {
        return areaData;
    }

    public static void setAreaData(AreaData areaData) {
        AppLoader.areaData = areaData;
    }

    public static String getPrepayId() {
        return prepayId;
    }

    public static void setPrepayId(String prepayId) {
        AppLoader.prepayId = prepayId;
    }

    public static String approve_sender_id = "";
    /**
     * Holds strong references to every activity passed to addActivity; entries leave the list only
     * through finishActivity.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static String workUrl = "";
    public static boolean appPermission = false;

    public AppLoader() {
        sInstance = this;
    }

    public static AppLoader getInstance() {
        return sInstance;
    }


    public static int getVersionCode() {
        return versionCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One chained assignment stores the version code in both UrlUtils.version and the local
        // field, so the two always hold the same value.
        UrlUtils.version = versionCode = AppUtils.getVersionCode(getApplicationContext());
        // Runs before the other init steps, so any stored "set_url" has already replaced
        // DefineUrl.host before the push and HTTP clients start.
        initUserInfo();
        initArea();
        initPush();
        initImageLoader();
        // The HTTP client is initialised last, with the Application as its context.
        OkGo.getInstance().init(this);
    }

    /**
     * Each of the four keys defaults to "", so a fresh install gets an AreaData whose id, code,
     * name and parent code are all empty.
     */
    private void initArea() {
        areaData = new AreaData();
        areaData.setId(SharedPreferencesUtils.getString(this, "area_id", ""));
        areaData.setAreaCode(SharedPreferencesUtils.getString(this, "area_code", ""));
        areaData.setName(SharedPreferencesUtils.getString(this, "area_name", ""));
        areaData.setParentCode(SharedPreferencesUtils.getString(this, "parent_code", ""));
    }

    private void initImageLoader() {
        // Uses the library's default configuration; no cache or thread settings are changed here.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }

    private void initPush() {
        // Debug mode is switched on before init, so logging covers the init call as well.
        JPushInterface.setDebugMode(true);
        //初始化推送
        JPushInterface.init(this);
        //初始化统计
        JAnalyticsInterface.init(this);
        //初始化调试
        JAnalyticsInterface.setDebugMode(true);
        //初始化错误报告
        JAnalyticsInterface.initCrashHandler(this);
    }

    /**
     * Public, so it can be called again after login. It only assigns mUserInfo and mPartyData when
     * a token is stored; otherwise it leaves them as they were, which is null at startup.
     */
    public void initUserInfo() {
        String accessToken = SharedPreferencesUtils.getString(this, "access_token", "");
        // getInstance() returns this same object, because the constructor set sInstance, so this
        // reads the same preferences as the other calls.
        String durl = SharedPreferencesUtils.getString(AppLoader.getInstance(), "set_url", "");
        if (!durl.isEmpty()) {
            DefineUrl.host = durl;
        }
        // Example: with access_token stored as "", the block is skipped and both mUserInfo and
        // mPartyData stay null.
        if (!TextUtils.isEmpty(accessToken)) {
            mUserInfo = new UserInfoBean();
            mUserInfo.setId(SharedPreferencesUtils.getString(this, "user_id", ""));
            mUserInfo.setUserName(SharedPreferencesUtils.getString(this, "user_name", ""));
            mUserInfo.setNickName(SharedPreferencesUtils.getString(this, "nickName", ""));
            mUserInfo.setHeadImgUrl(SharedPreferencesUtils.getString(this, "headImgUrl", ""));
            mUserInfo.setPhone(SharedPreferencesUtils.getString(this, "user_phone", ""));
            mUserInfo.setRole(SharedPreferencesUtils.getString(this, "role", ""));
            mUserInfo.setAdmin(SharedPreferencesUtils.getBoolean(this, "admin", false));
            mUserInfo.setRole(SharedPreferencesUtils.getString(this, "role", ""));
            mUserInfo.setPartyId(SharedPreferencesUtils.getString(this, "partyId", ""));

            //公司数据
            mPartyData = new PartyData();
            // mPartyData is rebuilt whenever a token exists, even after saveData deleted the party
            // keys. Defaults then apply: status 0, type 0, enabled false.
            mPartyData.setId(SharedPreferencesUtils.getString(this, "partyId", ""));
            mPartyData.setCreateTime(SharedPreferencesUtils.getString(this, "partyCreateTime", ""));
            mPartyData.setCode(SharedPreferencesUtils.getString(this, "partyCode", ""));
            mPartyData.setName(SharedPreferencesUtils.getString(this, "partyName", ""));
            mPartyData.setShortName(SharedPreferencesUtils.getString(this, "partyShortName", ""));
            // Integer keys default to 0, so a missing partyStatus gives status 0, and
            // isPartyAuthentication then returns false.
            mPartyData.setStatus(SharedPreferencesUtils.getInteger(this, "partyStatus", 0));
            mPartyData.setType(SharedPreferencesUtils.getInteger(this, "partyType", 0));
            mPartyData.setBusinessLicense(SharedPreferencesUtils.getString(this, "partyBusinessLicense", ""));
            mPartyData.setAreaId(SharedPreferencesUtils.getString(this, "partyAreaId", ""));
            mPartyData.setSourceType(SharedPreferencesUtils.getInteger(this, "partySourceType", 0));
            mPartyData.setEnabled(SharedPreferencesUtils.getBoolean(this, "partyEnabled", false));
            mPartyData.setAuthTime(SharedPreferencesUtils.getString(this, "partyAuthTime", ""));
        }
    }

    /**
     * Persists the user and the company, then updates the static fields to match. The access token
     * is not written here; delUserInfo is the only method shown that changes it.
     */
    public void saveData(UserInfoBean data) {
        SharedPreferencesUtils.saveString(this, "user_id", data.getId());
        SharedPreferencesUtils.saveString(this, "user_name", data.getUserName());
        SharedPreferencesUtils.saveString(this, "nickName", data.getNickName());
        SharedPreferencesUtils.saveString(this, "headImgUrl", data.getHeadImgUrl());
        SharedPreferencesUtils.saveString(this, "user_phone", data.getPhone());
        SharedPreferencesUtils.saveString(this, "createTime", data.getCreateTime());
        SharedPreferencesUtils.saveBoolean(this, "admin", data.isAdmin());
        SharedPreferencesUtils.saveString(this, "role", data.getRole());
        SharedPreferencesUtils.saveBoolean(this, "enabled", data.isEnabled());

        // The user's own partyId is written first. It is then replaced by the company's id when a
        // company is present, or removed in the else branch. Example: partyId "7" with no company
        // ends with the key deleted.
        SharedPreferencesUtils.saveString(this, "partyId", data.getPartyId());
        // Whether the user has a company decides if the company keys are written or all removed,
        // so stored company data always matches the last user saved.
        if (data.getParty() != null) {
            SharedPreferencesUtils.saveString(this, "partyId", data.getParty().getId());
            SharedPreferencesUtils.saveString(this, "partyCreateTime", data.getParty().getCreateTime());
            SharedPreferencesUtils.saveString(this, "partyCode", data.getParty().getCode());
            SharedPreferencesUtils.saveString(this, "partyName", data.getParty().getName());
            SharedPreferencesUtils.saveString(this, "partyShortName", data.getParty().getShortName());
            SharedPreferencesUtils.saveInteger(this, "partyStatus", data.getParty().getStatus());
            SharedPreferencesUtils.saveInteger(this, "partyType", data.getParty().getType());
            SharedPreferencesUtils.saveString(this, "partyBusinessLicense", data.getParty().getBusinessLicense());
            SharedPreferencesUtils.saveString(this, "partyAreaId", data.getParty().getAreaId());
            SharedPreferencesUtils.saveInteger(this, "partySourceType", data.getParty().getSourceType());
            SharedPreferencesUtils.saveBoolean(this, "partyEnabled", data.getParty().isEnabled());
            SharedPreferencesUtils.saveString(this, "partyAuthTime", data.getParty().getAuthTime());
            // The static field is assigned the same object that was passed in, not a rebuilt copy.
            setmPartyData(data.getParty());
        } else {
            // Each company key is removed, so the next initUserInfo falls back to the empty and
            // zero defaults.
            SharedPreferencesUtils.deleteData(this, "partyId");
            SharedPreferencesUtils.deleteData(this, "partyCreateTime");
            SharedPreferencesUtils.deleteData(this, "partyCode");
            SharedPreferencesUtils.deleteData(this, "partyName");
            SharedPreferencesUtils.deleteData(this, "partyShortName");
            SharedPreferencesUtils.deleteData(this, "partyStatus");
            SharedPreferencesUtils.deleteData(this, "partyType");
            SharedPreferencesUtils.deleteData(this, "partyBusinessLicense");
            SharedPreferencesUtils.deleteData(this, "partyAreaId");
            SharedPreferencesUtils.deleteData(this, "partySourceType");
            SharedPreferencesUtils.deleteData(this, "partyEnabled");
            SharedPreferencesUtils.deleteData(this, "partyAuthTime");
            setmPartyData(null);
        }
        // The user is assigned last, after the company state has already been updated.
        setmUserInfo(data);
    }

    /**
     * Example: status 1 gives true; status 0, or no company at all, gives false.
     */
    public static boolean isPartyAuthentication() {
        return mPartyData != null && mPartyData.getStatus() == 1;
    }

    /**
     * There is no duplicate check, so adding the same activity twice leaves two entries.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Only blanks the token. The stored profile and the in-memory mUserInfo stay, but the next
     * initUserInfo at startup skips restoring them.
     */
    public void delUserInfo() {
        SharedPreferencesUtils.saveString(this, "access_token", "");
    }

    /**
     * Finishes every non-null entry in order but leaves all of them in the list.
     */
    public static void exit() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Removes the first matching entry and then finishes the activity; a null argument does
     * nothing.
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }


}
