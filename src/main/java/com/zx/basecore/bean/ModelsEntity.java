package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of car-model/adapted/models.
 */
public class ModelsEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<ModelsData> data;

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

    public List<ModelsData> getData() {
        return data;
    }

    public void setData(List<ModelsData> data) {
        this.data = data;
    }
}
