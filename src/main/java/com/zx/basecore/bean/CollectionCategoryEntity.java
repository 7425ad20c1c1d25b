package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of favorites/getCategory.
 */
public class CollectionCategoryEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<CollectionCategoryData> data;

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

    public List<CollectionCategoryData> getData() {
        return data;
    }

    public void setData(List<CollectionCategoryData> data) {
        this.data = data;
    }
}
