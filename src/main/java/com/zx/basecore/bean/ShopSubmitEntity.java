package com.zx.basecore.bean;

import java.util.ArrayList;

/**
 * Reply of shopping-cart/submit-page: the selected lines by seller.
 */
public class ShopSubmitEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private ArrayList<GoodsShopData> data;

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

    public ArrayList<GoodsShopData> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsShopData> data) {
        this.data = data;
    }
}
