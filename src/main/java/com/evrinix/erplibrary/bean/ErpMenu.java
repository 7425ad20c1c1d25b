package com.evrinix.erplibrary.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of getAllByGroups: every ERP menu, grouped.
 */
public class ErpMenu extends PublicEntity<List<ErpMenu.DataBean>> {
    /**
     * One menu group with its entries.
     */
    public static class DataBean {
        private String name;//分组名称
        private List<CustomMenu.DataBean> menus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CustomMenu.DataBean> getMenus() {
            return menus;
        }

        public void setMenus(List<CustomMenu.DataBean> menus) {
            this.menus = menus;
        }
    }
}
