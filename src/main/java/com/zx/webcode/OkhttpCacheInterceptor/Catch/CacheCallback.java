package com.zx.webcode.OkhttpCacheInterceptor.Catch;

/**
 * 用于回调获取缓存结果
 * <p>
 */

public interface CacheCallback {
    /**
     * 当本地有数据的时候回调
     * @param response
     */
    void onGetCache(String response);
}
