package com.zx.basecore.bean;

/**
 * Reply of party/customer/auth: the submitted party.
 */
public class AttestationEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private PartyData.DataBean data;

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

    public PartyData.DataBean getData() {
        return data;
    }

    public void setData(PartyData.DataBean data) {
        this.data = data;
    }
}
