/*
 * Holds one part record: image, name, store id and name, adaptation, inventory, price, and two int
 * fields, each behind a plain getter and setter. Inventory and price are kept as Strings, so any
 * number parsing or formatting happens outside this class.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

public class PartBean implements Serializable {
    /** id */
    private String id;
    /** 图片*/
    private String pImgUrl;
    /** 商品名称 */
    private String pName;
    /** 商家id */
    private String pStoreId;
    /** 商家名称*/
    private String pStoreName;
    /** 适配车型 */
    private String pAdaptation;
    /** 库存 */
    private String pInventory;
    /** 价格 */
    private String pPrice;
    /** 身份类型*/
    private int pIdentity;
    /** 是否收藏过*/
    private int pIsCollect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters use the form getpX, so JavaBeans introspection derives property names such as
     * pImgUrl, keeping the lowercase p.
     */
    public String getpImgUrl() {
        return pImgUrl;
    }

    public void setpImgUrl(String pImgUrl) {
        this.pImgUrl = pImgUrl;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpStoreId() {
        return pStoreId;
    }

    public void setpStoreId(String pStoreId) {
        this.pStoreId = pStoreId;
    }

    public String getpStoreName() {
        return pStoreName;
    }

    public void setpStoreName(String pStoreName) {
        this.pStoreName = pStoreName;
    }

    public String getpAdaptation() {
        return pAdaptation;
    }

    public void setpAdaptation(String pAdaptation) {
        this.pAdaptation = pAdaptation;
    }

    public String getpInventory() {
        return pInventory;
    }

    public void setpInventory(String pInventory) {
        this.pInventory = pInventory;
    }

    /**
     * Price is text, so comparing or summing prices needs parsing by the caller; an empty or
     * non-numeric value is stored as is.
     */
    public String getpPrice() {
        return pPrice;
    }

    public void setpPrice(String pPrice) {
        this.pPrice = pPrice;
    }
    /**
     * pIdentity and pIsCollect are primitive ints that default to 0; this class does not define
     * what any value means.
     */
    public int getpIdentity() {
        return pIdentity;
    }

    public void setpIdentity(int pIdentity) {
        this.pIdentity = pIdentity;
    }

    public int getpIsCollect() {
        return pIsCollect;
    }

    public void setpIsCollect(int pIsCollect) {
        this.pIsCollect = pIsCollect;
    }

}
