package com.zx.basecore.bean;

import java.util.Map;

/**
 * Reply of coupon-custom/customCouponList, keyed by the listType asked for.
 */
public class CouponBean {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private Map<String, CouponEntity> data;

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

    public Map<String, CouponEntity> getData() {
        return data;
    }

    public void setData(Map<String, CouponEntity> data) {
        this.data = data;
    }
}
