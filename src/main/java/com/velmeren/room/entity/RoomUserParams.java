/*
 * Carries user and device parameters as plain public String fields, with a getter and setter for
 * each of the fifteen. Even values that look like flags or numbers, such as hasAudio, role or
 * volume, are text, so callers must turn booleans and ints into strings before setting them and
 * parse them back after reading. The class has no serialization annotations, no declared
 * constructor and no checks, and every field stays null until set.
 */
package com.velmeren.room.entity;

public class RoomUserParams {
    /**
     * Unlike the int and boolean fields of PropertyEntity, role, hasAudio, hasVideo, canDraw and
     * publishState are all Strings here, so copying values between the two classes needs an
     * explicit conversion.
     */
    public String  role;
    public String  hasAudio;
    public String  hasVideo;
    public String  canDraw;
    /**
     * Spelled nickname in lowercase here, whereas PropertyEntity uses nickName, and the accessors
     * follow each class's own spelling.
     */
    public String  nickname;
    public String  userId;
    public String publishState;
    public String tkVersion;
    public String systemVersion;
    public String deviceType;
    public String serverName;
    public String appType;
    public String version;
    public String tkLowConsume;
    public String volume;

    /**
     * Accessors only read or write the field, so setting a value through them or directly on the
     * public field has the same effect.
     */
    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTkLowConsume() {
        return tkLowConsume;
    }

    public void setTkLowConsume(String tkLowConsume) {
        this.tkLowConsume = tkLowConsume;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getTkVersion() {
        return tkVersion;
    }

    public void setTkVersion(String tkVersion) {
        this.tkVersion = tkVersion;
    }

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(String hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getCanDraw() {
        return canDraw;
    }

    public void setCanDraw(String canDraw) {
        this.canDraw = canDraw;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
