/*
 * Mutable holder for the signed-in user's profile and its embedded PartyData. Most fields have a
 * getter and setter pair, but createTime, enabled and party have only getters, so code outside the
 * class can read them but cannot replace them.
 */
package com.zx.webcode.bean;

/**
 * The logged-in user, with the party (company) it belongs to, or null.
 */
public class UserInfoBean {
    private String id;
    private String userName;
    private String nickName;
    private String headImgUrl;
    private String phone;
    private String createTime;
    /**
     * admin and enabled default to false, and every String field defaults to null, until set.
     */
    private boolean admin;
    /**
     * role is a free-form string and is not checked against any fixed set.
     */
    private String role;
    private boolean enabled;
    /**
     * partyId and party are stored separately, and nothing here keeps partyId equal to the party's
     * id.
     */
    private String partyId;
    private PartyData party;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public PartyData getParty() {
        return party;
    }
}
