/*
 * Callback that reports a goods list refresh result as one boolean.
 */
package com.evrinix.zxautopart.jpush;

public interface GoodsListRefresh {
    /**
     * 商品列表刷新回调
     */
    void callResult(boolean ith);
}
