/*
 * Plain holder for one coupon: an id and title, a face amount and a threshold whose unit condiType
 * selects, an end time, an applicability text, a relate type, and a UI flag; every field has a
 * matching getter and setter.
 */
package com.zx.basecore.bean;

import java.util.Date;

/**
 * A coupon of a goods or seller. The order and the user's coupon beans extend it.
 */
public class ProductCouponData {

    private String id;
    private String title;
    /**
     * Amounts are doubles, so sums over several coupons can carry binary rounding; format them
     * before showing.
     */
    private double denomination;//面额
    private double condi;//使用门槛
    private int condiType;//1 按件数, 其他 按金额
    /**
     * endTime is a mutable Date and the getter hands out the same instance, so changing that
     * object changes this coupon too.
     */
    private Date endTime;
    private String relateNames;//适用说明, 不为null
    private int relateType;//1 店铺券
    /**
     * Set by the app: the description is expanded.
     */
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getCondi() {
        return condi;
    }

    public void setCondi(double condi) {
        this.condi = condi;
    }

    public int getCondiType() {
        return condiType;
    }

    public void setCondiType(int condiType) {
        this.condiType = condiType;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getRelateNames() {
        return relateNames;
    }

    public void setRelateNames(String relateNames) {
        this.relateNames = relateNames;
    }

    public int getRelateType() {
        return relateType;
    }

    public void setRelateType(int relateType) {
        this.relateType = relateType;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Only flips the flag on this object; nothing here notifies a list, so a view showing the
     * coupon has to redraw itself.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
