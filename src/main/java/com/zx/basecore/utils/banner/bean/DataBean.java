package com.zx.basecore.utils.banner.bean;

/**
 * One banner image. The fields are read directly by the banner adapters.
 */
public class DataBean {

    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }
}
