/*
 * Holds the details of the person who delivered the vehicle, as part of a vehicle save request,
 * with getters and setters only. Text fields stay null until set, and the two numeric codes are
 * boxed Integers for the reason given on sex.
 */
package com.evrinix.erplibrary.bean;

/**
 * The person who brought the vehicle in, part of a vehicle save request.
 */
public class VehicleSendPeople {

    private String name;
    private String phone;
    /**
     * Boxed so an unselected value stays null and is left out.
     */
    private Integer sex;
    /**
     * Boxed like sex, so an unset value stays null and is kept apart from a chosen code of 0.
     */
    private Integer certificateType;
    private String certificateNumber;
    private String detailedAddress;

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

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(Integer certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }
}
