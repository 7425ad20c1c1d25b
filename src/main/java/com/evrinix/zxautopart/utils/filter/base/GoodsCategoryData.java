package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * Reply of goods/category/list: first-level categories with their children.
 */
public class GoodsCategoryData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<MulHostEntity> data;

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

    public List<MulHostEntity> getData() {
        return data;
    }

    public void setData(List<MulHostEntity> data) {
        this.data = data;
    }
}
