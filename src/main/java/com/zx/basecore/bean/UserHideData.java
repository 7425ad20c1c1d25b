/*
 * Pairs a display text with a url; both are given to the only constructor, and the setters can
 * replace them later.
 */
package com.zx.basecore.bean;

/**
 * A link of the start screen's agreement text.
 */
public class UserHideData {

    private String startName;
    private String url;

    public UserHideData(String startName, String url) {
        this.startName = startName;
        this.url = url;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
