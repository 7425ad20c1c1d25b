package com.zx.basecore.bean;

/**
 * Reply of mall/goods/detail.
 */
public class GoodsDetailsEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private GoodsDetailsData data;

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

    public GoodsDetailsData getData() {
        return data;
    }

    public void setData(GoodsDetailsData data) {
        this.data = data;
    }
}
