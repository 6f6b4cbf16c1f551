package com.talmeno.common;

import com.velmeren.room.TKRoomManager;

import org.json.JSONObject;

/** The room's switches that the whiteboard reads, from the "config" of the room's properties; unset is off. */
public class RoomControler {
    private static boolean on(String name) {
        JSONObject room = TKRoomManager.getInstance().getRoomProperties();
        JSONObject config = room == null ? null : room.optJSONObject("config");
        return config != null && config.optBoolean(name);
    }

    /** The class begins by itself when the teacher joins. */
    public static boolean isAutoClassBegin() {
        return on("isAutoClassBegin");
    }

    public static boolean enterpriseCustomWhiteboard() {
        return on("enterpriseCustomWhiteboard");
    }

    public static boolean isCustomizeWhiteboard() {
        return on("isCustomizeWhiteboard");
    }

    public static boolean isHasCoursewareNotes() {
        return on("isHasCoursewareNotes");
    }

    public static boolean isHideChatButton() {
        return on("isHideChatButton");
    }

    public static boolean isOnlyShowTeachersAndVideos() {
        return on("isOnlyShowTeachersAndVideos");
    }

    public static boolean isShowWriteUpTheName() {
        return on("isShowWriteUpTheName");
    }
}
