/*
 * Sends an error message to Log.e under the fixed tag "L".
 */
package com.zx.basecore.p.utils;

import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;

public class L {
    private static final String TAG = "L";

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
