/*
 * Holds an order's goods total and coupon reduction as BigDecimal values.
 */
package com.zx.basecore.bean;

import java.math.BigDecimal;

public class OrdeerMoneyData {
    //商品总价格
    private BigDecimal totalPrice;

    //优惠券
    private BigDecimal reducedPrice;

    public BigDecimal getTotalPrice() {
        // The stored value keeps its scale and the getter rounds it to two places half-up, for
        // example 12.345 gives 12.35; calling it before the setter throws NullPointerException.
        return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getReducedPrice() {
        // Rounds the same way as getTotalPrice, for example 0.005 gives 0.01, and also throws
        // NullPointerException when unset.
        return reducedPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setReducedPrice(BigDecimal reducedPrice) {
        this.reducedPrice = reducedPrice;
    }
}
