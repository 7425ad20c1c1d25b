package com.zx.basecore.utils.banner.util;

import com.zx.basecore.utils.utils;

public class BannerUtils {

    /**
     * dp to pixels on the system display metrics.
     */
    public static int dp2px(float dp) {
        return utils.dp2px(null, dp);
    }
}
