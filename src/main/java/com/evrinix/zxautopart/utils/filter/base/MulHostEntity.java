/*
 * A first-level filter choice holding an id, name, code, a list of MulSecondEntity children and a
 * selection flag. The BaseFilterBean methods getItemName, getSeconds and getSelecteStatus read the
 * same fields as the plain getters getName, getChildren and getSelStatus. Both flag setters write
 * the one selStatus field, so a change made through either path is seen by the other. getOther,
 * the image, and the sort and license lists always return null.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

public class MulHostEntity extends BaseFilterBean {

    private String id;
    private String name;
    private String code;
    private List<MulSecondEntity> children;
    private int selStatus;//0 还可以继续选择，1 已经选择

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public int getSelecteStatus() {
        return selStatus;
    }

    @Override
    public void setSelecteStatus(int selecteStatus) {
        this.selStatus = selecteStatus;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getOther() {
        return null;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public List<SortModel> getSortModels() {
        return null;
    }

    @Override
    public List<LicensePlateBean> getLicenseModels() {
        return null;
    }

    @Override
    public List<MulSecondEntity> getSeconds() {
        return children;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MulSecondEntity> getChildren() {
        return children;
    }

    public void setChildren(List<MulSecondEntity> children) {
        this.children = children;
    }

    public int getSelStatus() {
        return selStatus;
    }

    public void setSelStatus(int selStatus) {
        this.selStatus = selStatus;
    }
}
