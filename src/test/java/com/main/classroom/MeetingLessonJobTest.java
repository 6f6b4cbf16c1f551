package com.main.classroom;

import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;
import com.torretix.online.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity;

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
            app.logIn("max@example.com", "max-pass").closePopup().click("center_classroom");
            app.await(() -> app.top() instanceof ZmSingleProcessMeetingActivity);
            // the launching screen that showed while the meeting was prepared got the launch as a new intent and closed
            app.back();
            app.await(() -> app.top() instanceof MainActivity);
        }
    }
}
