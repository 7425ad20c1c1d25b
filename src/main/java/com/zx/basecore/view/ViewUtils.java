/*
 * Static helpers that convert between dp and pixels using the display density.
 */
package com.zx.basecore.view;

import android.app.Activity;
import android.content.res.Resources;

import com.zx.basecore.utils.utils;

public class ViewUtils {

    public static int dip2px(Activity activity, int dpValue) {
        // The result, including any rounding, comes entirely from utils.dp2px.
        return utils.dp2px(activity, dpValue);
    }

    /**
     * Pixels to dp, unrounded (for setTextSize).
     */
    public static float Px2Dp(Resources resources, float pxValue) {
        // Example: 45 px at density 2.0 gives 22.5 dp.
        return pxValue / resources.getDisplayMetrics().density;
    }
}
