package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * Reply of car-model/salesName.
 */
public class SaleData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<SaleEntity> data;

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

    public List<SaleEntity> getData() {
        return data;
    }

    public void setData(List<SaleEntity> data) {
        this.data = data;
    }
}
