/*
 * Wraps one party in PublicEntity. Its DataBean extends com.zx.webcode.bean.PartyData, a different
 * class with the same simple name. Inside this file the bare name PartyData means the outer reply
 * type, so the base must be named in full. The subclass adds attestation fields: two image
 * references, the legal and settlement persons with their phones, the area and address, a contact,
 * the rejection note and an AreaData city.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of party/get.
 */
public class PartyData extends PublicEntity<PartyData.DataBean> {
    /**
     * A party (shop) with its attestation data (the party fields come from the user's party).
     */
    public static class DataBean extends com.zx.webcode.bean.PartyData {
        private String businessLicenseImg;
        private String doorImg;
        /**
         * Each person field has its own phone field, and the setters do not tie them, so updating
         * one leaves the other as it was.
         */
        private String legalPerson;
        private String legalMobilePhone;
        private String settlePerson;
        private String settleMobilePhone;
        /**
         * The text form of the area, while city holds the structured AreaData; the two are not
         * kept in step here.
         */
        private String areaName;
        private String address;
        private String contacts;
        private String contactsMobilePhone;
        /**
         * Callers should check for null before showing it.
         */
        private String reviewNotes;//驳回原因
        /**
         * Area and city code; sent when the party was rejected.
         */
        private AreaData city;

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public String getDoorImg() {
            return doorImg;
        }

        public void setDoorImg(String doorImg) {
            this.doorImg = doorImg;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getLegalMobilePhone() {
            return legalMobilePhone;
        }

        public void setLegalMobilePhone(String legalMobilePhone) {
            this.legalMobilePhone = legalMobilePhone;
        }

        public String getSettlePerson() {
            return settlePerson;
        }

        public void setSettlePerson(String settlePerson) {
            this.settlePerson = settlePerson;
        }

        public String getSettleMobilePhone() {
            return settleMobilePhone;
        }

        public void setSettleMobilePhone(String settleMobilePhone) {
            this.settleMobilePhone = settleMobilePhone;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContactsMobilePhone() {
            return contactsMobilePhone;
        }

        public void setContactsMobilePhone(String contactsMobilePhone) {
            this.contactsMobilePhone = contactsMobilePhone;
        }

        public String getReviewNotes() {
            return reviewNotes;
        }

        public void setReviewNotes(String reviewNotes) {
            this.reviewNotes = reviewNotes;
        }

        public AreaData getCity() {
            return city;
        }

        /**
         * Stores the reference as given and accepts null, so readers must check it before reading
         * the city code.
         */
        public void setCity(AreaData city) {
            this.city = city;
        }
    }
}
