package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of the my-credit-settle lists: credit lines grouped by seller.
 */
public class AccountNeedPaidEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<AccountNeedData> data;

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

    public List<AccountNeedData> getData() {
        return data;
    }

    public void setData(List<AccountNeedData> data) {
        this.data = data;
    }
}
