package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of my-credit-settle/seller-party: sellers for the filter drawer.
 */
public class AccountMenuPartyEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<MenuPartyData> data;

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

    public List<MenuPartyData> getData() {
        return data;
    }

    public void setData(List<MenuPartyData> data) {
        this.data = data;
    }
}
