package com.evrinix.erplibrary.bean;

/**
 * Reply of client/infoClient: one customer record.
 */
public class CustomInfo {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private CustomList.DataBean data;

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

    public CustomList.DataBean getData() {
        return data;
    }

    public void setData(CustomList.DataBean data) {
        this.data = data;
    }
}
