package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of shopping-address/all and /delete: the user's addresses.
 */
public class AddressListEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<AddressListData> data;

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

    public List<AddressListData> getData() {
        return data;
    }

    public void setData(List<AddressListData> data) {
        this.data = data;
    }
}
