package com.zx.basecore.bean;

/**
 * One VIN read by the OCR.
 */
public class VinCodeData {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
