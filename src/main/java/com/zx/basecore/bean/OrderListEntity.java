package com.zx.basecore.bean;

/**
 * Reply of one order.
 */
public class OrderListEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private OrderListBEntity data;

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

    public OrderListBEntity getData() {
        return data;
    }

    public void setData(OrderListBEntity data) {
        this.data = data;
    }
}
