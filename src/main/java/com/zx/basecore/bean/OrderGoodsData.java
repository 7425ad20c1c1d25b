/*
 * Holds one goods entry for an order as plain fields behind getters and setters: an id, a name, a
 * coupon flag, a GoodsObjs object and an int array of settle types. No method computes anything,
 * and each getter returns the stored value or reference unchanged.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

public class OrderGoodsData implements Serializable {

    private Long id;
    private String name;
    private boolean hasCoupons;
    private GoodsObjs goodsObj;
    private int[] settleTypeList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasCoupons() {
        return hasCoupons;
    }

    public void setHasCoupons(boolean hasCoupons) {
        this.hasCoupons = hasCoupons;
    }

    public int[] getSettleTypeList() {
        return settleTypeList;
    }

    public void setSettleTypeList(int[] settleTypeList) {
        this.settleTypeList = settleTypeList;
    }

    public GoodsObjs getGoodsObj() {
        return goodsObj;
    }

    public void setGoodsObj(GoodsObjs goodsObj) {
        this.goodsObj = goodsObj;
    }
}
