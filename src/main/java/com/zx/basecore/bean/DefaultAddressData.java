/*
 * Holds one delivery address: area code and name, street detail, receiver and phone, plus a
 * default flag. It implements Serializable, so the whole object can go through Java serialization.
 * AddressListData extends it with a selection mark, and DefaultAddressEntity carries one as its
 * payload, which is null when there is no default.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class DefaultAddressData implements Serializable {

    private String id;
    /**
     * areaCode and areaName are set separately, and nothing here keeps the name in step with the
     * code.
     */
    private String areaCode;
    private String areaName;//省市区
    private String detailAddress;//详细地址
    private String receiveName;//收货人
    private String receivePhone;//收货人电话
    private boolean flag;//是否默认地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
