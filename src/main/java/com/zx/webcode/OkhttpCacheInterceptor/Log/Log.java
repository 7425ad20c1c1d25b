package com.zx.webcode.OkhttpCacheInterceptor.Log;

import com.zx.webcode.OkhttpCacheInterceptor.Config.Config;

/**
 * Logcat wrapper, silent when Config.DEBUG is off. A null message is logged as "null".
 */
public class Log {

    public static void e(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, int msg) {
        i(tag, String.valueOf(msg));
    }
}
