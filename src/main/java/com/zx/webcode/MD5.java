package com.zx.webcode;

import com.zx.webcode.utils.MD5Util;

/**
 * Signing digest used by ParamUtils; same as MD5Util.encrypt.
 */
public class MD5 {

    public static String encrypt(String text) {
        return MD5Util.encrypt(text);
    }
}
