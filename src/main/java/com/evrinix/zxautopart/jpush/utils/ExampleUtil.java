package com.evrinix.zxautopart.jpush.utils;

public class ExampleUtil {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
