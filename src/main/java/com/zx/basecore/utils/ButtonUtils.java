package com.zx.basecore.utils;

public class ButtonUtils {

    /**
     * True when the click may go ahead (not a repeat within a second); same guard as
     * DateUtil.isFastClick.
     */
    public static boolean isFastDoubleClick() {
        return DateUtil.isFastClick();
    }
}
