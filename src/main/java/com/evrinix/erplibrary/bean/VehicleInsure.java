/*
 * Groups six insurance and inspection values of a vehicle save request as strings with plain
 * getters and setters. Dates are stored as text, so their format is whatever the caller sets;
 * nothing here validates or parses them, and an unset field stays null.
 */
package com.evrinix.erplibrary.bean;

/**
 * The insurance part of a vehicle save request.
 */
public class VehicleInsure {

    private String claimsCompany;//承保公司
    private String insuranceExpireTime;//交强险到期
    private String businessInsuranceExpireTime;//商业险到期
    private String annualInspectionDate;//年检到期
    /**
     * Pairs with insuranceExpireTime, while the two business-prefixed fields form the matching
     * pair for the commercial policy. Keep the pairs apart when filling a form, because all four
     * fields are strings and a swap compiles without error.
     */
    private String insuranceNumber;//交强险单号
    private String businessInsuranceNumber;//商业险单号

    public String getClaimsCompany() {
        return claimsCompany;
    }

    public void setClaimsCompany(String claimsCompany) {
        this.claimsCompany = claimsCompany;
    }

    public String getInsuranceExpireTime() {
        return insuranceExpireTime;
    }

    public void setInsuranceExpireTime(String insuranceExpireTime) {
        this.insuranceExpireTime = insuranceExpireTime;
    }

    public String getBusinessInsuranceExpireTime() {
        return businessInsuranceExpireTime;
    }

    public void setBusinessInsuranceExpireTime(String businessInsuranceExpireTime) {
        this.businessInsuranceExpireTime = businessInsuranceExpireTime;
    }

    public String getAnnualInspectionDate() {
        return annualInspectionDate;
    }

    public void setAnnualInspectionDate(String annualInspectionDate) {
        this.annualInspectionDate = annualInspectionDate;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getBusinessInsuranceNumber() {
        return businessInsuranceNumber;
    }

    public void setBusinessInsuranceNumber(String businessInsuranceNumber) {
        this.businessInsuranceNumber = businessInsuranceNumber;
    }
}
