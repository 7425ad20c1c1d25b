package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of the order lists.
 */
public class OrderListData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<OrderListBEntity> data;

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

    public List<OrderListBEntity> getData() {
        return data;
    }

    public void setData(List<OrderListBEntity> data) {
        this.data = data;
    }
}
