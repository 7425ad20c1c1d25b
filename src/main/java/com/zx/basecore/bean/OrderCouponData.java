package com.zx.basecore.bean;

/**
 * A coupon of the order screen.
 */
public class OrderCouponData extends ProductCouponData {

    private Double condition;//使用门槛
    private String description;//不可用原因, 不为null
    /**
     * Set by the app: the coupon picked in the popup.
     */
    private boolean selecter;

    public Double getCondition() {
        return condition;
    }

    public void setCondition(Double condition) {
        this.condition = condition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelecter() {
        return selecter;
    }

    public void setSelecter(boolean selecter) {
        this.selecter = selecter;
    }
}
