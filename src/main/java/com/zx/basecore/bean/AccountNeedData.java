/*
 * Groups one seller's id, name and phone with that seller's list of AccountData entries and a
 * selection flag. The list is stored and returned as given, without copying, so changes made
 * through the getter show up in this object; it is null until set.
 */
package com.zx.basecore.bean;

import java.util.List;

public class AccountNeedData {
    /**
     * id is a boxed Long and is null until set, while sellerPartyId is a String, so the two cannot
     * be compared without a conversion.
     */
    private Long id;//partyId
    private String sellerPartyId;//卖家Id
    private String sellerPartyName;
    private String sellerPartyPhone;
    private List<AccountData> creditOrderVOList;
    /**
     * Primitive flag that starts false; its accessors are isChoosed and setChoosed.
     */
    private boolean isChoosed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSellerPartyId() {
        return sellerPartyId;
    }

    public void setSellerPartyId(String sellerPartyId) {
        this.sellerPartyId = sellerPartyId;
    }

    public String getSellerPartyName() {
        return sellerPartyName;
    }

    public void setSellerPartyName(String sellerPartyName) {
        this.sellerPartyName = sellerPartyName;
    }

    public String getSellerPartyPhone() {
        return sellerPartyPhone;
    }

    public void setSellerPartyPhone(String sellerPartyPhone) {
        this.sellerPartyPhone = sellerPartyPhone;
    }

    public List<AccountData> getCreditOrderVOList() {
        return creditOrderVOList;
    }

    public void setCreditOrderVOList(List<AccountData> creditOrderVOList) {
        this.creditOrderVOList = creditOrderVOList;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
