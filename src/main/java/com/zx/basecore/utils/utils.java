package com.zx.basecore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversions and screen size. The other dp helpers (DisplayHelper, ViewUtils, BannerUtils,
 * SuperTagUtil) delegate here.
 */
public class utils {

    /**
     * dp to pixels; without a context the system display metrics are used.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * density(context) + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        return (int) (pxValue / density(context) + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static float density(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().density;
    }
}
