/*
 * Holds one second-level category for MulGridViewAdapter: an id, the name used as the cell text,
 * and a status whose non-zero value draws the cell highlighted.
 */
package com.evrinix.zxautopart.utils.filter.base;

/**
 * A second-level category.
 */
public class MulSecondEntity {

    private String id;
    private String name;
    private int status;//0 未选中, 1 选中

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
