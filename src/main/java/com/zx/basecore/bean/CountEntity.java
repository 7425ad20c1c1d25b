package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of infoCount/getCount.
 */
public class CountEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<CountData> data;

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

    public List<CountData> getData() {
        return data;
    }

    public void setData(List<CountData> data) {
        this.data = data;
    }
}
