/*
 * Holds four String values read from or written to JSON through Gson, each @SerializedName key
 * matching its field name exactly, with a plain getter and setter per field.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class TencentConfigEntity extends BaseEntity {

    /**
     * No accessor checks for null or empty values, and a key missing from the JSON leaves its
     * field null.
     */
    @SerializedName("appId")
    public String appId;
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("loginAccount")
    public String loginAccount;
    @SerializedName("userSign")
    public String userSign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
