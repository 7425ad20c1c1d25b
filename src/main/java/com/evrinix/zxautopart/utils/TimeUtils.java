/*
 * Parses two date strings with a caller-given pattern and splits their difference into days,
 * hours, minutes and seconds.
 */
package com.evrinix.zxautopart.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtils {

    /**
     * 计算两个时间差，返回的是的日，时，分，秒数组
     *
     * @param str1
     * @param str2
     * @param format
     * @return
     */
    public static long[] dateDiff(String str1, String str2, String format) {
        // Index 4 is never written, and if parsing fails all five slots stay 0. A null string or a
        // bad pattern is not caught.
        long[] longs = new long[5];
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long day, hour, min, sec;
        try {
            // The difference is str2 minus str1, so an earlier str2 makes every part negative. For
            // example, 90061000 ms splits into 1 day, 1 hour, 1 minute and 1 second.
            long diff = sd.parse(str2).getTime() - sd.parse(str1).getTime();// 获得两个时间的毫秒时间差异
            day = diff / nd;// 计算差多少天
            hour = diff % nd / nh;// 计算差多少小时
            min = diff % nd % nh / nm;// 计算差多少分钟
            sec = diff % nd % nh % nm / ns;// 计算差多少秒
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。");

            longs[0] = day;
            longs[1] = hour;
            longs[2] = min;
            longs[3] = sec;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longs;
    }
}
