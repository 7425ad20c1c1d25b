/*
 * Serializable holder for one delivery address: address id, receiver name, region, street detail
 * and phone number, so the whole address can pass through Java serialization as one object.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    /**
     * aId : 233882
     * addAddress : 某街道某大楼
     */

    private String aId;//地址id
    private String addName;//收件人
    private String addModule;//收件地址所在地区
    private String addAddress;//具体地址
    /**
     * addCode is a boxed Long, so it is null until set and holds a number rather than text.
     */
    private Long addCode;//收件电话

    /**
     * Accessor names getaId and setaId keep the field's lowercase leading a.
     */
    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public String getAddModule() {
        return addModule;
    }

    public void setAddModule(String addModule) {
        this.addModule = addModule;
    }

    public String getAddAddress() {
        return addAddress;
    }

    public void setAddAddress(String addAddress) {
        this.addAddress = addAddress;
    }

    public Long getAddCode() {
        return addCode;
    }

    public void setAddCode(Long addCode) {
        this.addCode = addCode;
    }
}
