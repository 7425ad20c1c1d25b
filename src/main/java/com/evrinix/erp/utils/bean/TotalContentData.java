package com.evrinix.erp.utils.bean;

/**
 * One row of a work-order total: a project or material name and its price as text.
 */
public class TotalContentData {

    private String totalName;
    private String totalPrice;

    public String getTotalName() {
        return totalName;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
