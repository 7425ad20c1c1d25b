package com.zx.webcode.OkhttpCacheInterceptor.Header;

/**
 * Description : cache头文件
 */
public class CacheHeaders {
    /**
     * private: the response after authorization will be cached.
     */
    public static final String PRIVATE = "Cache-Control:private";
    /**
     * public: response will be cached.
     */
    public static final String PUBLIC = "Cache-Control:public";
    /**
     * no-store: the response is not cached.
     */
    public static final String NO_STORE = "Cache-Control:no-store";
    /**
     * no-cache: each time it checks whether the response has changed, otherwise the cache is used.
     */
    public static final String NO_CACHE = "Cache-Control:no-cache";
    /**
     * max-age=xxx: xxx is the time in seconds the response stays cached.
     */
    public static final String MAX_AGE = "Cache-Control:max-age=xxx";

    /**
     * cache this url
     */
    public static final String NORMAL = "cache:true";
}
