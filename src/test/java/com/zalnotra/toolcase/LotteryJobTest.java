/*
 * Checks the lottery tool as the teacher of a one-to-many room with one student. The teacher opens
 * it from the tool case, starts the spin, and the test reads the videoDisk attribute that the
 * start stores on the hub. The turntable's showing state and the tools menu's lottery entry
 * persist across tests, so tearDown resets both before closing the classroom.
 */
package com.zalnotra.toolcase;

import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.json.JSONObject;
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

/** The lottery turntable as the teacher starts it from the classroom's tool case. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        new com.zalnotra.ui.view.LotteryVideoView(RuntimeEnvironment.getApplication()).onShowView(false); // its showing state is static
        // Resets the lottery's entry in the tools menu singleton, whose state otherwise carries
        // into the next test.
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.lottery);
        cls.close();
    }

    @Test
    public void theTeacherSpinsTheLotteryFromTheToolCase() throws Exception {
        hub.createRoom("861", "Class 861", 3, "", "567890");
        cls.student("861", "s1");
        hub.beginClass("861");
        Activity act = cls.enter("861", Classroom.TEACHER, OneToManyActivity.class);
        // The teacher's member list must hold the student before the lottery is opened.
        waitFor(() -> com.zalnotra.room.RoomSession.isClassBegin && com.zalnotra.room.RoomSession.memberList.size() == 1);
        act.findViewById(com.zalnotra.R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), "lottery") != null);
        shown(popup(), "lottery").performClick();
        View start = act.findViewById(com.zalnotra.R.id.iv_tools_start);
        // The start button is looked up once; the wait needs both that button shown and the
        // turntable view reporting that it is showing.
        waitFor(() -> start != null && start.isShown() && com.zalnotra.ui.view.LotteryVideoView.isShowing());
        start.performClick();
        waitFor(() -> hub.attributes("861").containsKey("videoDisk"));
        // The attribute's data field is a JSON string, so it is parsed a second time.
        JSONObject sent = new JSONObject(new JSONObject(new String(hub.attributes("861").get("videoDisk"), StandardCharsets.UTF_8)).getString("data"));
        assertTrue(sent.getBoolean("isStart"));
        // The chosen peer may be the student s1 or an id starting with tkAngle_; on failure, the
        // message shows the actual value.
        assertTrue(sent.getString("peerid"), sent.getString("peerid").equals("s1") || sent.getString("peerid").startsWith("tkAngle_"));
    }
}
