/*
 * Carries an int result code, a text count and a list of DataBean records, each record being a
 * flat set of String and Object fields. Every accessor stores or returns the value exactly as
 * given, with no validation, copying or defaulting beyond Java's own null for references and 0 for
 * the int code. Nothing ties count to the size of data, so the two can disagree and callers should
 * not assume one follows from the other.
 */
package com.evrinix.erplibrary.bean;

import java.util.ArrayList;

public class CustomList {

    /**
     * Held as a String rather than a number, so any arithmetic needs parsing first, and null or
     * non-numeric text must be handled by the caller.
     */
    private String count;
    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a code that was
     * really set to 0.
     */
    private int code;
    /**
     * Stays null until setData is called; it is never replaced by an empty list, so callers must
     * check for null before iterating.
     */
    private ArrayList<DataBean> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object's records too.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here, and passing null clears the records.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so a record needs no enclosing CustomList instance and can be created or
     * passed around on its own.
     */
    public static class DataBean {

        /**
         * Fields come in two kinds: String fields hold text, while Object fields accept any type,
         * so readers must test with instanceof before casting, because a cast to the wrong type
         * throws ClassCastException at runtime.
         */
        private String address;
        /**
         * Declared as Object rather than a numeric type, so totalling this across several records
         * requires checking and converting each value, skipping or handling nulls.
         */
        private Object amountConsume;
        private String areaCityId;
        private String areaCounId;
        private String areaProvId;
        private Object birthdate;
        private Object certificateNo;
        /**
         * Several fields come in pairs of a String value and an Object field whose name adds Name;
         * each is set on its own, so the Name field is never derived from its partner and may be
         * null while the partner is set.
         */
        private String certificateType;
        private Object certificateTypeName;
        private Object clientLabel;
        /**
         * A String, unrelated to the int code on the outer CustomList despite the shared name; the
         * two are separate fields in separate classes.
         */
        private String code;
        private Object countConsume;
        /**
         * Times are kept as raw Strings, so sorting by them compares text, which matches time
         * order only when every value uses the same fixed-width format, for example equal-length
         * zero-padded digits.
         */
        private String createTime;
        private String createUserId;
        private String exclusiveConsultant;
        private Object exclusiveConsultantName;
        private String exclusivePartyId;
        private String exclusivePartyName;
        /**
         * No equals or hashCode is defined, so two records with the same id remain distinct in
         * sets and maps and duplicates are never merged.
         */
        private String id;
        private Object licenceExpireTime;
        private String maritalStatus;
        private Object maritalStatusName;
        private String memberNumber;
        /**
         * A String, while its Name partner below is an Object; as with the other pairs, no lookup
         * links the two.
         */
        private String monthlyIncome;
        private Object monthlyIncomeName;
        private String name;
        private String partyId;
        private String partyName;
        private String phone;
        private Object promoteEmployees;
        private Object promoteMember;
        private Object qq;
        private String queryUnion;
        private String rank;
        private Object rankName;
        private Object recentDays;
        private Object remark;
        private String sex;
        private Object sexName;
        private String source;
        private Object sourceName;
        private String type;
        private Object typeName;
        private Object unitPrice;
        private String updateTime;
        private String updateUserId;
        private Object vehicleBrand;
        private Object vehicleCategory;
        private Object vehicleCategoryName;
        private Object vehicleId;
        private Object vehicleTypeId;
        private Object vehicleTypeName;
        private Object wechat;

        /**
         * Plain accessor; returns null for a record whose id was never set, so lookups keyed on id
         * must guard against that.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQueryUnion() {
            return queryUnion;
        }

        public void setQueryUnion(String queryUnion) {
            this.queryUnion = queryUnion;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Returns Object, so display code has to convert it; String.valueOf turns a null here into
         * the text null rather than throwing, while calling toString on it directly would throw
         * NullPointerException.
         */
        public Object getSexName() {
            return sexName;
        }

