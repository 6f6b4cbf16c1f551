/*
 * Tests the teacher's per-student video tools in a one-to-many room. The hub creates the room,
 * seats the student and sets its properties before the teacher enters, so the tiles are already
 * there. tools taps a student's tile and finds the showing TkVideoToolsDialogFragment among the
 * activity's fragments. Each choice is checked by reading the student's properties back from the
 * hub.
 */
package com.zalnotra.ui.dialog;

import static stubserver.Classroom.waitFor;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.holder.VideoItemToMany;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;

/** The teacher taps a student's video tile in a one-to-many room and uses the tools for that student. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToolsJobTest {
    private Classroom cls;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() {
        cls.close();
    }

    /** The tools dialog while it shows. */
    private static View shownTools(OneToManyActivity room) {
        // Scans every fragment and returns the window decor of the first tools dialog that is
        // showing, so shown can search its texts.
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            DialogFragment d = f instanceof TkVideoToolsDialogFragment ? (DialogFragment) f : null;
            if (d != null && d.getDialog() != null && d.getDialog().isShowing()) return d.getDialog().getWindow().getDecorView();
        }
        return null;
    }

    /** Taps the user's tile once the app's one-second tap guard (real time) has passed, and returns the tools it opens. */
    private static View tools(OneToManyActivity room, String peerId) throws Exception {
        // Waits for any earlier tools dialog to close, so the dialog found afterwards is the one
        // this tap opens.
        waitFor(() -> shownTools(room) == null);
        // 1100 ms clears the one-second guard with a margin.
        Thread.sleep(1100);
        // Taps the tile of each item whose peerid matches, through its parent view.
        for (VideoItemToMany item : room.videoItems) if (item.peerid.equals(peerId)) item.parent.performClick();
        waitFor(() -> shownTools(room) != null);
        return shownTools(room);
    }

    private JsonObject props(String id) {
        // Shorthand for the first test's room, 7700.
        return props("7700", id);
    }

    private JsonObject props(String serial, String id) {
        // users is keyed by user id; the properties object holds values such as candraw and
        // publishstate.
        return cls.hub.users(serial).get(id).getAsJsonObject("properties");
    }

    @Test
    public void theTeacherTakesThePenAndPutsTheStudentOffStage() throws Exception {
        cls.hub.createRoom("7700", "Class 7700", 3, "", "567890");
        cls.student("7700", "s1");
        cls.hub.beginClass("7700");
        // Set on the hub before the teacher enters, so s1 is already on stage with the pen when
        // the room loads.
        cls.hub.teacherSetProperty("7700", "s1", "publishstate", new JsonPrimitive(3));
        cls.hub.teacherSetProperty("7700", "s1", "candraw", new JsonPrimitive(true));
        OneToManyActivity room = cls.enter("7700", Classroom.TEACHER, OneToManyActivity.class);
        // Two tiles: the teacher's and s1's.
        waitFor(() -> RoomSession.isClassBegin && room.videoItems.size() == 2);

        View tools = tools(room, "s1");
        Classroom.click(Classroom.shown(tools, room.getString(R.string.no_candraw)));
        waitFor(() -> !props("s1").get("candraw").getAsBoolean());

        // tools is called again because the earlier dialog closed after its choice.
        tools = tools(room, "s1");
        Classroom.click(Classroom.shown(tools, room.getString(R.string.down_std)));
        // Sending s1 off stage sets publishstate to 0 and removes its tile, leaving the teacher's
        // alone.
        waitFor(() -> props("s1").get("publishstate").getAsInt() == 0 && room.videoItems.size() == 1);
    }

    /** A classmate's app joins with its camera and microphone: the teacher closes its audio, turns its video off and on again. */
    @Test
    public void theTeacherClosesAClassmatesAudioAndTurnsItsVideoOffAndOn() throws Exception {
        cls.hub.createRoom("7702", "Class 7702", 3, "", "567890");
        // s2 joins only through the hub, not through a Classroom student.
        cls.hub.studentJoin("7702", "s2");
        cls.hub.beginClass("7702");
        cls.hub.teacherSetProperty("7702", "s2", "publishstate", new JsonPrimitive(3));
        OneToManyActivity room = cls.enter("7702", Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && room.videoItems.size() == 2);

        // Each step reopens the tools, since every choice closes them.
        Classroom.click(Classroom.shown(tools(room, "s2"), room.getString(R.string.close_audio)));
        waitFor(() -> props("7702", "s2").get("publishstate").getAsInt() == 2); // video only
        Classroom.click(Classroom.shown(tools(room, "s2"), room.getString(R.string.video_off)));
        waitFor(() -> props("7702", "s2").get("publishstate").getAsInt() == 4); // on stage, neither
        Classroom.click(Classroom.shown(tools(room, "s2"), room.getString(R.string.video_on)));
        waitFor(() -> props("7702", "s2").get("publishstate").getAsInt() == 2);
    }
}
