/*
 * Wraps the feedback topic list in PublicEntity; each nested DataBean is one topic with an id and
 * a display name, both strings.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of suggestion-tip/tipList: the feedback topics.
 */
public class FeedBackData extends PublicEntity<List<FeedBackData.DataBean>> {
    /**
     * One feedback topic.
     */
    public static class DataBean {
        /**
         * Kept as text; the class does not convert it to a number.
         */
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