        public void setSexName(Object sexName) {
            this.sexName = sexName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getExclusivePartyId() {
            return exclusivePartyId;
        }

        public void setExclusivePartyId(String exclusivePartyId) {
            this.exclusivePartyId = exclusivePartyId;
        }

        public String getExclusivePartyName() {
            return exclusivePartyName;
        }

        public void setExclusivePartyName(String exclusivePartyName) {
            this.exclusivePartyName = exclusivePartyName;
        }

        public String getExclusiveConsultant() {
            return exclusiveConsultant;
        }

        public void setExclusiveConsultant(String exclusiveConsultant) {
            this.exclusiveConsultant = exclusiveConsultant;
        }

        public Object getExclusiveConsultantName() {
            return exclusiveConsultantName;
        }

        public void setExclusiveConsultantName(Object exclusiveConsultantName) {
            this.exclusiveConsultantName = exclusiveConsultantName;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public Object getSourceName() {
            return sourceName;
        }

        public void setSourceName(Object sourceName) {
            this.sourceName = sourceName;
        }

        /**
         * Both promote fields are untyped Objects, so their contents are whatever was stored and
         * nothing in this class narrows them.
         */
        public Object getPromoteEmployees() {
            return promoteEmployees;
        }

        public void setPromoteEmployees(Object promoteEmployees) {
            this.promoteEmployees = promoteEmployees;
        }

        public Object getPromoteMember() {
            return promoteMember;
        }

        public void setPromoteMember(Object promoteMember) {
            this.promoteMember = promoteMember;
        }

        /**
         * A String paired with the Object rankName; comparing ranks as Strings orders them by
         * text, so for instance "10" sorts before "9".
         */
        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public Object getRankName() {
            return rankName;
        }

        public void setRankName(Object rankName) {
            this.rankName = rankName;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public Object getCertificateTypeName() {
            return certificateTypeName;
        }

        public void setCertificateTypeName(Object certificateTypeName) {
            this.certificateTypeName = certificateTypeName;
        }

        /**
         * Untyped, unlike certificateType, so a value here is not guaranteed to be text and must
         * be checked before string operations.
         */
        public Object getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(Object certificateNo) {
            this.certificateNo = certificateNo;
        }

        /**
         * Untyped like the other date-like Object fields, so no date parsing or range check
         * happens here.
         */
        public Object getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(Object birthdate) {
            this.birthdate = birthdate;
        }

        public Object getLicenceExpireTime() {
            return licenceExpireTime;
        }

        public void setLicenceExpireTime(Object licenceExpireTime) {
            this.licenceExpireTime = licenceExpireTime;
        }

        public Object getWechat() {
            return wechat;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public Object getMaritalStatusName() {
            return maritalStatusName;
        }

        public void setMaritalStatusName(Object maritalStatusName) {
            this.maritalStatusName = maritalStatusName;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }

        public void setMonthlyIncome(String monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }

        public Object getMonthlyIncomeName() {
            return monthlyIncomeName;
        }

        public void setMonthlyIncomeName(Object monthlyIncomeName) {
            this.monthlyIncomeName = monthlyIncomeName;
        }

        /**
         * The three area id fields are stored independently; nothing checks that they fit
         * together, so any code that combines them must validate the combination itself.
         */
        public String getAreaProvId() {
            return areaProvId;
        }

        public void setAreaProvId(String areaProvId) {
            this.areaProvId = areaProvId;
        }

        public String getAreaCityId() {
            return areaCityId;
        }

        public void setAreaCityId(String areaCityId) {
            this.areaCityId = areaCityId;
        }

        public String getAreaCounId() {
            return areaCounId;
        }

        public void setAreaCounId(String areaCounId) {
            this.areaCounId = areaCounId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }

        /**
         * All vehicle fields are untyped Objects that are set one by one, so a record can carry a
         * vehicle name with no vehicle id, or the reverse.
         */
        public Object getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(Object vehicleId) {
            this.vehicleId = vehicleId;
        }

        public Object getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(Object vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public Object getVehicleTypeId() {
            return vehicleTypeId;
        }

        public void setVehicleTypeId(Object vehicleTypeId) {
            this.vehicleTypeId = vehicleTypeId;
        }

        public Object getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(Object vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public Object getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(Object vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public Object getVehicleCategoryName() {
            return vehicleCategoryName;
        }

        public void setVehicleCategoryName(Object vehicleCategoryName) {
            this.vehicleCategoryName = vehicleCategoryName;
        }

        /**
         * Untyped count with no default; a never-set value reads as null, not 0, so summing code
         * must treat null explicitly.
         */
        public Object getCountConsume() {
            return countConsume;
        }

        public void setCountConsume(Object countConsume) {
            this.countConsume = countConsume;
        }

        public Object getAmountConsume() {
            return amountConsume;
        }

        public void setAmountConsume(Object amountConsume) {
            this.amountConsume = amountConsume;
        }

        public Object getRecentDays() {
            return recentDays;
        }

        public void setRecentDays(Object recentDays) {
            this.recentDays = recentDays;
        }

        /**
         * Untyped like the other consumption figures, so no rounding, scale or currency handling
         * happens in this class.
         */
        public Object getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(Object unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * Last accessor of the record; like the others it returns the stored reference unchanged
         * and does no copying or conversion.
         */
        public Object getClientLabel() {
            return clientLabel;
        }

        public void setClientLabel(Object clientLabel) {
            this.clientLabel = clientLabel;
        }
    }
}
