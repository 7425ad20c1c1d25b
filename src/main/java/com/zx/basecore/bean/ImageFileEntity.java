/*
 * Carries the answer to a file upload: PublicEntity is given DataBean, which holds the stored
 * file's id, name and URL as plain strings.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of an upload.
 */
public class ImageFileEntity extends PublicEntity<ImageFileEntity.DataBean> {
    /**
     * The stored file.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Stored as text; nothing here checks its form.
         */
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
