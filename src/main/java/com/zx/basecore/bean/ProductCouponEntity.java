package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of coupon-goods/GoodsCoupon.
 */
public class ProductCouponEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<ProductCouponData> data;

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

    public List<ProductCouponData> getData() {
        return data;
    }

    public void setData(List<ProductCouponData> data) {
        this.data = data;
    }
}
