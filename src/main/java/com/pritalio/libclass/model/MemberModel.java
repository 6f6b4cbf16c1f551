/*
 * Holds one room member's display name, numeric uid, role and media state as plain getters and
 * setters, with no checks or derived values. Camera and microphone state are kept as ints, while
 * the two mute flags are booleans.
 */
package com.pritalio.libclass.model;

public class MemberModel {
    private String userName;
    private int uid;
    private int openCamera;
    private int openMicrophones;
    private String userRole;
    /**
     * These two mute flags are public and also have accessors, so they can be changed without
     * going through the setters.
     */
    public boolean audioMuted;
    public boolean videoMuted;




    public int getOpenCamera() {
        return openCamera;
    }
    public int getOpenMicrophones() {
        return openMicrophones;
    }
    public int getUid() {
        return uid;
    }
    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }
    public boolean isAudioMuted() {
        return audioMuted;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }


    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setOpenCamera(int openCamera) {
        this.openCamera = openCamera;
    }

    public void setOpenMicrophones(int openMicrophones) {
        this.openMicrophones = openMicrophones;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }
}
