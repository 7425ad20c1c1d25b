package com.zx.basecore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    /** Clicks closer together than this count as one. */
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    public static Date getCurrentTimes() {
        return new Date();
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date string2Date(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /** Date as "yyyy-MM-dd HH:mm:ss". */
    public static String dateFrom_yyyy_MM_dd_HH_mm_ss(Date date) {
        return date2String(date, YYYY_MM_DD_HH_MM_SS);
    }

    /** "yyyy-MM-dd HH:mm:ss" text as a Date. */
    public static Date dateFrom_yyyy_MM_dd_HH_mm_ss(String text) throws ParseException {
        return string2Date(text, YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * True when the click may go ahead: at least one second after the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
