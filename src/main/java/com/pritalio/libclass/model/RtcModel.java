/*
 * Carries one user's mute state as ints keyed by a numeric uid. Both mute fields start at 0 until
 * they are set.
 */
package com.pritalio.libclass.model;

public class RtcModel {



    /**
     * audioMute : 1
     * uid : 481409
     * videoMute : 0
     */
    private int audioMute = 0;
    /**
     * uid has no initializer, so it reads 0 until setUid is called.
     */
    private int uid;
    private int videoMute = 0;

    public int getAudioMute() {
        return audioMute;
    }

    public int getUid() {
        return uid;
    }

    public int getVideoMute() {
        return videoMute;
    }

    public void setAudioMute(int audioMute) {
        this.audioMute = audioMute;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoMute(int videoMute) {
        this.videoMute = videoMute;
    }
}
