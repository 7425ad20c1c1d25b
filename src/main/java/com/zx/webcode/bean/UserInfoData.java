package com.zx.webcode.bean;

/**
 * Reply of oauth/userinfo: {code, data: user}.
 */
public class UserInfoData {
    private int code;
    private UserInfoBean data;

    public int getCode() {
        return code;
    }

    public UserInfoBean getData() {
        return data;
    }
}
