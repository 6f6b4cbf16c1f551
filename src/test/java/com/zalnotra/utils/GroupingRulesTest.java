/*
 * Tests the grouping rules with no room server, through GroupingNumsUtil, StartGroupingDataUtil
 * and MaxVideoUtil. These read the static RoomSession.memberList and the maxvideo value in
 * RoomInfo. The user and room helpers fill those statics, and tearDown clears them along with the
 * manual group data so tests don't see each other's members. Each test checks who can be grouped,
 * how many groups a room allows, how random and manual groups are built and sent, and when the
 * stage is full.
 */
package com.zalnotra.utils;

import static org.junit.Assert.*;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules of the grouping tool: who can be grouped, how many groups, how students are dealt and sent. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class GroupingRulesTest {

    /**
     * Adds the user to the shared member list as a side effect, with nickname "N" plus the id.
     */
    private static RoomUser user(String id, int role) {
        RoomUser u = new RoomUser();
        u.setPeerId(id);
        u.setNickName("N" + id);
        u.setRole(role);
        RoomSession.memberList.add(u);
        return u;
    }

    private static void room(int maxVideo) throws Exception {
        // Replaces the whole room info with one holding only maxvideo.
        RoomInfo.getInstance().setRoomInfo(new JSONObject().put("maxvideo", maxVideo));
    }

    private static void students(int n) {
        for (int i = 0; i < n; i++) user("s" + i, 2);
    }

    @After
    public void tearDown() {
        RoomSession.memberList.clear();
        RoomInfo.getInstance().setRoomInfo(null);
        ManualGroupDataHoldingUtil.clearManualGroup();
    }

    @Test
    public void whoCanBeGroupedAndTheGroupCounts() throws Exception {
        room(7);
        user("t", 0);
        user("a1", 3);
        user("a2", 3);
        students(3);
        // A student marked tkLowConsume and one on tk version 2.5 are both listed but can't be
        // grouped, giving 3 groupable and 2 not.
        user("low", 2).getProperties().put("tkLowConsume", "1");
        user("old", 2).setTkVersion("2.5");
        GroupingNumsUtil.initData();
        assertEquals(3, GroupingNumsUtil.auditStudentList().size());
        assertEquals(3, GroupingNumsUtil.canGroupingStudentLists().size());
        assertEquals(2, GroupingNumsUtil.notCanGroupingStudentList().size());
        assertEquals("low", GroupingNumsUtil.getLowPowerList().get(0).getPeerId());
        assertEquals("old", GroupingNumsUtil.getLowVersionList().get(0).getPeerId());
        // With 3 groupable students and maxvideo 7, the allowed group count runs from 2 to 3.
        assertEquals(2, GroupingNumsUtil.getMinGroupNums());
        assertEquals(3, GroupingNumsUtil.getMaxGroupNums());
        assertTrue(GroupingNumsUtil.isCanGroup());
    }

    @Test
    public void groupsAreNoLargerThanTheVideoSeatsOrTwelve() throws Exception {
        students(30);
        room(7);
        // With 30 students the asserted 5 and 3 equal 30 divided by 6 and by 12, rounded up: 30 /
        // 6 = 5, and 30 / 12 = 2.5 rounds to 3.
        assertEquals(5, GroupingNumsUtil.getMinGroupNums());
        room(20);
        assertEquals(3, GroupingNumsUtil.getMinGroupNums());
        // The maximum equals the student count, one student per group.
        assertEquals(30, GroupingNumsUtil.getMaxGroupNums());
        RoomSession.memberList.clear();
        students(1);
        assertFalse("one student makes no two groups", GroupingNumsUtil.isCanGroup());
    }

    @Test
    public void randomGroupingDealsEveryStudentOnceAndEvenly() throws Exception {
        room(7);
        students(8);
        user("low", 2).getProperties().put("tkLowConsume", "1");
        // Asks for 3 groups from 8 groupable students plus one low-consume student.
        List<RandomGroupingDetailsBean> groups = StartGroupingDataUtil.getGroupList("3");
        assertEquals(4, groups.size());
        List<Integer> sizes = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Index 0 holds the students left out, so only entries 1 to 3 are real groups; seen.add
        // fails on any student dealt twice.
        for (RandomGroupingDetailsBean g : groups.subList(1, 4)) {
            sizes.add(g.getStudentData().size());
            for (RoomUser u : g.getStudentData()) assertTrue(seen.add(u.getPeerId()));
        }
        // Sizes are sorted because the dealing order is random; 8 students over 3 groups must
        // split as 2, 3 and 3.
        sizes.sort(null);
        assertEquals(Arrays.asList(2, 3, 3), sizes);
        assertEquals(8, seen.size());
        assertEquals("the students left out come first", StartGroupingDataUtil.UN_GROUPED, groups.get(0).getGroupId());
        assertEquals("low", groups.get(0).getStudentData().get(0).getPeerId());
    }

    @Test
    public void manualGroupsAreSentAndTheDiscussionEnded() throws Exception {
        List<ManualGroupingStudentDetailsBean> made = new ArrayList<>();
        for (String[] ids : new String[][]{{"s1", "s2"}, {"s3"}}) {
            ManualGroupingStudentDetailsBean g = new ManualGroupingStudentDetailsBean();
            List<ManualGroupingStudentDetailsBean.StudentAttr> list = new ArrayList<>();
            for (String id : ids) {
                ManualGroupingStudentDetailsBean.StudentAttr s = new ManualGroupingStudentDetailsBean.StudentAttr();
                s.setPeerIdDetails(id);
                s.setNickNameDetails("N" + id);
                list.add(s);
            }
            g.setList(list);
            made.add(g);
        }
        ManualGroupingStudentDetailsBean add = new ManualGroupingStudentDetailsBean();
        // A trailing add-button entry, as the manual grouping screen would hold; the result has 3
        // groups, the left-out list plus the 2 made, so it is not kept as a group.
        add.setAddButton(true);
        made.add(add);
        ManualGroupingStudentBean waiting = new ManualGroupingStudentBean();
        waiting.setPeerId("s4");
        waiting.setNickName("Ns4");
        ManualGroupingStudentBean placed = new ManualGroupingStudentBean(); // ticked into group 1, still listed until the list refreshes
        placed.setPeerId("s2");
        placed.setNickName("Ns2");
        placed.setChecked(true);
        List<RandomGroupingDetailsBean> groups = StartGroupingDataUtil.getManualGroupList(made, Arrays.asList(placed, waiting));
        assertEquals(3, groups.size());
        assertEquals(1, groups.get(0).getStudentData().size());
        // Only s4 is left out: s2 is still in the waiting list but ticked, so it counts as placed.
        assertEquals("s4", groups.get(0).getStudentData().get(0).getPeerId());

        JSONObject sent = new JSONObject(StartGroupingDataUtil.getManualSendGroupMsgData(groups, "0"));
        assertEquals("0", sent.getString("type"));
        assertTrue(sent.getBoolean("isDiscussion"));
        // The message carries type "0", a discussion flag and only the 2 made groups, not the
        // left-out list.
        assertEquals(2, sent.getJSONArray("groups").length());
        assertEquals("s2", sent.getJSONArray("groups").getJSONObject(0).getJSONArray("members").getJSONObject(1).getString("peerId"));
        // changeSendData turns isDiscussion off and leaves the groups as they were.
        JSONObject ended = new JSONObject(StartGroupingDataUtil.changeSendData(sent.toString()));
        assertFalse(ended.getBoolean("isDiscussion"));
        assertEquals(2, ended.getJSONArray("groups").length());
    }

    @Test
    public void theStageIsFullAtTheRoomsVideoSeats() throws Exception {
        // Two video seats; a is on stage with publishstate 3, while b and c have no publish state.
        room(2);
        RoomUser a = user("a", 2);
        a.getProperties().put("publishstate", 3);
        RoomUser b = user("b", 2);
        RoomUser c = user("c", 2);
        assertFalse(MaxVideoUtil.isAchieveMaxVideo(b));
        b.getProperties().put("publishstate", 1);
        // Once b also has publishstate 1, two are on stage, so c would find the stage full.
        assertTrue(MaxVideoUtil.isAchieveMaxVideo(c));
        assertFalse("one on stage does not count against itself", MaxVideoUtil.isAchieveMaxVideo(a));
    }
}
