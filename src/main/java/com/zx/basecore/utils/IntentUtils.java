package com.zx.basecore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Screen starts. Extras travel as the intent's extras (read back with getIntent().getExtras()).
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startIntentActivity(context, new Intent(context, cls));
    }

    public static void startActivityWithBean(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startIntentActivity(context, intent);
    }

    /**
     * Starts the screen, then finishes the current one when context is an Activity.
     */
    public static void startActivityAndFinish(Context context, Class<?> cls) {
        startActivity(context, cls);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void startActivityAndFinishWithBean(Activity activity, Class<?> cls, Bundle bundle) {
        startActivityWithBean(activity, cls, bundle);
        activity.finish();
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultWithBean(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(activity, cls, bundle, requestCode);
    }

    /**
     * Outside an Activity (application or receiver context) the start needs a new task.
     */
    public static void startIntentActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
