/*
 * Wraps the update-check reply in PublicEntity with DataBean as its data type; DataBean gives the
 * newest version's name, where to get it, how urgent the update is, and a message for the user.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of checkUpdate.
 */
public class VersionBean extends PublicEntity<VersionBean.DataBean> {
    /**
     * The newest version.
     */
    public static class DataBean {
        /**
         * DataBean is a static nested class, so it can be created without a VersionBean instance,
         * which is what lets a JSON mapper build it on its own.
         */
        private String name;//版本名称
        private String updateUrl;//null 表示已是最新
        private int updateState;//11/12 强制, 21/22 可选
        private String updateMessage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public int getUpdateState() {
            return updateState;
        }

        public void setUpdateState(int updateState) {
            this.updateState = updateState;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }
    }
}
