package com.zx.basecore.bean;

/**
 * Reply of shopping-address/default; data is null when there is none.
 */
public class DefaultAddressEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private DefaultAddressData data;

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

    public DefaultAddressData getData() {
        return data;
    }

    public void setData(DefaultAddressData data) {
        this.data = data;
    }
}
