package com.zx.basecore.bean;

/**
 * Reply of the order coupon lists.
 */
public class OrderListCouponEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private OrderListCouponData data;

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

    public OrderListCouponData getData() {
        return data;
    }

    public void setData(OrderListCouponData data) {
        this.data = data;
    }
}
