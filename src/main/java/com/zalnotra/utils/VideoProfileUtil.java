/*
 * Chooses the local video capture profile from the number of video tiles shown, stepping down
 * resolution and frame rate as the count grows. Each step falls back to the room's default size at
 * 15 fps when that default width is no larger than the step width. videoProfilecType remembers the
 * current step, so repeated calls for the same step send nothing to TKRoomManager.
 */
package com.zalnotra.utils;

import com.zalnotra.tools.CustomizedManage;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.VideoProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoProfileUtil {
    /**
     * Current step: 0 is the room default and 1 to 4 are the reduced sizes.
     */
    private int videoProfilecType = 0;
    private static JSONObject jsonObject;
    private static String defultH;
    private static String defultW;
    static VideoProfile videoProfile;
    private static volatile VideoProfileUtil mInstance = null;

    private VideoProfileUtil() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The key is searched in the whole JSON text, and if getString throws, the previous cached
     * value is returned; a missing key gives "0".
     */
    private static String getDefultVideoProfileHeight() {
        jsonObject = TKRoomManager.getInstance().getRoomProperties();
        if (jsonObject != null && jsonObject.toString().contains("videoheight")) {
            try {
                defultH = jsonObject.getString("videoheight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            defultH = "0";
        }
        return defultH;
    }

    private static String getDefultVideoProfileWidth() {
        jsonObject = TKRoomManager.getInstance().getRoomProperties();
        if (jsonObject != null && jsonObject.toString().contains("videowidth")) {
            try {
                defultW = jsonObject.getString("videowidth");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            defultW = "0";
        }
        return defultW;
    }

    /**
     * 获取单例
     */
    public static VideoProfileUtil getInstance() {
        if (mInstance == null) {
            synchronized (VideoProfileUtil.class) {
                if (mInstance == null) {
                    mInstance = new VideoProfileUtil();
                }
            }
        }
        return mInstance;
    }

    private void setSelfDefault() {
        videoProfile = new VideoProfile();
        // Both values are parsed as integers, so a non-numeric room value throws
        // NumberFormatException here.
        videoProfile.setWidth(Integer.parseInt(getDefultVideoProfileWidth()));
        videoProfile.setHeight(Integer.parseInt(getDefultVideoProfileHeight()));
        videoProfile.setMaxfps(15);
        TKRoomManager.getInstance().setVideoProfile(videoProfile);
    }

    /**
     * Resetting the step makes the next setVideoSize call reapply a profile even if the tile count
     * has not changed.
     */
    public void setSelfVideoChangeDefult() {
        videoProfilecType = 0;
        setSelfDefault();
    }

    /**
     * Tile count maps to steps: up to 3 is 320x240 at 15 fps, 4 to 7 is 240x180 at 10, 8 to 13 is
     * 160x120 at 10, and 14 or more is 80x60 at 10. For example, 6 tiles with a room width of 200
     * give step 2, and since 200 <= 240 the room default is used.
     */
    public void setVideoSize(int gridSpacingItemDecorationClearTag) {
        // With a fixed resolution nothing changes, and the step is left as it was.
        if (CustomizedManage.getInstance().isFixedResolution()){
            return;
        }
        if (gridSpacingItemDecorationClearTag <= 3) {
            if (videoProfilecType == 1) {
                return;
            }
            videoProfilecType = 1;
            if (Integer.parseInt(getDefultVideoProfileWidth()) <= 320) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(320);
                videoProfile.setHeight(240);
                videoProfile.setMaxfps(15);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        } else if (gridSpacingItemDecorationClearTag <= 7) {
            if (videoProfilecType == 2) {
                return;
            }
            videoProfilecType = 2;
            if (Integer.parseInt(getDefultVideoProfileWidth()) <= 240) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(240);
                videoProfile.setHeight(180);
                videoProfile.setMaxfps(10);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }

        } else if (gridSpacingItemDecorationClearTag <= 13) {
            if (videoProfilecType == 3) {
                return;
            }
            videoProfilecType = 3;
            if (Integer.parseInt(getDefultVideoProfileWidth()) <= 160) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(160);
                videoProfile.setHeight(120);
                videoProfile.setMaxfps(10);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }

        } else {
            if (videoProfilecType == 4) {
                return;
            }
            videoProfilecType = 4;
            if (Integer.parseInt(getDefultVideoProfileWidth()) <= 80){
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(80);
                videoProfile.setHeight(60);
                videoProfile.setMaxfps(10);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        }
    }
}
