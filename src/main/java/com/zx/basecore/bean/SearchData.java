/*
 * Bundles search inputs into one serializable object: car number, VIN code, party, category id and
 * value, brand, search text and goods ids, along with the flags isCon and isJump and an int index.
 * The object only stores these values; whoever fills it decides which fields apply.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

/***
 * 搜索实体类
 */

public class SearchData  implements Serializable {

    private String carNo;
    private String vinCode;
    private String partyId;
    private String categoryId;
    private String categoryValue;
    private String brandId;

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    /**
     * isCon() and getCon() both return the same isCon field, so either accessor name reads one
     * flag; setCon writes it.
     */
    public boolean isCon() {
        return isCon;
    }

    private String searchName;
    private boolean isCon;
    /**
     * A single String rather than a list; no splitting or parsing is done here.
     */
    private String goodIds;
    private boolean isJump;
    /**
     * Starts at 0 explicitly, and as a primitive it can never be null.
     */
    private int index = 0;

    public String getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(String goodIds) {
        this.goodIds = goodIds;
    }

    public boolean getCon() {
        return isCon;
    }

    public void setCon(boolean con) {
        isCon = con;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The isJump/setJump pair exposes this flag as the property jump; it is false by default.
     */
    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }
}
