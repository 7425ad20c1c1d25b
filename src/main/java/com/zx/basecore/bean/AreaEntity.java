package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of the area lists.
 */
public class AreaEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<AreaData> data;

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

    public List<AreaData> getData() {
        return data;
    }

    public void setData(List<AreaData> data) {
        this.data = data;
    }
}
