package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * Reply of car-factory/list.
 */
public class FirnParentData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<FirnParentEntity> data;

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

    public List<FirnParentEntity> getData() {
        return data;
    }

    public void setData(List<FirnParentEntity> data) {
        this.data = data;
    }
}
