/*
 * Carries the result of a plate or VIN lookup as string fields plus a nested owner record, with
 * getters and setters only. Both this class and ClientBean implement Serializable, so the whole
 * object, owner included, can be put into an Intent or Bundle extra. Any field type added later
 * must also be Serializable, or writing a non-null value of it throws.
 */
package com.evrinix.erplibrary.bean;

import java.io.Serializable;

/**
 * A vehicle looked up by plate or VIN; passed between screens as a Serializable extra.
 */
public class DistingResultData implements Serializable {

    /**
     * null when the plate or VIN is not a known vehicle.
     */
    private String id;
    private String licensePlate;
    private String vinCode;
    private String vehicleTypeName;
    private String brandLogo;
    /**
     * Kept as the text received; nothing in this class parses it as a date.
     */
    private String createTime;
    /**
     * Stays null until setClient is called, so readers of getClient() must check for null before
     * using name or phone.
     */
    private ClientBean client;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    /**
     * The vehicle's owner.
     */
    public static class ClientBean implements Serializable {

        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
