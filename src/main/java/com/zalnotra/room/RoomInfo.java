/*
 * Keeps one process-wide copy of the joined room's properties as a JSON object and reads each
 * setting from it on demand. setRoomInfo swaps in a new object and copies two values into public
 * fields. Every getter reads whatever object is current, so its result can change after the next
 * setRoomInfo. Missing keys give an empty string, 0, or the default written in the getter.
 */
package com.zalnotra.room;

import com.velmeren.room.entity.TK_ROOM_TYPE;

import org.json.JSONObject;

/** The settings of the joined room, read from the room's properties as the server gave them. */
public class RoomInfo {
    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static RoomInfo instance;
    /**
     * Starts empty, so getters called before setRoomInfo return their defaults and do not fail on
     * a null object.
     */
    private JSONObject room = new JSONObject();
    public String parentSerial = "";
    public long starttime;
    /**
     * setRoomInfo leaves this field untouched, so it is 0 until it is assigned directly.
     */
    public int onWhiteBoardMaxVideo;

    /**
     * Synchronized, so two threads calling at once cannot each create a separate instance.
     */
    public static synchronized RoomInfo getInstance() {
        if (instance == null) {
            instance = new RoomInfo();
        }
        return instance;
    }

    public void setRoomInfo(JSONObject room) {
        // A null room becomes an empty object, which keeps every later opt call on a non-null
        // object.
        this.room = room == null ? new JSONObject() : room;
        // parentSerial and starttime are copied once here, with "" and 0 when the keys are absent;
        // the other values are read live.
        parentSerial = this.room.optString("parentserial");
        starttime = this.room.optLong("starttime");
    }

    /** The rewards the room offers (its "trophy" list), in the room's order; empty when it has none. */
    public java.util.List<com.zalnotra.entity.Trophy> getTrophyList() {
        java.util.List<com.zalnotra.entity.Trophy> list = new java.util.ArrayList<>();
        org.json.JSONArray trophies = room.optJSONArray("trophy");
        // The null check sits in the loop condition, so a missing or non-array "trophy" value
        // gives an empty list.
        for (int i = 0; trophies != null && i < trophies.length(); i++) {
            list.add(new com.zalnotra.entity.Trophy(trophies.optJSONObject(i)));
        }
        return list;
    }

    /** The titles the room gives students as rewards (its "trophyTitle" list); empty when it has none. */
    public java.util.List<com.zalnotra.entity.RewardTilte> getRewardTilteList() {
        java.util.List<com.zalnotra.entity.RewardTilte> list = new java.util.ArrayList<>();
        org.json.JSONArray titles = room.optJSONArray("trophyTitle");
        for (int i = 0; titles != null && i < titles.length(); i++) {
            list.add(new com.zalnotra.entity.RewardTilte(titles.optJSONObject(i)));
        }
        return list;
    }

    public int getRoomType() {
        // With no "roomtype" key, the room is treated as one-to-one.
        return room.optInt("roomtype", TK_ROOM_TYPE.TK_ROOM_ONE_TO_ONE);
    }

    public String getSerial() {
        return room.optString("serial");
    }

    public String getRoomName() {
        return room.optString("roomname");
    }

    public String getCompanyid() {
        return room.optString("companyid");
    }

    public int getMaxVideo() {
        // Defaults to 7 when the room sets no "maxvideo".
        return room.optInt("maxvideo", 7);
    }

    public String getBackgroundcolor() {
        return room.optString("backgroundcolor");
    }

    public String getBackgroundimg() {
        return room.optString("backgroundimg");
    }

    /** Whether the room's background is dark ("1") or light ("0"), which picks the icons' shade. */
    public String getShadeicon() {
        return room.optString("shadeicon", "0");
    }

    public String getAdLinkUrl() {
        return room.optString("adlinkurl");
    }

    public String getLiveIntroduction() {
        return room.optString("liveintroduction");
    }

    public String getTimeshiftUrl() {
        return room.optString("timeshifturl");
    }

    public String getWatermark_path() {
        return room.optString("watermark_path");
    }

    public String getPosition() {
        return room.optString("position");
    }

    public String getImgsize() {
        return room.optString("imgsize");
    }

    public String getOpacity() {
        return room.optString("opacity");
    }

    public String getTea_subtitle_language() {
        return room.optString("tea_subtitle_language");
    }

    public int getOpen_uploadfile() {
        return room.optInt("open_uploadfile");
    }

    public int getStu_subtitle() {
        return room.optInt("stu_subtitle");
    }

    public String getHeaderBackgroundColor() {
        return room.optString("headerbackgroundcolor");
    }

    public String getHelpaddress() {
        return room.optString("helpaddress");
    }

    public String getClassOverUrl() {
        return room.optString("classoverurl");
    }

    public String getWarmVideo() {
        return room.optString("warmVideo");
    }

    public String getLiveRtmp() {
        return room.optString("livertmp");
    }

    public long getEndtime() {
        return room.optLong("endtime");
    }

    public int getDelayOverMin() {
        // Defaults to 5 when "delayovermin" is absent.
        return room.optInt("delayovermin", 5);
    }

    public int getRoomlayout() {
        return room.optInt("roomlayout");
    }

    public int getOldRoomLayout() {
        // Falls back to the current layout: with no "oldroomlayout" and a "roomlayout" of 3, the
        // result is 3.
        return room.optInt("oldroomlayout", getRoomlayout());
    }

    public double getWid_ratio() {
        // Together with the height default of 9, a room that gives neither ratio gets 16:9.
        return room.optDouble("wid_ratio", 16);
    }

    public double getHid_ratio() {
        return room.optDouble("hid_ratio", 9);
    }

    /** A large class is type 4 or 7; its live form shows the teacher's stream to everyone else. */
    public boolean isLargeLiveClass() {
        // Reads "roomtype" on each call, so the answer follows the latest setRoomInfo.
        return getRoomType() == TK_ROOM_TYPE.TK_ROOM_LARGE_CLASS || getRoomType() == TK_ROOM_TYPE.TK_ROOM_SUPER_LARGE_CLASS;
    }
}
