package com.zx.basecore.utils.bean;

/**
 * Wraps one string so it can be listed by a popup adapter.
 */
public class Strs {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
