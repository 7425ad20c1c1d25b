// Stands in for the JPush SDK's helper Logger (not served by the registry): a small replacement
// written from this project's callers (jpush/MyReceiver); it writes to android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
