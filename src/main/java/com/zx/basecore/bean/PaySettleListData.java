/*
 * Holds the cart settle-list reply: data maps each seller id to that seller's array of settle
 * types, so one reply covers a cart with several sellers.
 */
package com.zx.basecore.bean;

import java.util.Map;

/**
 * Reply of shopping-cart/settle-list: settle types keyed by seller id.
 */
public class PaySettleListData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    /**
     * Keys are boxed Long, so a lookup with a primitive long is autoboxed to match; a seller
     * absent from the map gives null.
     */
    private Map<Long, int[]> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<Long, int[]> getData() {
        return data;
    }

    public void setData(Map<Long, int[]> data) {
        this.data = data;
    }
}
