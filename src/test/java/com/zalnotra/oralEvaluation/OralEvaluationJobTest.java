/*
 * Runs the oral evaluation flow against the stub classroom. The hub publishes OralEvaluation
 * signals with action start or result. The test watches the reading, loading and result popups and
 * the OralCommit_ attribute the client writes back. The popups, OralUtil and
 * StartReadingPopupWindow are singletons that outlive a test, so tearDown closes and resets them
 * before closing the Classroom. A third test opens the reading timer from the teacher's tool case.
 */
package com.zalnotra.oralEvaluation;

import static com.zalnotra.ui.activity.LiveScreensTest.signal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.runFor;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.toolcase.answer.StartReadingPopupWindow;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.utils.OralUtil;
import com.zalnotra.utils.TKUserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The teacher's oral evaluation (a text the student reads aloud, the student's stars) and the reading timer of the tool case. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OralEvaluationJobTest {
    /**
     * The first test grants these four permissions together and the second denies them together.
     */
    private static final String[] READING = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // Without these resets a popup left open, a set isGrantDenyed flag or a used timer entry
        // would carry into the next test.
        OralUtil.getInstance().closeAllORalPop();
        OralUtil.getInstance().isGrantDenyed = false;
        StartReadingPopupWindow.getInstance().dismiss();
        StartReadingPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.timer);
        cls.close();
    }

    /**
     * The commit sits under OralCommit_ plus this client's own peer id as UTF-8 JSON whose data
     * field is a JSON string; parsing both layers yields fields such as quesID and timeout.
     */
    private JsonObject commit(String serial) {
        return JsonParser.parseString(JsonParser.parseString(new String(hub.attributes(serial).get("OralCommit_" + TKUserUtil.mySelf_peerId()),
                StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
    }

    @Test
    public void theStudentReadsTheTextAndGetsTheTeachersStars() throws Exception {
        hub.teacherJoin("7400", "Teacher");
        hub.beginClass("7400");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READING);
        OneToOneActivity room = cls.enter("7400", Classroom.AMY, OneToOneActivity.class);
        // The start signal carries the text to read, a 30-second limit and the question id that
        // the commit must echo.
        hub.teacherPubMsg("7400", "OralEvaluation", "OralEvaluation", signal("action", "start", "content", "The cat sat on the mat.", "time", 30, "quesID", "oral-1"), true);
        waitFor(() -> OralPopupWindow.getInstance().isShowing() && shown(popup(), "The cat sat on the mat.") != null);
        TextView time = popup().findViewById(R.id.time);
        runFor(() -> time.getText().toString().equals("28s")); // after the ready-go the time runs
        popup().findViewById(R.id.commit).performClick();
        // Committing both writes the attribute and brings up the loading popup.
        waitFor(() -> hub.attributes("7400").containsKey("OralCommit_" + TKUserUtil.mySelf_peerId()) && OralLoadingPopupWindow.getInstance().isShowing());
        assertEquals("oral-1", commit("7400").get("quesID").getAsString());
        // The button committed before the time ran out, so timeout is false.
        assertFalse(commit("7400").get("timeout").getAsBoolean());
        // A result for this client's own peer id with level 4 closes the loading popup and shows
        // the text of R.string.oral_4.
        hub.teacherPubMsg("7400", "OralEvaluation", "OralEvaluation", signal("action", "result", "peerid", TKUserUtil.mySelf_peerId(), "level", 4), false);
        waitFor(() -> OralResultPopupWindow.getInstance().isShowing());
        assertFalse(OralLoadingPopupWindow.getInstance().isShowing());
        assertEquals(room.getString(R.string.oral_4), ((TextView) popup().findViewById(R.id.result_txt)).getText().toString());
        popup().findViewById(R.id.result_close).performClick();
        assertFalse(OralResultPopupWindow.getInstance().isShowing());
    }

    /** Without the microphone the reading waits for the permissions; its time running out commits; the teacher may take it back. */
    @Test
    public void theReadingWaitsForTheMicrophoneAndCommitsWhenTimeIsUp() throws Exception {
        hub.teacherJoin("7401", "Teacher");
        hub.beginClass("7401");
        Application app = RuntimeEnvironment.getApplication();
        OneToOneActivity room = cls.enter("7401", Classroom.AMY, OneToOneActivity.class);
        // The permissions are denied after entering the room but before the start signal arrives.
        shadowOf(app).denyPermissions(READING);
        hub.teacherPubMsg("7401", "OralEvaluation", "OralEvaluation", signal("action", "start", "content", "Good morning.", "time", 3, "quesID", "oral-2"), true);
        waitFor(() -> OralPopupWindow.getInstance().isShowing());
        android.view.View prompt = popup().findViewById(R.id.permisson_ll);
        TextView time = popup().findViewById(R.id.time);
        runFor(prompt::isShown);
        assertEquals("no time runs without the microphone", "3s", time.getText().toString());
        popup().findViewById(R.id.gotopermit).performClick();
        // A tap on gotopermit while denied asks for the permissions with OralUtil's REQUEST_CODED.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf((Activity) room).getLastRequestedPermission();
        assertEquals(OralUtil.getInstance().REQUEST_CODED, asked.requestCode);
        // After Phone.allow, a second tap hides the prompt and the countdown from 3 starts.
        com.torretix.online.start.Phone.allow((Activity) room);
        popup().findViewById(R.id.gotopermit).performClick();
        assertFalse(prompt.isShown());
        runFor(() -> time.getText().toString().equals("2s"));
        // the last second's tick comes a little late, as on a phone (the looper's clock here is exact)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1050));
        // With a 3-second limit the late last tick ends the time, and the client commits by itself
        // with timeout true.
        waitFor(() -> hub.attributes("7401").containsKey("OralCommit_" + TKUserUtil.mySelf_peerId()));
        assertTrue("committed when the time was up", commit("7401").get("timeout").getAsBoolean());
        assertFalse(OralPopupWindow.getInstance().isShowing());
        assertTrue(OralLoadingPopupWindow.getInstance().isShowing());
        // A result for another peer id must not open the result popup; deleting the OralEvaluation
        // message then closes the loading popup.
        hub.teacherPubMsg("7401", "OralEvaluation", "OralEvaluation", signal("action", "result", "peerid", "someone-else", "level", 5), false);
        hub.teacherDelMsg("7401", "OralEvaluation", "OralEvaluation");
        waitFor(() -> !OralLoadingPopupWindow.getInstance().isShowing());
        assertFalse("another student's result is not shown", OralResultPopupWindow.getInstance().isShowing());
    }

    @Test
    public void theTeacherOpensTheReadingTimerFromTheToolCase() throws Exception {
        hub.createRoom("7402", "Class 7402", 3, "", "567890");
        cls.student("7402", "s1");
        hub.beginClass("7402");
        Activity act = cls.enter("7402", Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> com.zalnotra.room.RoomSession.isClassBegin);
        // The timer entry is found by its shown text in the tool case popup and opens
        // StartReadingPopupWindow with its tk_animal_view visible.
        act.findViewById(R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), "timer") != null);
        shown(popup(), "timer").performClick();
        waitFor(() -> StartReadingPopupWindow.getInstance().isShowing());
        assertTrue(popup().findViewById(R.id.tk_animal_view).isShown());
    }
}
