package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

/**
 * Maps the "extensionid" and "userid" keys to fields.
 */
public class StreamBean extends BaseEntity{

	@SerializedName("extensionid")
    private String extenSionid="";
	@SerializedName("userid")
    private String userId;
    /**
     * @return the extenSionid
     */
    public String getExtenSionid() {
        return extenSionid;
    }
    /**
     * @param extenSionid the extenSionid to set
     */
    public void setExtenSionid(String extenSionid) {
        this.extenSionid = extenSionid;
    }
    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
