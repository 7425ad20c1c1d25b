package com.zx.basecore.bean;

/**
 * Reply of VIN/search.
 */
public class SelectVINCarEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private CVINData data;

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

    public CVINData getData() {
        return data;
    }

    public void setData(CVINData data) {
        this.data = data;
    }
}
