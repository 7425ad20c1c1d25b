/*
 * Models a queryDicList reply as a PublicEntity carrying a list of DataBean options, each just an
 * id and a name held as strings with plain getters and setters.
 */
package com.evrinix.erplibrary.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of queryDicList: dictionary options.
 */
public class Option extends PublicEntity<List<Option.DataBean>> {
    /**
     * One dictionary option.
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
