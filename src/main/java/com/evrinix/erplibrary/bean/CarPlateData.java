package com.evrinix.erplibrary.bean;

/**
 * The plate read by the licence-plate OCR (words_result).
 */
public class CarPlateData {

    private String number;//车牌号

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
