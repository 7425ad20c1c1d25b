package com.zx.webcode.bean;

/**
 * Common reply envelope {code, msg, data}; code 0 is success.
 */
public class PublicEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
