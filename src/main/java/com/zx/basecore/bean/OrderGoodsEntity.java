package com.zx.basecore.bean;

/**
 * Reply of goods-details-order/direct-buy.
 */
public class OrderGoodsEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private OrderGoodsData data;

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

    public OrderGoodsData getData() {
        return data;
    }

    public void setData(OrderGoodsData data) {
        this.data = data;
    }
}
