/*
 * Serializable holder for one seller group in a goods list: seller id and name, selection and
 * coupon flags, the seller's goods objects, supported settlement types, remarks and the chosen
 * payment mode. Java serialization of the whole object also needs each GoodsObjs entry to be
 * serializable, or it throws NotSerializableException.
 */
package com.zx.basecore.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsShopData implements Serializable {
    /**
     * id : 230456
     * hasCoupons : true
     * isChoosed : false
     * goodsObjs : []
     */

    private boolean hasCoupons;//是否显示有优惠券
    /**
     * Primitive flags start false; isChoosed is read by isChoosed and written by setChoosed.
     */
    private boolean isChoosed;//是否选择
    private Long id;//商家ID
    private String name;//商家名称
    private List<GoodsObjs> goodsObjs;//商品列表
    /**
     * The array is stored and returned by reference without copying, so a caller that edits it
     * changes this object.
     */
    private int[] settleTypeList;//支持的付款方式
    private String remarks;
    /**
     * selectedPay defaults to 0, the online value in its own comment, when never set.
     */
    private int selectedPay;// 0、线上 1、线下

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

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public List<GoodsObjs> getGoodsObjs() {
        return goodsObjs;
    }

    public void setGoodsObjs(List<GoodsObjs> goodsObjs) {
        this.goodsObjs = goodsObjs;
    }

    public int[] getSettleTypeList() {
        return settleTypeList;
    }

    public void setSettleTypeList(int[] settleTypeList) {
        this.settleTypeList = settleTypeList;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSelectedPay() {
        return selectedPay;
    }

    public void setSelectedPay(int selectedPay) {
        this.selectedPay = selectedPay;
    }
}
