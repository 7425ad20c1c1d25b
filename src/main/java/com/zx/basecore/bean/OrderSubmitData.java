package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of an order submit: the created orders.
 */
public class OrderSubmitData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<OrderSubmitEnyData> data;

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

    public List<OrderSubmitEnyData> getData() {
        return data;
    }

    public void setData(List<OrderSubmitEnyData> data) {
        this.data = data;
    }
}
