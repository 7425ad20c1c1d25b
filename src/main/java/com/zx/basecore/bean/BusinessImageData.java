package com.zx.basecore.bean;

/**
 * One recognised field of a business licence.
 */
public class BusinessImageData {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
