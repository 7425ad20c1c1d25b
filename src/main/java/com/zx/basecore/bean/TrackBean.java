/*
 * Holds one step of an order track: its text, its time as a ready string, and two int codes, type
 * and deliveryType, which this class stores without interpreting.
 */
package com.zx.basecore.bean;

/**
 * One step of an order track.
 */
public class TrackBean {

    private String content;
    private String dateTime;
    private int type;
    private int deliveryType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }
}
