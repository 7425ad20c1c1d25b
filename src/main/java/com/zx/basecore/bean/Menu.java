/*
 * Wraps the list of shortcut menus in PublicEntity. Each DataBean mixes server fields with coll, a
 * flag that only the app sets while the user edits.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of menuCustom lists.
 */
public class Menu extends PublicEntity<List<Menu.DataBean>> {
    /**
     * One shortcut menu.
     */
    public static class DataBean {
        /**
         * Boxed Long, so it can be null; unboxing it into a long without a check throws
         * NullPointerException.
         */
        private Long id;
        private String flag;//名称
        private String iconUrl;
        private String condiKey;
        private String condiValue;//作为商品搜索的品类id
        /**
         * Set by the app: chosen in the edit screen.
         */
        private boolean coll;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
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

        public String getCondiKey() {
            return condiKey;
        }

        public void setCondiKey(String condiKey) {
            this.condiKey = condiKey;
        }

        public String getCondiValue() {
            return condiValue;
        }

        public void setCondiValue(String condiValue) {
            this.condiValue = condiValue;
        }

        public boolean isColl() {
            return coll;
        }

        /**
         * coll defaults to false, so every menu starts unchosen until the edit screen calls this.
         */
        public void setColl(boolean coll) {
            this.coll = coll;
        }
    }
}
