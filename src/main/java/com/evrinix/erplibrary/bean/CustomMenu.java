/*
 * Describes a getCustomMenus reply as a PublicEntity whose payload is a list of DataBean entries,
 * each holding three strings with plain getters and setters. ErpMenu reuses this same DataBean for
 * each group's menus list, so any field change here reaches both replies.
 */
package com.evrinix.erplibrary.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of getCustomMenus: the user's chosen ERP shortcut menus.
 */
public class CustomMenu extends PublicEntity<List<CustomMenu.DataBean>> {
    /**
     * One shortcut menu entry.
     */
    public static class DataBean {
        private String id;//菜单编号, e.g. "2001"
        private String flag;//菜单名称
        private String iconUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
