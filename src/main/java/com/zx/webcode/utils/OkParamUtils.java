/*
 * Builds request credentials. getBaseParams returns a map of app id, user id, millisecond
 * timestamp, version, and an MD5 sign over text that includes the secret. getTokenParams returns a
 * JSON object whose AppMd5 is the MD5 of key, secret, and the caller's timestamp joined with no
 * separators.
 */
package com.zx.webcode.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OkParamUtils {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String USER_ID = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

 // 默认参数
    public static Map<String, Object> getBaseParams(String v) {
        return getBaseParams("", v);
    }

    public static JSONObject getTokenParams(String timestamp) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("AppId", APP_ID);
        jsonObj.put("AppKey", USER_ID);
        jsonObj.put("AppTimestamp", String.valueOf(timestamp));
        jsonObj.put("AppMd5", MD5Util.encrypt(USER_ID + APP_SECRET + timestamp));
        return jsonObj;
    }

    public static Map<String, Object> getBaseParams(String paramsStr, String v) {
        // One time value feeds both the signed text and the timestamp entry, so the two always
        // agree.
        long time = System.currentTimeMillis();
        // 签名原文
        String str = "AppID=" + APP_ID + "&UserID=" + USER_ID + "&Secret=" + APP_SECRET + "&Content=" + (TextUtils.isEmpty(paramsStr) ? "" : paramsStr) + "&Timestamp=" + time;
        Map<String, Object> nvps = new HashMap<String, Object>();
        nvps.put("app_id", APP_ID);
        nvps.put("user_id", USER_ID);
        nvps.put("timestamp", String.valueOf(time));
        nvps.put("sign", MD5Util.encrypt(str));
        // A null v becomes the text "null".
        nvps.put("v", String.valueOf(v));
        return nvps;
    }
}
