/*
 * Holds one car brand as listed in a lettered group of BrandAdapter and passed whole to
 * setBrandItemClick when tapped: its id, name, icon URL, first letter and a selected flag.
 */
package com.evrinix.zxautopart.utils.filter.base;

/**
 * One car brand row.
 */
public class LicensePlateBean {

    private String id;
    private String name;//品牌名称
    private String imageUrl;//品牌图标
    private String letters;//首字母
    /**
     * Unlike the other row types, selection here is a boolean rather than an int status.
     */
    private boolean coll;//是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean getColl() {
        return coll;
    }

    public void setColl(boolean coll) {
        this.coll = coll;
    }
}
