/*
 * Mutable holder for one party record. It has twelve private fields, each with a plain getter and
 * setter that store and return the value unchanged, with no validation or defaults beyond Java's
 * own.
 */
package com.zx.webcode.bean;

/**
 * The user's party (company). status: 1 approved, 2 in review, 3 rejected.
 */
public class PartyData {
    /**
     * All String fields, the id included, stay null until set, and nothing here rejects null or
     * empty values.
     */
    private String id;
    private String code;
    private String name;
    private String shortName;
    /**
     * Defaults to 0 when never set, which matches none of the status codes listed above.
     */
    private int status;
    /**
     * type and sourceType are plain ints with no range check, and both default to 0.
     */
    private int type;
    private int sourceType;
    private String businessLicense;
    private String areaId;
    /**
     * Defaults to false when never set.
     */
    private boolean enabled;
    /**
     * createTime and authTime are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String createTime;
    private String authTime;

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

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }
}
