package com.main.classroom;

import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.start.Phone;
import com.torretix.zoom_sdk.ZoomSdkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity;
import us.zoom.proguard.ShareSourceModel;
import us.zoom.proguard.ShareSourceResolver;
import us.zoom.proguard.ShareUIListenerManager;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeetingLessonJobTest {
    @Test
    public void enteringAMeetingLessonFromHomeOpensTheMeetingScreen() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            // Max's next lesson (508) is held in a meeting: its classroom address is a meeting join link
            app.logIn("max@example.com", "max-pass").closePopup().click("center_classroom");
            // the prepare screen, then the meeting business line opens the meeting screen
            app.await(() -> app.top() instanceof ZmSingleProcessMeetingActivity);
            assertTrue(String.valueOf(app.texts()), app.texts().contains("Meeting"));
        }
    }

    @Test
    public void leavingTheMeetingReturnsToTheAppNotToTheLaunchingScreen() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("max@example.com", "max-pass").closePopup();
            app.turn("land"); // the meeting screen asks for no orientation: it opens sideways
            app.click("center_classroom");
            app.await(() -> app.top() instanceof ZmSingleProcessMeetingActivity);
            // the launching screen that showed while the meeting was prepared got the launch as a new intent and closed
            app.back();
            app.await(() -> app.top() instanceof MainActivity);
            // the main page comes back upright, its lesson card on screen under the banner
            app.await(() -> app.shows("Daily Conversation"));
        }
    }

    @Test
    public void theMeetingScreenHostsItsScenesTheShareLabelAndTheMultitaskingSheet() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("max@example.com", "max-pass").closePopup().click("center_classroom");
            app.await(() -> app.top() instanceof ZmSingleProcessMeetingActivity);
            ZmSingleProcessMeetingActivity meeting = (ZmSingleProcessMeetingActivity) app.top();
            // the driving scene alone, then the ASL scene offered before it and shown: the pager follows the shown scene
            ZoomSdkUtil.meeting().getMeetingScenePageCtrl().updateScenes(Arrays.asList("driver"), "driver");
            app.pass(500);
            ZoomSdkUtil.meeting().getMeetingScenePageCtrl().updateScenes(Arrays.asList("asl", "driver"), "asl");
            app.await(() -> Phone.composeTexts(meeting.getWindow().getDecorView()).contains("ASL Page"));
            // a list with no shown scene, then the driving scene selected: the pager shows the last selection
            ZoomSdkUtil.meeting().getMeetingScenePageCtrl().updateScenes(Arrays.asList("driver", "asl"), "nosuch");
            app.pass(500);
            ZoomSdkUtil.meeting().getMeetingScenePageCtrl().updateScenes(Arrays.asList("driver", "asl"), "driver");
            app.await(() -> !Phone.composeTexts(meeting.getWindow().getDecorView()).contains("ASL Page"));

            // present mode: Ann presents, her share not received yet
            ZmVideoMultiInstHelper.getConfInst(1).putUser(7L, "Ann");
            ShareSourceResolver.setCurrentShareSource(new ShareSourceModel.ZMBottomSheetVariations(1, 7L));
            ShareUIListenerManager.getInstance().notifyShareSourceChanged(1, 7L);
            app.await(() -> app.shows("Msg waiting share Ann"));

            meeting.openSheet();
            app.await(() -> meeting.getMultitasking().getMultitaskingContainerState() == ZmMultitaskingContainerStateEnum.HALF_SCREEN);
            assertTrue(app.shows("Lbl participants") && !app.shows("Loading…")); // the opened page cleared the loading hint
        } finally {
            ShareSourceResolver.setCurrentShareSource(null);
            ZmVideoMultiInstHelper.getConfInst(1).clear();
        }
    }
}
