/*
 * Builds signed request parameters: static helpers compute an MD5 signature over fixed app
 * credentials, the business content and a timestamp, while instances collect business parameters
 * into a BizParams. All getBaseParams overloads lead into the String version, and null inputs fall
 * back to empty content.
 */
package com.zx.webcode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtils {
    private boolean secret = false;
    private String aesKey = "YOUR_AES_KEY";
    private String md5Key = "YOUR_MD5_KEY";

    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_APP_KEY";
    private String loginName = "";
    private String time = "";
    /**
     * Field initializers run in declaration order, so cdkey is joined once at construction from
     * the fields above and does not follow later changes to them.
     */
    private String cdkey = loginName + time + appId + appKey + md5Key;

    private BizParams bizParams;

    public ParamUtils() {
        bizParams = new BizParams();
    }


    public static JSONObject getTokenParams(String time) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("AppId", "YOUR_SIGN_APP_ID");
        jsonObj.put("AppKey", "YOUR_SIGN_USER_ID");
        jsonObj.put("AppTimestamp", String.valueOf(time));
        // The MD5 input joins the two credential strings and the time with no separators;
        // AppTimestamp carries the same time string.
        jsonObj.put("AppMd5", MD5.encrypt("YOUR_SIGN_USER_ID" + "YOUR_SIGN_SECRET" + time).toString());
        return jsonObj;
    }


    /**
     * 把那些基本参数传上
     *
     * @param content 业务内容，参与签名
     * @return 基本参数列表
     */
    public static List<NameValuePair> getBaseParams(String content) {
        // One millisecond timestamp feeds both the signed string and the timestamp pair, so the
        // two always agree.
        long time = System.currentTimeMillis();

        String appId = "YOUR_SIGN_APP_ID";
        String appKey = "YOUR_SIGN_SECRET";
        String userId = "YOUR_SIGN_USER_ID";

        StringBuilder builder = new StringBuilder();
        builder.append("AppID=");
        builder.append(appId);
        builder.append("&UserID=");
        builder.append(userId);
        builder.append("&Secret=");
        builder.append(appKey);
        // Null or empty content becomes "", giving for time 1000 a signed text ending in
        // Content=&Timestamp=1000; the secret is part of the signed text but is not added to the
        // returned pairs.
        builder.append("&Content=");
        if (TextUtils.isEmpty(content))
            content = "";
        builder.append(content);
        builder.append("&Timestamp=");
        builder.append(time);

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        nvps.add(new BasicNameValuePair("app_id", appId));
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("timestamp", String.valueOf(time)));
        nvps.add(new BasicNameValuePair("sign", MD5.encrypt(builder.toString())));
        nvps.add(new BasicNameValuePair("v", String.valueOf(UrlUtils.version)));

        return nvps;
    }

    /**
     * 把那些基本参数传上
     *
     * @param jContents 业务内容
     * @return 基本参数列表
     */
    public static List<NameValuePair> getBaseParams(JSONObject jContents) {
        if (jContents == null) {
            return getBaseParams();
        }
        return getBaseParams(jContents.toString());
    }

    /**
     * 把那些基本参数传上
     *
     * @param bizParams 业务参数
     * @return 基本参数列表
     */
    public static List<NameValuePair> getBaseParams(BizParams bizParams) {
        if (bizParams == null) {
            return getBaseParams();
        }
        return getBaseParams(bizParams.toString());
    }

    /**
     * 把那些基本参数传上
     *
     * @return 基本参数列表
     */
    public static List<NameValuePair> getBaseParams() {
        return getBaseParams("");
    }

    public void addBizParam(String key, Object value) {
        this.bizParams.addParam(key, value);
    }

    public void setSecret(boolean enable) {
        this.secret = enable;
    }

}
