/*
 * Describes one attachment entry with six string fields. The only constructor takes all six at
 * once, so an entry is always built with every value given, passing null for any that is unknown.
 * size and createTime are plain strings, so no unit or date format is enforced here.
 */
package com.evrinix.erplibrary.bean;

/**
 * A file attached to an ERP save request; the callers fill only the uploaded file's id.
 */
public class FileList {

    private String name;
    private String id;
    private String url;
    private String contentType;
    private String size;
    private String createTime;

    /**
     * Assigns the arguments in order name, id, url, contentType, size, createTime. Swapping two of
     * these string arguments still compiles, so each call's order must be checked by eye.
     */
    public FileList(String name, String id, String url, String contentType, String size, String createTime) {
        this.name = name;
        this.id = id;
        this.url = url;
        this.contentType = contentType;
        this.size = size;
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
