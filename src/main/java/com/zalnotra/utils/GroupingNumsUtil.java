package com.zalnotra.utils;

import android.text.TextUtils;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Who of the room's members can be put in groups, and how many groups they can make: every group gets at least one
 * student, at most 12 and no more than the room's video seats, and there are at least two groups.
 */
public class GroupingNumsUtil {
    /** The version of the classroom a student's app must have at least to join a group. */
    private static final int MIN_GROUP_VERSION = 3;
    private static final int MAX_GROUP_SIZE = 12;

    private static List<RoomUser> lowPowerList = new ArrayList<>();
    private static List<RoomUser> lowVersionList = new ArrayList<>();

    /** Works the lists out again from the room's members, e.g. before a regrouping. */
    public static void initData() {
        lowPowerList = new ArrayList<>();
        lowVersionList = new ArrayList<>();
        for (RoomUser user : RoomSession.memberList) {
            if (user.getRole() != 2) continue;
            if (isLowPower(user)) lowPowerList.add(user);
            else if (isLowVersion(user)) lowVersionList.add(user);
        }
    }

    /** The members who are in the room but not students (teacher, assistant, auditors, patrols). */
    public static List<RoomUser> auditStudentList() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser user : RoomSession.memberList) {
            if (user.getRole() != 2) list.add(user);
        }
        return list;
    }

    /** The students who can be grouped. */
    public static List<RoomUser> canGroupingStudentLists() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser user : RoomSession.memberList) {
            if (user.getRole() == 2 && !isLowPower(user) && !isLowVersion(user)) list.add(user);
        }
        return list;
    }

    /** The students who cannot be grouped (low power mode or an old version). */
    public static List<RoomUser> notCanGroupingStudentList() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser user : RoomSession.memberList) {
            if (user.getRole() == 2 && (isLowPower(user) || isLowVersion(user))) list.add(user);
        }
        return list;
    }

    public static List<RoomUser> getLowPowerList() {
        initData();
        return lowPowerList;
    }

    /** The students whose app is too old to join a group, of the room's members now (the chooser asks it before any regrouping). */
    public static List<RoomUser> getLowVersionList() {
        initData();
        return lowVersionList;
    }

    /** The fewest groups: two, or as many as the largest group size needs. */
    public static int getMinGroupNums() {
        int size = Math.min(MAX_GROUP_SIZE, Math.max(1, RoomInfo.getInstance().getMaxVideo()));
        int students = canGroupingStudentLists().size();
        return Math.max(2, (students + size - 1) / size);
    }

    /** The most groups: one student each. */
    public static int getMaxGroupNums() {
        return canGroupingStudentLists().size();
    }

    public static boolean isCanGroup() {
        return getMinGroupNums() <= getMaxGroupNums();
    }

    private static boolean isLowPower(RoomUser user) {
        Object low = user.getProperties().get("tkLowConsume");
        return low != null && ("1".equals(low.toString()) || "true".equals(low.toString()));
    }

    private static boolean isLowVersion(RoomUser user) {
        String version = user.getTkVersion();
        if (TextUtils.isEmpty(version)) return false;
        try {
            return Integer.parseInt(version.trim().split("\\.")[0]) < MIN_GROUP_VERSION;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
