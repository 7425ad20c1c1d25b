/*
 * Turns raw response text into either a user-facing message or a pass/fail flag by matching
 * substrings. It also strips whitespace from JSON text and checks whether Wi-Fi or mobile data is
 * connected. The static HanlderResponseData returns UrlUtils.RESPONSE_SUCCESS when nothing
 * matches. The instance method HanlderResponseDataNotToast is reached through the lazily created
 * singleton. checkNetType stores both connection results in static fields on every call.
 */
package com.zx.webcode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import com.zx.webcode.UrlUtils;

/**
 * 判断网络连接
 */

public class JudgeNetUtils {
    private static JudgeNetUtils instance;
    private static boolean isWIFI;
    private static boolean isMobile;

    private JudgeNetUtils() {
    }

    public static JudgeNetUtils getInstance() {
        if (instance == null) {
            instance = new JudgeNetUtils();
        }
        return instance;
    }

    /**
     * Checks run top to bottom and the first match wins. Blank or null text gives the format-error
     * message. "Connection refused, timed out" gives the network message, not the timeout one,
     * because "refused" is checked first.
     */
    public static String HanlderResponseData(String returnVale) {
        if (StringUtils.isBlank(returnVale)) {
            return "返回格式错误";
        } else if (returnVale.equals("error") || returnVale.contains("refused")) {
            return "当前网络状态不好，请稍后再试";
        } else if (returnVale.startsWith("<!")) {
            return "无服务数据";
        } else if (returnVale.contains("Not Found")) {
            return "找不到目的资源";
        } else if (returnVale.contains(" No address associated with hostname")) {
            return "未知错误，没有地址和主机名";
        } else if (returnVale.contains("ENOENT (No such file or directory)")) {
            return "找不到该文件";
        } else if (returnVale.contains("500 Internal Server Error")) {
            return "服务器没有响应，请稍后再试";
        } else if (returnVale.contains("SocketTimeoutException") || returnVale.contains("Connection reset by peer") || returnVale.contains("timed out")) {
            return "链接超时，请稍后再试";
        } else {
            return UrlUtils.RESPONSE_SUCCESS;
        }
    }

    public boolean HanlderResponseDataNotToast(Context context, String returnVale) {
        // Unlike HanlderResponseData, this matches "doPostError" rather than the exact word
        // "error" and has no "<!" check, so an HTML page returns true here.
        if (StringUtils.isBlank(returnVale)
                || returnVale.contains("doPostError")
                || returnVale.contains("refused")
                || returnVale.contains("timed out")
                || returnVale.contains("Not Found")
                || returnVale.contains(" No address associated with hostname")
                || returnVale.contains("ENOENT (No such file or directory)")
                || returnVale.contains("500 Internal Server Error")
                || returnVale.contains("SocketTimeoutException")
                || returnVale.contains("Connection reset by peer")) {
            return false;
        } else {
            return true;
        }
    }

    // 去掉所有空白字符
    public static String jsonOffNT(String string) {
        // \s* also matches empty runs, which replaceAll leaves as they are, so the net effect is
        // that all whitespace goes, including spaces inside JSON string values: {"a": "x y"}
        // becomes {"a":"xy"}.
        Pattern p = Pattern.compile("\\s*|\r|\n");
        Matcher m = p.matcher(string);
        String msg = m.replaceAll("");
        return msg;
    }

    public static boolean checkNetType(Context ctx) {
        isWIFI = isWIFIConnectivity(ctx);//判断wifi是否开启
        isMobile = isMobileConnectivity(ctx);
        return isWIFI || isMobile;
    }

    private static boolean isMobileConnectivity(Context ctx) {

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means the device has no network of this type, which counts as not
        // connected.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    private static boolean isWIFIConnectivity(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }
}
