/*
 * Pairs a display name with the image location, which may be a local path or a network address, so
 * readers must handle both forms.
 */
package com.zx.basecore.bean;

/**
 * An image picked for upload.
 */
public class Attachment {

    private String attach_name;
    private String attach_url;//本地路径或网络地址

    public String getAttach_name() {
        return attach_name;
    }

    public void setAttach_name(String attach_name) {
        this.attach_name = attach_name;
    }

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }
}
