package com.zx.basecore.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of coupon-custom/couponByParty, keyed by seller id.
 */
public class PartyCouponEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private Map<Long, List<ProductCouponData>> data;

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

    public Map<Long, List<ProductCouponData>> getData() {
        return data;
    }

    public void setData(Map<Long, List<ProductCouponData>> data) {
        this.data = data;
    }
}
