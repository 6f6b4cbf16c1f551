package com.zalnotra.utils;

import android.text.TextUtils;

import com.velmeren.room.entity.RoomUser;

public class StartGroupingDataUtil {

    /** True while the groups are in discussion. */
    public static boolean isDiscussioning;

    /** "1" while students hear only the teacher. */
    public static String onlyLinsterTeacherAudio = "0";

    public static String getUserGroupIdByProrerity(RoomUser user) {
        if (user == null) return "";
        Object groupId = user.getProperties().get("groupid");
        return groupId == null ? "" : groupId.toString();
    }

    public static String getMyGroupId() {
        return getUserGroupIdByProrerity(TKUserUtil.mySelf());
    }

    public static boolean myselyInGroup() {
        return !TextUtils.isEmpty(getMyGroupId());
    }
}
