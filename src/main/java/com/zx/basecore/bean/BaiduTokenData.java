/*
 * Keeps only access_token; any other fields of the token reply are not held here.
 */
package com.zx.basecore.bean;

/**
 * Baidu OAuth token reply.
 */
public class BaiduTokenData {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
