package com.zx.basecore.bean;

/**
 * Reply of salesOrder/smallListDetails.
 */
public class OrderDetailsSonEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private OrderDetailsSonData data;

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

    public OrderDetailsSonData getData() {
        return data;
    }

    public void setData(OrderDetailsSonData data) {
        this.data = data;
    }
}
