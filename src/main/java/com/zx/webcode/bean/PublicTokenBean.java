package com.zx.webcode.bean;

/**
 * Flat token reply of oauth/token and the SMS login.
 */
public class PublicTokenBean {
    private int code;
    private String msg;
    private String access_token;
    private String refresh_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
