/*
 * Splits an order's coupons into two lists of OrderCouponData, one for usable coupons and one for
 * unusable ones, each with a plain getter and setter. Both lists start as null and are returned by
 * reference.
 */
package com.zx.basecore.bean;

import java.util.List;

/**
 * 订单优惠券list
 */

public class OrderListCouponData {

    /**
     * 可使用的优惠券
     */
    private List<OrderCouponData> enabledCoupons;

    /**
     * 不可使用的优惠券
     */
    private List<OrderCouponData> disabledCoupons;


    public List<OrderCouponData> getEnabledCoupons() {
        return enabledCoupons;
    }

    public void setEnabledCoupons(List<OrderCouponData> enabledCoupons) {
        this.enabledCoupons = enabledCoupons;
    }

    public List<OrderCouponData> getDisabledCoupons() {
        return disabledCoupons;
    }

    public void setDisabledCoupons(List<OrderCouponData> disabledCoupons) {
        this.disabledCoupons = disabledCoupons;
    }
}
