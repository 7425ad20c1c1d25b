/*
 * Holds one home-screen promotion item as a plain bean, which IndexPromotionEntity groups into
 * lists by list type. Prices and the precondition are text, not numbers, so callers parse them
 * before comparing. Stock is split into total and remainder, and condi_type says whether
 * precondition counts pieces or money.
 */
package com.zx.basecore.bean;

import java.util.Date;

/**
 * A promotion item of the home screen. PromptionData extends it with the list fields.
 */
public class IndexPromotionData {

    private String goodsId;
    private String name;
    private String brandName;
    private String url;//图片
    /**
     * Text like currentPrice, so a discount needs both parsed: 100.00 and 80.00 give 20.00 off.
     */
    private String basisPrice;//原价
    private String currentPrice;//现价
    /**
     * A java.util.Date is mutable, and the getter hands out the same object that is stored.
     */
    private Date endTime;
    private int total;//总数
    /**
     * With total 50 and remainder 12, 38 have been taken.
     */
    private int remainder;//剩余数量
    /**
     * Read through condi_type: with condi_type 1 a value of 3 means three pieces; otherwise
     * "50.00" means an amount of 50.
     */
    private String precondition;//满足条件, e.g. "50.00"
    /**
     * Defaults to 0, which falls in the by-amount branch when never set.
     */
    private int condi_type;//1 按件数, 其他 按金额

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBasisPrice() {
        return basisPrice;
    }

    public void setBasisPrice(String basisPrice) {
        this.basisPrice = basisPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public String getPrecondition() {
        return precondition;
    }

    public void setPrecondition(String precondition) {
        this.precondition = precondition;
    }

    public int getCondi_type() {
        return condi_type;
    }

    public void setCondi_type(int condi_type) {
        this.condi_type = condi_type;
    }
}
