package com.zalnotra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.ui.view.LotteryVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The teacher's own screen hears the teacher's signals: the answer tool's statistics, the lottery, the all-users menu, a reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherScreenJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        AnswerPopupWindow.getInstance().dismiss();
        new LotteryVideoView(RuntimeEnvironment.getApplication()).onShowView(false); // its showing state is static
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.lottery);
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.answer);
        cls.close();
    }

    /** The teacher in a one-to-many room whose class has begun, with students s1.. on the list. */
    private Activity teacherIn(String serial, String... students) throws Exception {
        hub.createRoom(serial, "Class " + serial, 3, "", "567890");
        for (String id : students) cls.student(serial, id);
        hub.beginClass(serial);
        Activity act = cls.enter(serial, Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == students.length);
        return act;
    }

    private static void tool(Activity act, String name) throws Exception {
        act.findViewById(R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), name) != null);
        shown(popup(), name).performClick();
    }

    @Test
    public void theTeacherPublishesAQuestionAndSeesItsStatistics() throws Exception {
        Activity act = teacherIn("7000", "s1");
        tool(act, "answer");
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "B") != null);
        View answer = popup();
        assertFalse(answer.findViewById(R.id.answer_statistics_view).isShown());
        shown(answer, "B").performClick();
        answer.findViewById(R.id.tv_answer_button).performClick();
        waitFor(() -> answer.findViewById(R.id.answer_statistics_view).isShown());
        assertFalse(answer.findViewById(R.id.publish_answer_view).isShown());
        assertTrue(hub.attributes("7000").containsKey("Question_7000"));
    }

    @Test
    public void theTeachersLotterySpinsAndClosesOnTheTeachersScreen() throws Exception {
        Activity act = teacherIn("7001", "s1");
        tool(act, "lottery");
        View start = act.findViewById(R.id.iv_tools_start), close = act.findViewById(R.id.iv_tools_close);
        waitFor(() -> start != null && start.isShown() && LotteryVideoView.isShowing());
        start.performClick();
        assertFalse(close.isShown());
        View table = act.findViewById(R.id.iv_tools_table);
        waitFor(() -> hub.attributes("7001").containsKey("videoDisk") && table.getRotation() != 0); // the spin heard back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(close.isShown());
        close.performClick();
        waitFor(() -> !LotteryVideoView.isShowing() && !hub.attributes("7001").containsKey("videoDisk"));
        waitFor(() -> !start.isShown());
    }
}
