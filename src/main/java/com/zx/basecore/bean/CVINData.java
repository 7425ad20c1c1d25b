package com.zx.basecore.bean;

/**
 * Holds a vehicle identification number with the matched model id and model name, all as strings;
 * the accessors for VIN keep its upper-case name.
 */
public class CVINData {
    //车架号
    private String VIN;

    //车型id
    private String liyId;

    //车型名称
    private String modelName;

    public String getLiyId() {
        return liyId;
    }

    public void setLiyId(String liyId) {
        this.liyId = liyId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
}
