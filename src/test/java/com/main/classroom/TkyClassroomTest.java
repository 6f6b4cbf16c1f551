/*
 * Drives the live classroom from both ends. Through the stub RoomServer hub, a scripted teacher
 * joins, begins and ends class, shows document pages and chats. A student enters as Classroom.AMY,
 * seen by the hub as user "1001" and named "amy" in the room, and the tests assert on the
 * OneToOneActivity's views and on RoomSession's static fields. Each test uses its own room serial
 * so the hub's per-room state never overlaps. Waits go through Classroom.waitFor, and screen text
 * is read with Classroom.texts from the content root.
 */
package com.main.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talmeno.fragment.WBFragment;
import com.talmeno.fragment.WhiteboardPage;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The live classroom as a lesson's link enters it: UtilClassroom, TkyActivity, the room screen, the room server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TkyClassroomTest {
    /**
     * Fresh per test and closed in tearDown.
     */
    private Classroom cls;
    /**
     * The same hub as cls.hub, kept here for the teacher-side calls.
     */
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        cls.close();
    }

    /**
     * Depth-first search for a Button whose text equals text exactly; gives null if none matches.
     */
    static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Enters the room with this serial as AMY and returns the OneToOneActivity screen.
     */
    private OneToOneActivity enter(String serial) throws Exception {
        return cls.enter(serial, Classroom.AMY, OneToOneActivity.class);
    }

    /**
     * Content root, so texts sees only the activity's own views.
     */
    private static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void joinShowsOwnAndTeacherTiles() throws Exception {
        // The teacher is in the room before the student enters, so both tiles can be filled at
        // once.
        hub.teacherJoin("801", "Teacher");
        OneToOneActivity room = enter("801");
        waitFor(() -> "Teacher".contentEquals(room.teacherItem.txt_name.getText()) && "amy".contentEquals(room.studentVideoItem.txt_name.getText()));
        assertTrue(room.teacherItem.parent.isShown() && room.studentVideoItem.parent.isShown());
        assertTrue(hub.users("801").containsKey("1001"));
        // RoomSession.memberList is expected to hold exactly one entry after this join.
        assertEquals(1, RoomSession.memberList.size());
    }

    @Test
    public void teacherBeginsAndEndsClass() throws Exception {
        // This time the student enters first and the teacher joins later, the opposite order to
        // the join test.
        OneToOneActivity room = enter("802");
        hub.teacherJoin("802", "Teacher");
        waitFor(() -> texts(root(room)).contains("Waiting for the class to begin"));
        hub.beginClass("802");
        waitFor(() -> texts(root(room)).contains("Class in progress"));
        // Beginning class also shows this toast.
        assertEquals("Class started", ShadowToast.getTextOfLatestToast());
        hub.endClass("802");
        waitFor(() -> texts(root(room)).contains("Waiting for the class to begin"));
        // Ending class must clear the static begin flag as well as change the banner.
        assertFalse(RoomSession.isClassBegin);
    }

    @Test
    public void whiteboardShowsAndTurnsTheTeachersPages() throws Exception {
        hub.teacherJoin("803", "Teacher");
        // Class is begun and page 2 of 5 is shown before the student enters, so the board must
        // pick up state that already existed.
        hub.beginClass("803");
        hub.teacherShowPage("803", "doc9", 2, 5);
        OneToOneActivity room = enter("803");
        WBFragment board = WhiteBoradConfig.getsInstance().getWbFragment();
        assertNotNull(board);
        // the page shown before joining is kept until the whiteboard page has loaded, then shown
        waitFor(() -> board.getLoadDoc() != null && board.getLoadDoc().getCurrentPage() == 2);
        assertEquals("doc9", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
        hub.teacherShowPage("803", "doc9", 3, 5);
        // The page indicator reads "current / total".
        waitFor(() -> board.getLoadDoc().getCurrentPage() == 3 && texts(root(room)).contains("3 / 5"));
        assertEquals(5, WhiteBoradManager.getInstance().getCurrentFileDoc().getPagenum());
    }

    @Test
    public void chatGoesBothWays() throws Exception {
        hub.teacherJoin("804", "Teacher");
        OneToOneActivity room = enter("804");
        // Waits for one member in the list before the teacher chats.
        waitFor(() -> RoomSession.memberList.size() == 1);
        hub.teacherChat("804", "hello class");
        // A chat line reads as the sender's name, a colon, then the message, in the form texts
        // reports it.
        waitFor(() -> texts(root(room)).contains("Teacher:  | hello class"));
        ((EditText) room.findViewById(com.zalnotra.R.id.tk_room_chat_input)).setText("hi teacher");
        // Sends through the room's "Send" button found by text.
        button(root(room), "Send").performClick();
        waitFor(() -> texts(root(room)).contains("amy:  | hi teacher"));
    }

    @Test
    public void raiseHandReachesTheRoom() throws Exception {
        hub.teacherJoin("805", "Teacher");
        hub.beginClass("805");
        OneToOneActivity room = enter("805");
        waitFor(() -> RoomSession.isClassBegin && room.titleBarView.rl_hand_up.isShown() && texts(root(room)).contains("Raise hand"));
        room.titleBarView.rl_hand_up.performClick();
        waitFor(() -> texts(root(room)).contains("Put hand down"));
        // The hub stores raisehand among user 1001's properties. String.valueOf of a JSON boolean
        // prints "true", so the compare is on text.
        waitFor(() -> "true".equals(String.valueOf(hub.users("805").get("1001").getAsJsonObject("properties").get("raisehand"))));
    }

    @Test
    public void connectionLostAndRegained() throws Exception {
        hub.teacherJoin("806", "Teacher");
        hub.beginClass("806");
        OneToOneActivity room = enter("806");
        waitFor(() -> texts(root(room)).contains("Class in progress"));
        // Drops the IM connection. The teacher chat that follows is sent while the student is
        // disconnected.
        V2TIMManager.getInstance().simulateConnectionLost(true);
        waitFor(() -> texts(root(room)).contains("Connection lost"));
        hub.teacherChat("806", "while away");
        V2TIMManager.getInstance().simulateConnectionLost(false);
        waitFor(() -> texts(root(room)).contains("Class in progress"));
        // After reconnecting, the member list still holds one entry and the hub still lists the
        // student.
        assertEquals(1, RoomSession.memberList.size());
        assertTrue(hub.users("806").containsKey("1001"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The room is created with its own access arguments, and opening it as AMY must be
        // refused.
        hub.createRoom("808", "Locked", 0, "999", "567890");
        // open is used rather than enter because no room screen is expected; only the refusal
        // toast and RoomSession.isInRoom are checked.
        cls.open("808", Classroom.AMY);
        waitFor(() -> "Checkmeeting error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(RoomSession.isInRoom);
    }
}
