package com.zx.basecore.bean;

/**
 * Reply of tripartite/baiduyun/vin: the OCR keys.
 */
public class BaiduIdEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private BaiduIdData data;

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

    public BaiduIdData getData() {
        return data;
    }

    public void setData(BaiduIdData data) {
        this.data = data;
    }
}
