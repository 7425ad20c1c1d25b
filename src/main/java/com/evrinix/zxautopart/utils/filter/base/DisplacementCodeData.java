package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * Reply of car-model/displacement.
 */
public class DisplacementCodeData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<DisplacementData> data;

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

    public List<DisplacementData> getData() {
        return data;
    }

    public void setData(List<DisplacementData> data) {
        this.data = data;
    }
}
