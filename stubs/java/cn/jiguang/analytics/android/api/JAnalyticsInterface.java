// Stands in for the JAnalytics SDK's JAnalyticsInterface (not served by the registry): a small
// replacement written from this project's callers (AppLoader, BaseActivity, BaseERPActivity,
// HomeActivity). Nothing is sent anywhere; in debug mode page events are logged.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    private static final String TAG = "JAnalyticsInterface";

    private static boolean debugMode;

    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Installs no crash handler: there is no analytics server to report to.
     */
    public static void initCrashHandler(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
        if (debugMode) {
            Log.d(TAG, "onPageStart " + pageName);
        }
    }

    public static void onPageEnd(Context context, String pageName) {
        if (debugMode) {
            Log.d(TAG, "onPageEnd " + pageName);
        }
    }
}
