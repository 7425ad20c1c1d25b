/*
 * Holds one seller entry for a menu: seller id, seller name and a choosed flag, which isChoosed
 * reads and setChoosed writes. The flag starts false and no method changes it on its own.
 */
package com.zx.basecore.bean;

public class MenuPartyData {
    private String sellerPartyId;
    private String sellerPartyName;
    private boolean choosed;

    public String getSellerPartyName() {
        return sellerPartyName;
    }

    public void setSellerPartyName(String sellerPartyName) {
        this.sellerPartyName = sellerPartyName;
    }

    public String getSellerPartyId() {
        return sellerPartyId;
    }

    public void setSellerPartyId(String sellerPartyId) {
        this.sellerPartyId = sellerPartyId;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
