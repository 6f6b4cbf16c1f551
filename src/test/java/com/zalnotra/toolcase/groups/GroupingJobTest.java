/*
 * Drives grouping on the stub classroom as the teacher of one-to-many rooms: by hand, at random
 * and then regrouped by hand, and with a student who cannot join. It also checks what a grouped
 * student sees during a discussion. Teacher tests open the chooser through chooser, read what the
 * teacher stored on the hub with sent, and flatten the groups with members for comparison. The
 * grouping windows, the tray and the grouping utilities keep static state, so closeGrouping runs
 * both before and after each test.
 */
package com.zalnotra.toolcase.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.click;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.popupWith;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.CanNotParticipateGroupPopupWindow;
import com.zalnotra.utils.ManualGroupDataHoldingUtil;
import com.zalnotra.utils.StartGroupingDataUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubserver.Classroom;
import stubserver.RoomServer;

/** Grouping the class from the tool case as the teacher (by hand, regrouping, students who cannot join) and as a grouped student sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupingJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        closeGrouping(); // another test's grouping windows may still stand
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        closeGrouping();
        cls.close();
    }

    /**
     * Returns every static grouping window and utility to closed and empty, so each test starts
     * with no held manual groups and no discussion running.
     */
    private static void closeGrouping() {
        ManualGroupingDetailsPopupWindow.getInstance().dismiss();
        RandomGroupingDetailsPopupWindow.getInstance().dismiss();
        AgainGroupingPopupWindow.getInstance().dismiss();
        CanNotParticipateGroupPopupWindow.getInstance().dismiss();
        MinimizeToolsPopupWindow.getInstance().dismiss();
        MinimizeToolsPopupWindow.getInstance().destroy();
        ManualGroupDataHoldingUtil.clearManualGroup();
        StartGroupingDataUtil.isDiscussioning = false;
    }

    /** The teacher in a one-to-many room of these students, with the grouping chooser open. */
    private Activity chooser(String serial, String... students) throws Exception {
        // The room is created and the students placed in it before the class begins and the
        // teacher enters.
        hub.createRoom(serial, "Class " + serial, 3, "", "567890");
        for (String id : students) cls.student(serial, id);
        hub.beginClass(serial);
        Activity room = cls.enter(serial, Classroom.TEACHER, OneToManyActivity.class);
        // The wait asks for at least as many members as students, because someone who joined
        // earlier, such as old in one test, is counted too.
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() >= students.length);
        room.findViewById(R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), "grouping") != null);
        shown(popup(), "grouping").performClick();
        waitFor(() -> popup() != null && popup().findViewById(R.id.tv_start_grouping) != null);
        return room;
    }

    /**
     * Returns the named room attribute's inner data as JSON, or null when it has not been stored;
     * the stored value is JSON whose data field is a JSON string.
     */
    private JSONObject sent(String serial, String name) throws Exception {
        byte[] saved = hub.attributes(serial).get(name);
        return saved == null ? null : new JSONObject(new JSONObject(new String(saved, StandardCharsets.UTF_8)).getString("data"));
    }

    /**
     * Flattens the groups into "groupId:peer,peer" entries joined by spaces; for example, group 1
     * with s1 and group 2 with s2 give "1:s1 2:s2".
     */
    private static String members(JSONObject grouping) throws Exception {
        StringBuilder b = new StringBuilder();
        JSONArray groups = grouping.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray m = groups.getJSONObject(i).getJSONArray("members");
            b.append(groups.getJSONObject(i).getString("groupId")).append(":");
            for (int j = 0; j < m.length(); j++) b.append(m.getJSONObject(j).getString("peerId")).append(j < m.length() - 1 ? "," : "");
            b.append(i < groups.length() - 1 ? " " : "");
        }
        return b.toString();
    }

    /** Two students on the start's phone: the groups' list below the ticks holds Group 2 too (it showed Group 1 alone). */
    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
    public void theTeacherGroupsByHandFoldsTheGroupsIntoTheTrayAndEndsTheDiscussion() throws Exception {
        Activity room = chooser("7300", "s1", "s2");
        popup().findViewById(R.id.tv_manual_grouping).performClick();
        popup().findViewById(R.id.tv_start_grouping).performClick();
        waitFor(() -> ManualGroupingDetailsPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "s1") != null);
        shown(popup(), "s1").performClick(); // into group 1, which is picked
        // While group 2 is empty its label reads the group string, 2 and (0); clicking it picks
        // group 2.
        click(shown(popup(), room.getString(R.string.group) + " 2 (0)"));
        waitFor(() -> texts(popup()).contains("1/2")); // s1 placed, group 2 picked
        shown(popup(), "s2").performClick();
        // Starting the discussion stores both DivideIntoGroup and allTurnPage on the hub.
        popup().findViewById(R.id.tv_manual_start_discussion).performClick();
        waitFor(() -> hub.attributes("7300").containsKey("DivideIntoGroup"));
        JSONObject grouping = sent("7300", "DivideIntoGroup");
        // The manual grouping is sent with type "0".
        assertEquals("0", grouping.getString("type"));
        assertTrue(grouping.getBoolean("isDiscussion"));
        assertEquals("1:s1 2:s2", members(grouping));
        waitFor(() -> hub.attributes("7300").containsKey("allTurnPage"));
        assertFalse("students turn no pages while the groups discuss", sent("7300", "allTurnPage").getBoolean("allTurnPage"));
        // The manual details window now counts two groups.
        assertTrue(texts(popup()).contains(room.getString(R.string.number_of_groups) + "2"));

        // Folding moves the manual details into the tray; that window's view is kept so the test
        // can check that it comes back.
        popup().findViewById(R.id.view_manual_fold).performClick();
        MinimizeToolsPopupWindow tray = MinimizeToolsPopupWindow.getInstance();
        View manual = popup();
        waitFor(() -> tray.isMinimize(ToolsMinimizeType.group_manual));
        View trayView = popup();
        assertTrue(texts(trayView).contains(room.getString(R.string.tk_min_group_manual)));
        ((ViewGroup) trayView.findViewById(R.id.tk_recyclerView)).getChildAt(0).performClick();
        waitFor(() -> !tray.isMinimize(ToolsMinimizeType.group_manual));

        waitFor(manual::isShown);
        click(shown(manual, room.getString(R.string.end_discussion)));
        // Ending the discussion asks for confirmation in an AlertDialog, and its positive button
        // confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The attribute is rewritten when the discussion ends; a parse failure or a missing field
        // counts as not yet, so polling continues.
        waitFor(() -> {
            try {
                return !sent("7300", "DivideIntoGroup").getBoolean("isDiscussion");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("the same groups, their discussion ended", "1:s1 2:s2", members(sent("7300", "DivideIntoGroup")));
        // After the end, the same window offers to continue the discussion.
        assertTrue(shown(manual, room.getString(R.string.continue_discussion)) != null);
    }

    /** On the start's phone, turned to the room's landscape, the groups' list scrolls and Start discussion stays on the screen. */
    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
    public void startDiscussionStaysOnAPhonesScreenWithThreeStudents() throws Exception {
        chooser("7306", "s1", "s2", "s3");
        popup().findViewById(R.id.tv_manual_grouping).performClick();
        popup().findViewById(R.id.tv_start_grouping).performClick();
        waitFor(() -> ManualGroupingDetailsPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "s3") != null);
        View start = popup().findViewById(R.id.tv_manual_start_discussion);
        int[] at = new int[2];
        start.getLocationOnScreen(at);
        // The button's bottom edge, its y on screen plus its height, must not pass the display's
        // height in pixels.
        assertTrue(start.isShown() && start.getHeight() > 0 && at[1] + start.getHeight() <= start.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void randomGroupsAreRegroupedByHand() throws Exception {
        chooser("7301", "s1", "s2", "s3", "s4");
        popup().findViewById(R.id.tv_start_grouping).performClick(); // at random, into the fewest groups
        waitFor(() -> RandomGroupingDetailsPopupWindow.getInstance().isShowing() && popupWith(R.id.tv_random_group_again) != null);
        // Several grouping windows stand at once, so each one is found by a view it holds.
        popupWith(R.id.tv_random_group_again).findViewById(R.id.tv_random_group_again).performClick();
        waitFor(() -> AgainGroupingPopupWindow.getInstance().isShowing() && popupWith(R.id.tv_regrouping) != null);
        View again = popupWith(R.id.tv_regrouping);
        // Manual regrouping is chosen and then confirmed.
        again.findViewById(R.id.tv_manual_regrouping).performClick();
        again.findViewById(R.id.tv_regrouping).performClick();
        waitFor(() -> ManualGroupingDetailsPopupWindow.getInstance().isShowing() && popupWith(R.id.rv_manual_ungrouping) != null
                && shown(popupWith(R.id.rv_manual_ungrouping), "s4") != null);
        // Regrouping by hand closes both the random details and the regroup window.
        assertFalse(RandomGroupingDetailsPopupWindow.getInstance().isShowing());
        assertFalse(AgainGroupingPopupWindow.getInstance().isShowing());
        // All four students return to the ungrouped list, which shows 4/4.
        assertTrue("everyone waits to be placed", texts(popupWith(R.id.rv_manual_ungrouping)).contains("4/4"));
    }

    @Test
    public void studentsWhoseAppCannotJoinAreToldAndLeftUngrouped() throws Exception {
        // The student old joins before the others through studentJoin; the teacher is expected to
        // be told that old cannot join the grouping.
        hub.studentJoin("7302", "old", "2");
        Activity room = chooser("7302", "s1", "s2");
        popup().findViewById(R.id.tv_start_grouping).performClick();
        waitFor(() -> CanNotParticipateGroupPopupWindow.getInstance().isShowing() && RandomGroupingDetailsPopupWindow.getInstance().isShowing());
        // The cannot-join window shows old after the tk_group_cannot_join text.
        assertTrue(texts(popupWith(R.id.tv_i_know)).startsWith(room.getString(R.string.tk_group_cannot_join) + " | old | "));
        View details = popupWith(R.id.rv_random_grouping);
        waitFor(() -> shown(details, room.getString(R.string.ungrouped)) != null);
        assertTrue(texts(details).contains("old"));
        // With someone ungrouped, a question button by the list opens the tk_group_ungrouped_tip
        // explanation.
        View question = details.findViewById(R.id.cb_random_group_question);
        assertTrue(question.isShown());
        question.performClick();
        String tip = room.getString(R.string.tk_group_ungrouped_tip);
        waitFor(() -> popup() != null && shown(popup(), tip) != null);
        details.findViewById(R.id.tv_random_start_discussion).performClick();
        waitFor(() -> hub.attributes("7302").containsKey("DivideIntoGroup"));
        // old must appear in none of the groups sent.
        assertFalse("the old app is in no group", members(sent("7302", "DivideIntoGroup")).contains("old"));
    }

    @Test
    public void aGroupedStudentTurnsNoPagesWhileTheGroupsDiscuss() throws Exception {
        // A room for the student, with the teacher present and the class begun.
        hub.createRoom("7303", "Class 7303", 3, "", "");
        hub.teacherJoin("7303", "Teacher");
        hub.beginClass("7303");
        Activity room = cls.enter("7303", Classroom.AMY, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
        // A grouping message as the teacher would publish it, placing peer 1001 in group 1 with a
        // discussion open.
        com.google.gson.JsonObject grouping = com.google.gson.JsonParser.parseString(
                "{\"type\":\"1\",\"isDiscussion\":true,\"groups\":[{\"groupId\":\"1\",\"members\":[{\"peerId\":\"1001\",\"nickname\":\"Amy\"}]}]}").getAsJsonObject();
        hub.teacherPubMsg("7303", "DivideIntoGroup", "DivideIntoGroup", grouping, true);
        // allTurnPage false is published next, and the student is expected to see the no_flipping
        // toast.
        hub.teacherPubMsg("7303", "allTurnPage", "allTurnPage", com.google.gson.JsonParser.parseString("{\"allTurnPage\":false}").getAsJsonObject(), true);
        String noFlipping = room.getString(R.string.no_flipping);
        // The discussion flag and the toast arrive asynchronously, so the test waits for both
        // together.
        waitFor(() -> StartGroupingDataUtil.isDiscussioning && ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() instanceof android.widget.TextView
                && noFlipping.equals(((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // Deleting the grouping message is expected to clear the student's discussion flag.
        hub.teacherDelMsg("7303", "DivideIntoGroup", "DivideIntoGroup");
        waitFor(() -> !StartGroupingDataUtil.isDiscussioning);
    }
}
