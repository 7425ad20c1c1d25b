package com.evrinix.erplibrary.bean;

import java.util.List;

/**
 * Reply of getAllByGroups: every ERP menu, grouped.
 */
public class ErpMenu {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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
