package com.zx.webcode.OkhttpCacheInterceptor.cache;

/**
 * Description : Cache type
 */
public class CacheType {
    /**
     * memory cache
     */
    public static final String MEMORY_CACHE = "from memory cache";
    /**
     * disk cache
     */
    public static final String DISK_CACHE = "from disk cache";
}
