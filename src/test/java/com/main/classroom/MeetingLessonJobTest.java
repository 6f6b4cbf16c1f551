package com.main.classroom;

import static org.junit.Assert.assertEquals;

import com.torretix.online.MyPartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.uicommon.activity.ZMBLLaunchingActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeetingLessonJobTest {
    @Test
    public void enteringAMeetingLessonFromHomeShowsTheMeetingPrepareScreen() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            // Max's next lesson (508) is held in a meeting: its classroom address is a meeting join link
            app.logIn("max@example.com", "max-pass").closePopup().click("center_classroom");
            app.await(() -> app.top() instanceof ZMBLLaunchingActivity);
            assertEquals(ZMBLLaunchingActivity.ACTION_SHOW_PREPARE, app.top().getIntent().getAction());
            app.back();
            app.await(() -> !(app.top() instanceof ZMBLLaunchingActivity));
        }
    }
}
