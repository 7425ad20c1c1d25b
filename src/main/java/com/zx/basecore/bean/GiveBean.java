/*
 * Holds one gift of a promotion as shown in the gift popup, and keeps the picked state on the
 * object itself; GiveEntity groups these by promotion id.
 */
package com.zx.basecore.bean;

/**
 * A gift of a promotion.
 */
public class GiveBean {

    private String id;
    private String presentName;//赠品名称
    private String type;
    private int total;
    /**
     * An Integer, unlike total, so it can be null when absent, and unboxing it into an int without
     * a check would throw.
     */
    private Integer remainder;//剩余数量
    /**
     * Set by the app: the gift picked in the popup.
     */
    private boolean selecter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Integer getRemainder() {
        return remainder;
    }

    public void setRemainder(Integer remainder) {
        this.remainder = remainder;
    }

    public boolean isSelecter() {
        return selecter;
    }

    public void setSelecter(boolean selecter) {
        this.selecter = selecter;
    }
}
