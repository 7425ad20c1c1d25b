package com.zx.basecore.utils;

import android.content.Context;

public class ApkUtil {

    /**
     * sp to pixels with the user's font scale.
     */
    public static int sp2px(Context context, int spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
