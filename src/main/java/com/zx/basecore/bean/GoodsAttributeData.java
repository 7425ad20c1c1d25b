/*
 * Holds one name and value pair describing a goods item. It is Serializable because
 * GoodsDetailsData keeps a list of these, and that list must be serializable for Java
 * serialization of the detail to succeed.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

/**
 * One attribute of a goods item.
 */
public class GoodsAttributeData implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
