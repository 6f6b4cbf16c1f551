package com.zalnotra.utils;

import android.text.TextUtils;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.entity.RandomGroupingDetailsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** The id of the entry that holds the students left out of the groups. */
    public static final String UN_GROUPED = "unGrouped";

    /**
     * Deals the students who can be grouped at random into the given number of groups ("1".."n"), so that group
     * sizes differ by one at most; the students who cannot be grouped go in an "unGrouped" entry before them.
     */
    public static List<RandomGroupingDetailsBean> getGroupList(String groupNums) {
        int n = Integer.parseInt(groupNums.trim());
        List<RoomUser> students = GroupingNumsUtil.canGroupingStudentLists();
        Collections.shuffle(students);
        List<RandomGroupingDetailsBean> groups = new ArrayList<>();
        for (int i = 0; i < n; i++) groups.add(group(String.valueOf(i + 1)));
        for (int i = 0; i < students.size(); i++) groups.get(i % n).getStudentData().add(students.get(i));
        addUnGrouped(groups, GroupingNumsUtil.notCanGroupingStudentList());
        return groups;
    }

    /**
     * The groups made by hand (the trailing add-button entry left out); the students not placed go to "unGrouped" (a
     * ticked student of the waiting list is in a group already).
     */
    public static List<RandomGroupingDetailsBean> getManualGroupList(List<ManualGroupingStudentDetailsBean> groupList,
                                                                     List<ManualGroupingStudentBean> waiting) {
        List<RandomGroupingDetailsBean> groups = new ArrayList<>();
        for (ManualGroupingStudentDetailsBean g : groupList) {
            if (g.isAddButton() || g.getList() == null) continue;
            RandomGroupingDetailsBean bean = group(String.valueOf(groups.size() + 1));
            for (ManualGroupingStudentDetailsBean.StudentAttr s : g.getList()) {
                bean.getStudentData().add(user(s.getPeerIdDetails(), s.getNickNameDetails()));
            }
            groups.add(bean);
        }
        List<RoomUser> left = new ArrayList<>();
        if (waiting != null) for (ManualGroupingStudentBean s : waiting) if (!s.isChecked()) left.add(user(s.getPeerId(), s.getNickName()));
        addUnGrouped(groups, left);
        return groups;
    }

    /**
     * The "DivideIntoGroup" message of a grouping: type "0" by hand or "1" at random, the groups with their members
     * (peer id and name), and that the groups are now in discussion.
     */
    public static String getManualSendGroupMsgData(List<RandomGroupingDetailsBean> groups, String type) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("isDiscussion", true);
            JSONArray list = new JSONArray();
            for (RandomGroupingDetailsBean g : groups) {
                if (UN_GROUPED.equals(g.getGroupId())) continue;
                JSONArray members = new JSONArray();
                for (RoomUser u : g.getStudentData()) {
                    members.put(new JSONObject().put("peerId", u.getPeerId()).put("nickname", u.getNickName()));
                }
                list.put(new JSONObject().put("groupId", g.getGroupId()).put("members", members));
            }
            data.put("groups", list);
            return data.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** The same grouping with the discussion ended, which is sent when the teacher ends it. */
    public static String changeSendData(String sendData) {
        try {
            return new JSONObject(sendData).put("isDiscussion", false).toString();
        } catch (JSONException e) {
            return sendData;
        }
    }

    private static RandomGroupingDetailsBean group(String id) {
        RandomGroupingDetailsBean bean = new RandomGroupingDetailsBean();
        bean.setGroupId(id);
        return bean;
    }

    private static void addUnGrouped(List<RandomGroupingDetailsBean> groups, List<RoomUser> left) {
        if (left.isEmpty()) return;
        RandomGroupingDetailsBean bean = group(UN_GROUPED);
        bean.getStudentData().addAll(left);
        groups.add(0, bean); // the lists show it first (RandomGroupingDetailsAdapter numbers the groups from row 1 then)
    }

    private static RoomUser user(String peerId, String nickName) {
        RoomUser user = TKUserUtil.getRoomUser(peerId);
        if (user != null) return user;
        user = new RoomUser();
        user.setPeerId(peerId);
        user.setNickName(nickName);
        return user;
    }
}
