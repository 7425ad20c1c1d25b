/*
 * A plain holder for one popup row: a type, a brand name, an amount, a threshold and a time text,
 * each read and set through its own accessor.
 */
package com.zx.basecore.bean;

/**
 * One row of the preferential popup.
 */
public class PopupPreferentialBean {

    private int type;
    private String brandName;
    /**
     * The field is spelled menoy, so its accessors are getMenoy and setMenoy; a mapper that works
     * by property names must use that spelling.
     */
    private int menoy;//面额
    private int condition;//门槛
    /**
     * The time is kept as ready text rather than a Date, and no parsing happens here.
     */
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getMenoy() {
        return menoy;
    }

    public void setMenoy(int menoy) {
        this.menoy = menoy;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
