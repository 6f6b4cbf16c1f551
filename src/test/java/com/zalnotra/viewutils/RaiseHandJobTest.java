/*
 * Drives the raise-hand flow end to end through OneToManyActivity against the local room server
 * that Classroom starts. Each test creates a room at the hub and enters it through a lesson link.
 * It then changes hand state from the screen (clicks) or from the hub (studentHand,
 * teacherSetProperty, endClass). It waits until the user properties held by the hub and the shown
 * popup agree. Each test gets a new Classroom, and tearDown dismisses both hand popups before
 * closing it.
 */
package com.zalnotra.viewutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.RaseHandTipPopWindow;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.TKUserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;
import stubserver.RoomServer;

/** Raising a hand: the student's hand button and its tip; the teacher's list of raised hands, from which one goes on stage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaiseHandJobTest {
    /**
     * cls owns the room server and the screens it started; hub is that server's room state, used
     * to make rooms and read users back.
     */
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // Both popups come from getInstance(), so they are dismissed here before the classroom
        // closes its screens.
        TeacherRaseHandPopWindowUtil.getInstance().dismiss();
        RaseHandTipPopWindow.getInstance().dismiss();
        cls.close();
    }

    /**
     * Returns the user's "properties" object as the hub holds it, or an empty object while the
     * user is unknown there. This lets the waitFor conditions call has() before the join reaches
     * the hub.
     */
    private JsonObject properties(String serial, String id) {
        JsonObject u = hub.users(serial).get(id);
        return u == null ? new JsonObject() : u.getAsJsonObject("properties");
    }

    @Test
    public void theTeacherTakesAStudentWithARaisedHandOnStage() throws Exception {
        // The last argument matches the teacher password 567890 carried in the TEACHER link.
        hub.createRoom("7100", "Class 7100", 3, "", "567890");
        // s1 and s2 join over HTTP before the teacher enters, so the teacher's member list should
        // reach exactly these two.
        for (String id : new String[]{"s1", "s2"}) cls.student("7100", id);
        hub.beginClass("7100");
        Activity room = cls.enter("7100", Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 2);
        // Only s2 raises a hand, so the list opened next must show s2 and not s1.
        hub.studentHand("7100", "s2", true);
        waitFor(() -> RoomSession.memberList.stream().anyMatch(u -> u.getPeerId().equals("s2") && u.isRaiseHand()));
        room.findViewById(R.id.rl_hand_up).performClick();
        // texts() ends each text with " | ", so "s2 | " matches a whole name rather than the start
        // of a longer one.
        waitFor(() -> popup() != null && texts(popup()).contains("s2 | "));
        // The same view is kept and read again later, so the later waits show that the open list
        // updates in place without being reopened.
        View list = popup();
        assertFalse(texts(list).contains("s1 | "));
        RecyclerView rows = list.findViewById(R.id.teacher_rase_hand_pop_rv);
        assertEquals("s2", ((TextView) rows.getChildAt(0).findViewById(R.id.teacher_rase_hand_adapter_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.teacher_rase_hand_adapter_up).performClick();
        // The has() check comes first because publishstate is absent until the teacher acts; the
        // value 3 and a lowered hand must both reach the hub.
        waitFor(() -> properties("7100", "s2").has("publishstate") && properties("7100", "s2").get("publishstate").getAsInt() == 3
                && !properties("7100", "s2").get("raisehand").getAsBoolean());
        // the list follows: s2's hand is down, s1 raises one
        hub.studentHand("7100", "s1", true);
        waitFor(() -> texts(list).contains("s1 | ") && !texts(list).contains("s2 | "));
        // s2, on stage, raises a hand again: the same button takes s2 off stage
        hub.studentHand("7100", "s2", true);
        waitFor(() -> texts(list).contains("s2 | "));
        // With s1 now in the list, s2's row position is not fixed, so rows are scanned by name
        // before clicking that row's button.
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("s2".equals(((TextView) rows.getChildAt(i).findViewById(R.id.teacher_rase_hand_adapter_name)).getText().toString()))
                rows.getChildAt(i).findViewById(R.id.teacher_rase_hand_adapter_up).performClick();
        // No has() guard is needed here because publishstate was already set at the hub.
        waitFor(() -> properties("7100", "s2").get("publishstate").getAsInt() == 0);
    }

    @Test
    public void theStudentsTipShowsWhileTheHandIsUp() throws Exception {
        hub.createRoom("7101", "Class 7101", 3, "", "567890");
        // The teacher joins at the hub, so Amy is a student in a class that has a teacher.
        hub.teacherJoin("7101", "Teacher");
        hub.beginClass("7101");
        Activity room = cls.enter("7101", Classroom.AMY, OneToManyActivity.class);
        // The hand button is waited for as shown, not just present, since it is clicked next.
        waitFor(() -> RoomSession.isClassBegin && room.findViewById(R.id.rl_hand_up).isShown());
        room.findViewById(R.id.rl_hand_up).performClick();
        // Amy's peer id is the key under which the hub holds her properties.
        String me = TKUserUtil.mySelf_peerId();
        waitFor(() -> properties("7101", me).has("raisehand") && properties("7101", me).get("raisehand").getAsBoolean());
        waitFor(() -> popup() != null && texts(popup()).contains(room.getString(R.string.tk_rase_hand_tip)));
        // the tip shows at the tap, the button's word when the room's echo of the hand comes back
        waitFor(() -> texts(room.findViewById(R.id.rl_hand_up)).contains(room.getString(R.string.tk_room_put_hand_down)));
        // Lowering the hand from the hub must close Amy's tip popup and restore the button's
        // raise-hand label.
        hub.teacherSetProperty("7101", me, "raisehand", new com.google.gson.JsonPrimitive(false)); // the teacher puts it down
        waitFor(() -> popup() == null);
        // Checked directly, because the wait just above has already run the main looper.
        assertTrue(texts(room.findViewById(R.id.rl_hand_up)).contains(room.getString(R.string.tk_room_raise_hand)));
        // The hand is raised again so that the class ends while it is up.
        room.findViewById(R.id.rl_hand_up).performClick();
        waitFor(() -> popup() != null);
        hub.endClass("7101"); // the class ends with the hand up: the tip goes with the hand button
        waitFor(() -> !room.findViewById(R.id.rl_hand_up).isShown() && popup() == null);
    }
}
