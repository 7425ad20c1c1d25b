package com.zx.basecore.bean;

/**
 * Reply of the order money info.
 */
public class OrderMoneyEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private OrdeerMoneyData data;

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

    public OrdeerMoneyData getData() {
        return data;
    }

    public void setData(OrdeerMoneyData data) {
        this.data = data;
    }
}
