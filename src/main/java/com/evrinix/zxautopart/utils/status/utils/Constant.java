/*
 * Holds a shared, mutable device value that starts at -1.
 */
package com.evrinix.zxautopart.utils.status.utils;

public class Constant {

    public static int DEVICE_FIRM = -1;
}
