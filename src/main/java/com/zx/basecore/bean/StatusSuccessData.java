package com.zx.basecore.bean;

/**
 * Reply of a write that returns no object.
 */
public class StatusSuccessData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
