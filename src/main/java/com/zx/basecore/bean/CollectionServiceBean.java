/*
 * Holds one home-screen shortcut as an id, a name and an image reference, all plain strings read
 * and written through getters and setters with no checks.
 */
package com.zx.basecore.bean;

/**
 * One shortcut service on the home screen.
 */
public class CollectionServiceBean {

    private String id;
    private String service_name;
    private String service_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_img() {
        return service_img;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }
}
