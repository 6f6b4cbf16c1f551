/*
 * Exercises screen sharing in the stub classroom in three tests. Amy starts and stops her own
 * share once the teacher sets canshare. The teacher starts a share from the tool case in a
 * one-to-many room. Amy's screen shows and drops the teacher's share. A share of one's own needs
 * the capture request answered with RESULT_OK and ScreenService bound, both supplied through
 * Robolectric shadows. RoomSession's isShareScreen and shareId are the shared state the tests wait
 * on.
 */
package com.zalnotra.screenshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonPrimitive;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.fragment.ScreenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.Classroom;
import stubserver.RoomServer;

/** Screen share in a one-to-one lesson: Amy shares her screen when the teacher lets her, and sees the teacher's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShareJobTest {
    private Classroom cls;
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

    @Test
    public void amySharesHerScreenWhenAllowed() throws Exception {
        // The room's student-share setting alone leaves the button hidden; it shows only after the
        // teacher sets canshare on 1001.
        hub.setConfig("7605", "isSetStudentShareScreen", true);
        hub.teacherJoin("7605", "Teacher");
        hub.beginClass("7605");
        OneToOneActivity room = cls.enter("7605", Classroom.AMY, OneToOneActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 1);
        assertFalse(room.titleBarView.ivShareScreen.isShown());
        hub.teacherSetProperty("7605", "1001", "canshare", new JsonPrimitive(true));
        waitFor(() -> room.titleBarView.ivShareScreen.isShown());

        // the system asks whether the screen may be captured and binds the app's screen-share service
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services by itself, so this registers a set-up ScreenService's
        // binder for the intent.
        Intent service = new Intent(app, ScreenService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(ScreenService.class).onBind(service));
        room.titleBarView.ivShareScreen.performClick();
        // The share button starts the capture activity for result with request code 1002;
        // answering RESULT_OK with an empty intent lets the share start.
        ShadowActivity.IntentForResult capture = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(1002, capture.requestCode);
        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> RoomSession.isShareScreen && "1001".equals(RoomSession.shareId));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).getNotification(10010) != null); // the share's "back to the app" notice
        // While Amy shares, her share button is hidden.
        assertFalse(room.titleBarView.ivShareScreen.isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> popup() != null && shown(popup(), "Stop sharing") != null);
        shown(popup(), "Stop sharing").performClick();
        // Stopping clears isShareScreen, brings the button back and leaves fl_share_screen gone.
        waitFor(() -> !RoomSession.isShareScreen && room.titleBarView.ivShareScreen.isShown());
        assertEquals(View.GONE, room.findViewById(R.id.fl_share_screen).getVisibility());
    }

    @Test
    public void theTeacherSharesFromTheToolCase() throws Exception {
        hub.createRoom("7607", "Class 7607", 3, "", "567890");
        hub.beginClass("7607");
        Activity act = cls.enter("7607", Classroom.TEACHER, com.zalnotra.ui.activity.OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, ScreenService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(ScreenService.class).onBind(service));
        act.findViewById(R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), "screenShare") != null);
        shown(popup(), "screenShare").performClick();
        // Unlike Amy's test, the capture request code is not checked here before answering.
        ShadowActivity.IntentForResult capture = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> RoomSession.isShareScreen && com.zalnotra.utils.TKUserUtil.mySelf_peerId().equals(RoomSession.shareId));
        act.findViewById(R.id.cb_tool_case).performClick(); // no second share while one is on
        waitFor(() -> popup() != null && shown(popup(), "screenShare") != null);
        // The entry is still listed but disabled while the teacher's own share is on.
        assertFalse(shown(popup(), "screenShare").isEnabled());
    }

    @Test
    public void theTeachersSharedScreenShows() throws Exception {
        hub.teacherJoin("7606", "Teacher");
        OneToOneActivity room = cls.enter("7606", Classroom.AMY, OneToOneActivity.class);
        waitFor(() -> RoomSession.memberList.size() == 1);
        // The teacher's share shows in ScreenFragment inside fl_share_screen, with shareId set to
        // the teacher's id.
        hub.teacherShareScreen("7606", true);
        waitFor(() -> ScreenFragment.getInstance().isAdded() && ScreenFragment.getInstance().getView() != null);
        assertTrue(room.findViewById(R.id.fl_share_screen).isShown());
        assertEquals(RoomServer.TEACHER_ID, RoomSession.shareId);

        hub.teacherShareScreen("7606", false);
        // Turning the share off removes the fragment, clears isShareScreen and hides the frame.
        waitFor(() -> !ScreenFragment.getInstance().isAdded() && !RoomSession.isShareScreen);
        assertEquals(View.GONE, room.findViewById(R.id.fl_share_screen).getVisibility());

        // A new share checks that the teacher leaving ends it as well.
        hub.teacherShareScreen("7606", true);
        waitFor(() -> ScreenFragment.getInstance().isAdded());
        hub.teacherLeave("7606"); // the shared screen goes with the teacher
        waitFor(() -> !ScreenFragment.getInstance().isAdded() && !RoomSession.isShareScreen);
    }
}
