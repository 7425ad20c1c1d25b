package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * Reply of car-brand/list: car brands grouped by initial letter.
 */
public class BrandData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<VehicleBean> data;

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

    public List<VehicleBean> getData() {
        return data;
    }

    public void setData(List<VehicleBean> data) {
        this.data = data;
    }
}
