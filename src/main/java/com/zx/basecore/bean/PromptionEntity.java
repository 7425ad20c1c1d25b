package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of promotion/promotionList.
 */
public class PromptionEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<PromptionData> data;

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

    public List<PromptionData> getData() {
        return data;
    }

    public void setData(List<PromptionData> data) {
        this.data = data;
    }
}
