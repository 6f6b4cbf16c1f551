/*
 * Describes one audio/video stream, filled by Gson from the JSON keys in the annotations, plus
 * client-side state fields that carry no annotation and so match by their own names. getAttrMap
 * and toJson turn the object back into key/value form in two different shapes: the full attribute
 * map with live flags, or a fixed four-key JSON object.
 */
package com.velmeren.room.entity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 通用音视频信息
 */

public class StreamInfo {
    @SerializedName("audio")
    private boolean audio;                // 音频开关
    @SerializedName("desktopStreamId")
    private String desktopStreamId;    // 桌面流id
    @SerializedName("extensionId")
    private String extensionId;        // 扩展id
    /**
     * The wire key is "id", not "streamId"; toJson writes it back under "id" as well.
     */
    @SerializedName("id")
    private String streamId;            // 流id
    @SerializedName("screen")
    private boolean screen;            // 屏幕
    @SerializedName("video")
    private boolean video;            // 视频开关
    /**
     * Free-form stream attributes; getAttrMap writes into this map, so it must be non-null before
     * that call, which means present in the parsed JSON or set some other way.
     */
    @SerializedName("attributes")
    private HashMap<String, Object> attributes;
    /**
     * Starts at 0 and changes only through setSubCount.
     */
    private int subCount = 0;            // 订阅次数
    private boolean isConnected = false;
    private boolean local;                // 本地音视频
    private boolean enableMuteAudio;                // 是否允许静音音频
    private boolean enableMuteVideo;                // 是否允许静音视频
    private boolean firstAudio = true;
    private String type;
    /**
     * Starts at 1, unlike subCount, and changes only through setSubTime.
     */
    private int subTime = 1;

    /**
     * Overwrites the "video" and "audio" entries in the stored map with the current flags and
     * returns that same map, so the caller's edits land in this object. For example, a map holding
     * video=false while the video field is true comes back with video=true.
     */
    public HashMap<String, Object> getAttrMap() {
        attributes.put("video", video);
        attributes.put("audio", audio);
        return attributes;
    }

    public String getDesktopStreamId() {
        return desktopStreamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getSubCount() {
        return subCount;
    }

    public int getSubTime() {
        return subTime;
    }

    public String getType() {
        return type;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isEnableMuteAudio() {
        return enableMuteAudio;
    }

    public boolean isEnableMuteVideo() {
        return enableMuteVideo;
    }

    public boolean isFirstAudio() {
        return firstAudio;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isScreen() {
        return screen;
    }

    public boolean isVideo() {
        return video;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDesktopStreamId(String desktopStreamId) {
        this.desktopStreamId = desktopStreamId;
    }

    public void setEnableMuteAudio(boolean enableMuteAudio) {
        this.enableMuteAudio = enableMuteAudio;
    }

    public void setEnableMuteVideo(boolean enableMuteVideo) {
        this.enableMuteVideo = enableMuteVideo;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public void setFirstAudio(boolean firstAudio) {
        this.firstAudio = firstAudio;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setSubTime(int subTime) {
        this.subTime = subTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Builds a new object holding only extensionId, id, video and audio; attributes, screen,
     * desktopStreamId and the local state are left out. With org.json, putting a null String drops
     * that key, so a null streamId yields no "id".
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("extensionId", extensionId);
            jsonObject.put("id", streamId);
            jsonObject.put("video", video);
            jsonObject.put("audio", audio);
        } catch (JSONException e) {
            // The error is only printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
