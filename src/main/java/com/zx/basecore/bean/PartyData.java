package com.zx.basecore.bean;

/**
 * Reply of party/get.
 */
public class PartyData {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A party (shop) with its attestation data.
     */
    public static class DataBean {

        private String id;
        private String code;
        private String name;
        private String shortName;
        private int status;//1 审核通过, 2 审核中, 3 审核未通过
        private int type;
        private int sourceType;
        private String areaId;
        private String businessLicense;//社会信用代码
        private String businessLicenseImg;
        private String doorImg;
        private String legalPerson;
        private String legalMobilePhone;
        private String settlePerson;
        private String settleMobilePhone;
        private String areaName;
        private String address;
        private String contacts;
        private String contactsMobilePhone;
        private String reviewNotes;//驳回原因
        /**
         * Area and city code; sent when the party was rejected.
         */
        private AreaData city;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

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

        public void setCity(AreaData city) {
            this.city = city;
        }
    }
}
