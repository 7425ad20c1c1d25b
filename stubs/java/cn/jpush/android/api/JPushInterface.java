// Stands in for the JPush SDK's JPushInterface (not served by the registry): a small replacement
// written from this project's callers (AppLoader, BaseActivity, BaseERPActivity, HomeActivity,
// PersonalInstailActivity, jpush/MyReceiver). There is no push server behind it: init, stop and
// resume do nothing, and an alias request is answered with success.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    // Broadcast actions and extras a push receiver reads (MyReceiver compares the same strings).
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }

    public static void stopPush(Context context) {
        if (debugMode) {
            Log.d(TAG, "stopPush");
        }
    }

    public static void resumePush(Context context) {
        if (debugMode) {
            Log.d(TAG, "resumePush");
        }
    }

    /**
     * Answers the callback with code 0 (success) on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
