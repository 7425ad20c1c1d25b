/*
 * Describes one title tab: a label, a key and value pair that the tab supplies as a search
 * condition, and a flag marking the chosen tab.
 */
package com.zx.basecore.bean;

/**
 * One title tab of the home and purchase screens.
 */
public class AdvertisingBean {

    private String advId;
    private String advName;//标签名称
    private String key;//搜索条件名
    private String value;//搜索条件值
    /**
     * Defaults to false, and nothing here keeps only one tab selected at a time.
     */
    private boolean adv;//是否选中

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isAdv() {
        return adv;
    }

    public void setAdv(boolean adv) {
        this.adv = adv;
    }
}
