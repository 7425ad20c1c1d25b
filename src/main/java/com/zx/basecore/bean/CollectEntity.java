package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of the favourites lists.
 */
public class CollectEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<CollectData> data;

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

    public List<CollectData> getData() {
        return data;
    }

    public void setData(List<CollectData> data) {
        this.data = data;
    }
}
