package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * Reply of goods/brand/list: goods brands grouped by initial letter.
 */
public class GoodsBrandData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<AllSortEntity> data;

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

    public List<AllSortEntity> getData() {
        return data;
    }

    public void setData(List<AllSortEntity> data) {
        this.data = data;
    }
}
