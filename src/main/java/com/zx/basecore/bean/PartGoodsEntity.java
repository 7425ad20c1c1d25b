package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of mall/goods/search.
 */
public class PartGoodsEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<PartGoodsData> data;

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

    public List<PartGoodsData> getData() {
        return data;
    }

    public void setData(List<PartGoodsData> data) {
        this.data = data;
    }
}
