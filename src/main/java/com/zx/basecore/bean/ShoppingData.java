package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of the cart lists.
 */
public class ShoppingData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<GoodsShopData> data;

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

    public List<GoodsShopData> getData() {
        return data;
    }

    public void setData(List<GoodsShopData> data) {
        this.data = data;
    }
}
