package com.zalnotra.viewutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.popupWith;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.TKUserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Classroom;
import stubserver.RoomServer;

/**
 * The title bar's member list, as the teacher opens it in a one-to-many room (lesson link, TkyActivity, the room
 * screen): blacklisting and sending a student out of the room, the list following the room; and the sent-out
 * student's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberListJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null) p.dismiss();
        cls.close();
    }

    /** The list's row of that user's name. */
    private static View row(View popup, String name) {
        ListView list = popup.findViewById(R.id.lv_student_name_data);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_student_name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Students s1 and s2 in a begun one-to-many class; the teacher enters and opens the member list. */
    private View openList(String serial) throws Exception {
        hub.createRoom(serial, "Class " + serial, 3, "", "567890");
        for (String id : new String[]{"s1", "s2"}) cls.student(serial, id);
        hub.beginClass(serial);
        Activity room = cls.enter(serial, Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 2);
        room.findViewById(R.id.cb_member_list).performClick();
        waitFor(() -> popup() != null && row(popup(), "s1") != null && row(popup(), "s2") != null);
        return popup();
    }

    @Test
    public void theTeacherSeesTheStudentsAndPutsOneOnTheBlacklist() throws Exception {
        View list = openList("871");
        row(list, "s2").findViewById(R.id.iv_student_more).performClick();
        waitFor(() -> list.findViewById(R.id.member_list_view).isShown());
        list.findViewById(R.id.tv_student_blaclist).performClick();
        waitFor(() -> {
            com.google.gson.JsonObject s2 = hub.users("871").get("s2");
            return s2 != null && s2.getAsJsonObject("properties").has("inblacklist")
                    && s2.getAsJsonObject("properties").get("inblacklist").getAsBoolean();
        });
        list.findViewById(R.id.tv_black_list).performClick(); // the Black list tab: the black list alone
        assertTrue(list.findViewById(R.id.member_black_list_rv).isShown());
        assertFalse(list.findViewById(R.id.member_list_view).isShown());
    }

    /** The open list follows the room: one who comes is listed, one who leaves stays listed as offline (no actions). */
    @Test
    public void theOpenListFollowsStudentsComingAndGoing() throws Exception {
        View list = openList("7110");
        cls.student("7110", "s3");
        waitFor(() -> row(list, "s3") != null);
        hub.studentLeave("7110", "s1");
        waitFor(() -> RoomSession.memberList.size() == 2 && row(list, "s1") != null
                && row(list, "s1").findViewById(R.id.iv_student_more).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, "s2").findViewById(R.id.iv_student_more).getVisibility());
    }

    @Test
    public void theTeacherRemovesAStudentFromTheMemberList() throws Exception {
        View list = openList("7105");
        row(list, "s1").findViewById(R.id.iv_student_more).performClick();
        waitFor(() -> list.findViewById(R.id.tv_student_out_room).isShown());
        list.findViewById(R.id.tv_student_out_room).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !hub.users("7105").containsKey("s1") && RoomSession.memberList.size() == 1);
        assertEquals("s2", RoomSession.memberList.get(0).getPeerId());
    }

    @Test
    public void theRemovedStudentsAppLeavesTheRoomAndSaysWhy() throws Exception {
        hub.createRoom("7106", "Class 7106", 3, "", "567890");
        hub.teacherJoin("7106", "Teacher");
        hub.beginClass("7106");
        Activity room = cls.enter("7106", Classroom.AMY, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && room.findViewById(R.id.rl_hand_up).isShown());
        hub.teacherQuestion("7106", 4, 1); // the answer tool, folded into the tools tray when she is sent out
        waitFor(() -> popup() != null);
        popup().findViewById(R.id.tk_iv_minimize).performClick();
        waitFor(() -> popupWith(R.id.tk_recyclerView) != null);
        room.findViewById(R.id.rl_hand_up).performClick(); // a raised hand's tip closes with the screen
        waitFor(() -> popup() != null);
        room.findViewById(R.id.cb_setting).performClick(); // the settings, left open too
        waitFor(() -> popupWith(R.id.tk_video_mirror_ll) != null);
        String me = TKUserUtil.mySelf_peerId();
        assertTrue(hub.users("7106").containsKey(me));
        hub.teacherEvict("7106", me);
        waitFor(() -> room.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(room.getString(R.string.tk_room_kicked_out), ShadowToast.getTextOfLatestToast());
        assertFalse(RoomSession.isInRoom);
        assertFalse(hub.users("7106").containsKey(me));
        // entering again, the room's pop-ups are the new room's: the teacher's next question shows on it
        Activity again = cls.enter("7106", Classroom.AMY, OneToManyActivity.class);
        assertTrue(popup() == null); // the old room's went with it
        hub.teacherQuestion("7106", 3, 1);
        waitFor(() -> popup() != null && popup().getContext() == again);
        again.findViewById(R.id.cb_setting).performClick(); // one tap opens the new room's settings
        waitFor(() -> popupWith(R.id.tk_video_mirror_ll) != null && popupWith(R.id.tk_video_mirror_ll).getContext() == again);
    }
}
