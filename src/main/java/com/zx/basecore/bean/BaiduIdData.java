/*
 * Holds two credential strings, an API key and a secret key, each with a plain getter and setter;
 * neither value is checked here, and both are null until set.
 */
package com.zx.basecore.bean;

public class BaiduIdData {
    /**
     * baiduYunApiKey : YOUR_API_KEY
     * baiduYunSecretKey : YOUR_SECRET_KEY
     */

    private String baiduYunApiKey;
    private String baiduYunSecretKey;

    public String getBaiduYunApiKey() {
        return baiduYunApiKey;
    }

    public void setBaiduYunApiKey(String baiduYunApiKey) {
        this.baiduYunApiKey = baiduYunApiKey;
    }

    public String getBaiduYunSecretKey() {
        return baiduYunSecretKey;
    }

    public void setBaiduYunSecretKey(String baiduYunSecretKey) {
        this.baiduYunSecretKey = baiduYunSecretKey;
    }
}
