/*
 * Holds one area record from an area list: codes, full and short names and two pinyin spellings,
 * all as strings with no checks between them. pinyinPrefix stays null until code outside this
 * class sets it, so grouping by initial has to fill it before reading it.
 */
package com.zx.basecore.bean;

/**
 * An area (province, city or district).
 */
public class AreaData {

    private String id;
    private String areaCode;
    private String cityCode;
    /**
     * Held as text only; no lookup or tree of areas is built from it here.
     */
    private String parentCode;
    private String name;
    private String shortName;
    private String pinyin;//全拼
    /**
     * A second pinyin form next to the full spelling above; this class derives neither of them
     * from the name.
     */
    private String pinyinSecond;
    /**
     * Not sent by the server: the screens fill it with the initial letter used for grouping.
     */
    private String pinyinPrefix;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinSecond() {
        return pinyinSecond;
    }

    public void setPinyinSecond(String pinyinSecond) {
        this.pinyinSecond = pinyinSecond;
    }

    public String getPinyinPrefix() {
        return pinyinPrefix;
    }

    public void setPinyinPrefix(String pinyinPrefix) {
        this.pinyinPrefix = pinyinPrefix;
    }
}
