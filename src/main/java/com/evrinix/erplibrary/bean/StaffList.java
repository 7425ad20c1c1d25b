/*
 * Models a pageEmployee reply as a PublicEntity carrying a list of DataBean employees. Each entry
 * has only an id and a name as strings; no other employee field exists in this class.
 */
package com.evrinix.erplibrary.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of pageEmployee: the employees to choose from.
 */
public class StaffList extends PublicEntity<List<StaffList.DataBean>> {
    /**
     * One employee.
     */
    public static class DataBean {
        private String id;
        private String name;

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
    }
}
