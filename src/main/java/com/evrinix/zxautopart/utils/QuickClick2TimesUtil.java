/*
 * Throttles repeated taps by comparing the current time with a single last-tap timestamp that both
 * methods share.
 */
package com.evrinix.zxautopart.utils;

/**
 * 防止短时间内多次点击
 */

public class QuickClick2TimesUtil {
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    private final static int MIN_CLICK_DELAY_TIME_500 = 500;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Returns true when at least 1000 ms have passed since the last call to either method, and
        // the first call is always true. The timestamp updates even on false, so taps every 600 ms
        // keep returning false.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean isFiveClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME_500) {
            flag = true;
        }
        // Because it shares lastClickTime, calling this also restarts isFastClick's 1000 ms
        // window.
        lastClickTime = curClickTime;
        return flag;
    }
}
