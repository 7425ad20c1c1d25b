/*
 * Holds one global, writable debug switch, on by default.
 */
package com.zx.webcode.OkhttpCacheInterceptor.Config;

/**
 * Description : 配置
 */
public class Config {
    public static boolean DEBUG = true;

}
