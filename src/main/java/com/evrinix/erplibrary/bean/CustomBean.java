/*
 * Holds nine customer fields as plain Strings, all null until set. Nothing here checks formats, so
 * a birthdate, certificate number or type is stored exactly as the caller passes it.
 */
package com.evrinix.erplibrary.bean;

/**
 * The customer ("client") part of a vehicle save request; serialized through its getters.
 */
public class CustomBean {

    /**
     * Every field has a matching getter and setter. Adding a field means adding both, or it will
     * not be serialized with the others.
     */
    private String name;
    private String phone;
    private String sex;
    private String certificateType;
    private String certificateNo;
    private String address;
    private String birthdate;
    private String type;
    private String memberNumber;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }
}
