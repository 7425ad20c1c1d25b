package com.evrinix.zxautopart.utils.filter.base;

/**
 * One row of a left-hand selection list.
 */
public class ProLeftEntity {

    private String name;
    private int status;//0 未选中, 1 选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
