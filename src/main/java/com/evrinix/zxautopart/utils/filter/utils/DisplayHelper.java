/*
 * Converts dp to pixels through the shared utils helper and reads the screen width in pixels from
 * the context's display metrics.
 */
package com.evrinix.zxautopart.utils.filter.utils;

import android.app.Activity;
import android.content.Context;

import com.zx.basecore.utils.utils;

public class DisplayHelper {

    public static int dp2px(Activity activity, int dpValue) {
        return utils.dp2px(activity, dpValue);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
