/*
 * Holds one set of per-user room properties as Gson-mapped fields, each bound by @SerializedName
 * to a JSON key that often differs from the field name. Every field is public and also has a plain
 * getter and setter, so code may read or write either way and both reach the same field. No
 * accessor validates or converts a value, and a key missing from the JSON leaves its field at the
 * Java default of false, 0 or null.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class PropertyEntity extends BaseEntity {

    /**
     * Most JSON keys here are all lowercase, so renaming a Java field keeps the wire format, while
     * editing an annotation string changes which key is read and written.
     */
    @SerializedName("candraw")
    public boolean canDraw;
    @SerializedName("hasvideo")
    public boolean hasVideo;
    @SerializedName("hasaudio")
    public boolean hasAudio;
    @SerializedName("id")
    public String id;
    @SerializedName("nickname")
    public String nickName;
    /**
     * Kept as an int with no range check, so any number the JSON carries is stored as it stands.
     */
    @SerializedName("publishstate")
    public int publishState;
    @SerializedName("role")
    public int role;
    @SerializedName("disablevideo")
    public boolean disableVideo;
    @SerializedName("disableaudio")
    public boolean disableAudio;
    @SerializedName("udpstate")
    public int udpState;
    /**
     * Unlike most keys here, this one is camel case and matches the field name exactly.
     */
    @SerializedName("isInBackGround")
    public boolean isInBackGround ;
    @SerializedName("tk_ip")
    public String tkIp ;
    @SerializedName("toID")
    public String toID ;
    @SerializedName("uiversion")
    public String uiVersion;

    public boolean isCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPublishState() {
        return publishState;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isDisableVideo() {
        return disableVideo;
    }

    public void setDisableVideo(boolean disableVideo) {
        this.disableVideo = disableVideo;
    }

    public boolean isDisableAudio() {
        return disableAudio;
    }

    public void setDisableAudio(boolean disableAudio) {
        this.disableAudio = disableAudio;
    }

    public int getUdpState() {
        return udpState;
    }

    public void setUdpState(int udpState) {
        this.udpState = udpState;
    }


    /**
     * The getter has the same name as the field, which Java allows because methods and fields live
     * in separate namespaces, and the setter drops the is prefix.
     */
    public boolean isInBackGround() {
        return isInBackGround;
    }

    public void setInBackGround(boolean inBackGround) {
        isInBackGround = inBackGround;
    }

     public String getTkIp() {
        return tkIp;
    }

    public void setTkIp(String tkIp) {
        this.tkIp = tkIp;
    }

    public String getToID() {
        return toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }
}
