package com.evrinix.zxautopart.utils;

import com.zx.webcode.utils.MD5Util;

public class Md5Utils {

    /**
     * 32 lower-case hex digits of the MD5 of text (same as MD5Util.encrypt).
     */
    public static String getMD5String(String text) {
        return MD5Util.encrypt(text);
    }
}
