/*
 * Exercises the lesson detail page, reached from cards on the home and history tabs of a logged-in
 * MainTabsRun. The tests cover entering class, cancelling, sending a request, changing the
 * curriculum, a finished lesson's chat, the finish page's review, and two kinds of playback. Each
 * test builds its own run, and the @After hook stops it. The last test also starts a room server
 * and points the classroom at it. In its finally block it leaves the room and stops that server.
 */
package com.torretix.online.fragment.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.main.classroom.UtilClassroom;

import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.activity.CCPlayBackActivity;
import com.torretix.online.activity.OtherCommonActivity;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.fragment.main.MainTabsRun;
import com.torretix.online.fragment.main.history.HistoryFragment;
import com.torretix.online.fragment.main.home.HomeFragment;
import com.torretix.online.utils.SettingUtils;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.RoomServer;
import stubserver.TalkHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LessonDetailJobTest {
    /**
     * Kept in a field, not a local, so stop() can close the run even when an assertion fails
     * partway; it stays null if a test fails before building one.
     */
    private MainTabsRun run;

    @After
    public void stop() {
        if (run != null) run.stop();
    }

    /**
     * Opens the n-th home card (0 first), then waits until the detail shows either the enter-class
     * button or the change-request link, whichever the lesson's state brings. The fragment is
     * captured as soon as it shows, before that wait.
     */
    private LessonDetailFragment openHomeCard(int n) throws Exception {
        run = new MainTabsRun();
        run.page(HomeFragment.class);
        run.click(R.id.card_view, n);
        LessonDetailFragment detail = run.page(LessonDetailFragment.class);
        run.await(() -> run.shows("Class detail enter class") || run.shows("Change request"));
        return detail;
    }

    @Test
    public void theDetailOfTheLessonStartingInMinutesOffersTheClassroomAndNoCancel() throws Exception {
        openHomeCard(0);
        assertTrue(run.shows("Ben") && run.shows("Daily Conversation") && run.shows("Class detail enter class"));
        // The cancel button is in the layout but not shown for this lesson, so isShown is checked
        // rather than looking the view up.
        assertFalse(run.top().findViewById(R.id.bt_cancel).isShown());
    }

    @Test
    public void cancellingAReservedLessonTakesItOffTheHomeTab() throws Exception {
        openHomeCard(1);
        assertTrue(run.shows("Anna"));
        run.click(R.id.bt_cancel);
        run.await(() -> run.shows("Cancel this lesson? Everything is given back(100%)"));
        // The confirm label is read from the app's resources, so the click matches the string of
        // the active locale.
        run.click(run.top().getString(R.string.QQ_Sure_cancel));
        String canceled = run.top().getString(R.string.VT_ChangeLesson_CancelSuccess);
        // Success shows only as a toast; the home tab is then reopened and must drop the cancelled
        // lesson's teacher while keeping the other lesson.
        run.await(() -> canceled.equals(ShadowToast.getTextOfLatestToast()));
        run.page(HomeFragment.class);
        run.await(() -> !run.shows("Anna") && run.shows("Ben"));
    }

    @Test
    public void aLessonRequestIsSentAndShownOnTheDetail() throws Exception {
        openHomeCard(1);
        run.click(R.id.tv_change_request);
        run.page(LessonRequestFragment.class);
        run.type(R.id.et_request, "More songs please");
        run.click(R.id.btn_update);
        run.page(LessonDetailFragment.class);
        // Waits until the detail's request text contains the typed words, which shows the request
        // reached the detail after the update.
        run.await(() -> ((android.widget.TextView) run.top().findViewById(R.id.tv_lesson_request)).getText().toString().contains("More songs please"));
    }

    @Test
    public void theCurriculumOfAReservedLessonIsChangedToAnotherOfItsTeachers() throws Exception {
        openHomeCard(1); // Anna's Kids English 1 lesson
        run.click(R.id.tv_change_curriculum);
        run.page(ChangeCurriculumForLessonFragment.class);
        // The change list must offer this lesson's curriculum and another of its teacher's, but
        // not a curriculum outside that set.
        run.await(() -> run.shows("Kids English 1") && run.shows("Daily Conversation") && !run.shows("Business English"));
        run.click("Daily Conversation");
        run.click(R.id.img_next);
        run.page(LessonDetailFragment.class);
        run.await(() -> run.shows("Daily Conversation") && !run.shows("Kids English 1"));
    }

    @Test
    public void aFinishedLessonsChatShowsItsLinesAndCloses() throws Exception {
        run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.scrollTo(4);
        run.click(R.id.card_view, 0); // lesson 502, whose class chat the backend keeps
        run.page(LessonDetailFragment.class);
        run.await(() -> run.top().findViewById(R.id.bt_showchat).isShown());
        run.click(R.id.bt_showchat);
        run.await(() -> run.shows("Good job today!") && run.shows("Anna"));
        run.click(R.id.colse);
        run.await(() -> !run.shows("Good job today!"));
    }

    @Test
    public void theFinishPageOfALessonJustEndedOpensItsReviewAgainFromTheReviewButton() throws Exception {
        run = new MainTabsRun();
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The start is set 21 minutes ago in the student's own time zone, and the end 25 minutes
        // after it, so the lesson ended 4 minutes before now. Both are formatted as that zone's
        // wall-clock times.
        java.time.ZonedDateTime start = java.time.ZonedDateTime.now(java.time.ZoneId.of(SettingUtils.getStudent().getTime_zone())).minusMinutes(21);
        // Lesson 502 is built from JSON holding those times and only a teacher name and a
        // curriculum name. It is set before the finish page is opened.
        OtherCommonActivity.setLesson(new Gson().fromJson("{\"id\":502,\"time_id\":30,\"start_time\":\"" + f.format(start) + "\",\"end_time\":\""
                + f.format(start.plusMinutes(25)) + "\",\"teacher\":{\"name\":\"Anna\"},\"curriculum\":{\"name\":\"Daily Conversation\"}}", Lesson.class));
        UtilClassroom.getInstance().goToLessonFinishPage(run.top()); // as the classroom does when the student leaves it
        run.await(() -> run.root().findViewById(R.id.bt_submit) != null); // the review opens by itself
        run.click(R.id.bt_close);
        run.await(() -> run.root().findViewById(R.id.bt_submit) == null);
        run.top().findViewById(R.id.v_review_bt_view).performClick();
        run.await(() -> run.root().findViewById(R.id.bt_submit) != null);
    }

    @Test
    public void theRecordedLessonsPlaybackPageOpens() throws Exception {
        run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.scrollTo(4); // below the month's study time that heads the list
        run.click(R.id.card_view, 1); // the oldest finished lesson, which has a recording
        run.page(LessonDetailFragment.class);
        run.await(() -> run.top().findViewById(R.id.bt_packplay).isShown());
        run.click(R.id.bt_packplay);
        run.await(() -> run.top() instanceof CCPlayBackActivity);
        String url = run.top().getIntent().getStringExtra("playback_url");
        // The playback URL is the test backend's base URL with the lesson 501 path appended, and
        // the web view must have loaded exactly that URL.
        assertEquals(run.backend.baseUrl() + "class.csslcloud.net/flashback/501", url);
        assertEquals(url, shadowOf((WebView) run.top().findViewById(R.id.wv_playback)).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = com.talmeno.fragment.WhiteboardPage.class)
    public void aTalkRecordingOpensItsPlaybackRoom() throws Exception {
        RoomServer room = RoomServer.start(0);
        try {
            // Switches the HTTP client to plain HTTP and points the classroom's talk host at the
            // local room server before the run starts, so the playback room connects there.
            AsyncHttpUrlConnection.plainHttp = true;
            UtilClassroom.setTalkHost(TalkHost.to(room));
            // Camera and microphone are granted up front, so entering the room does not stop at a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            run = new MainTabsRun();
            run.tab("History");
            run.page(HistoryFragment.class);
            run.scrollTo(4);
            run.click(R.id.card_view, 0); // the latest finished lesson, recorded in the classroom
            run.page(LessonDetailFragment.class);
            run.await(() -> run.top().findViewById(R.id.bt_packplay).isShown());
            run.click(R.id.bt_packplay);
            // the recorded class plays: its teacher, class begin, pages and chat (the playback viewer has no tile)
            run.await(() -> run.top() instanceof OneToOneActivity && run.shows("Anna") && run.shows("Class in progress") && run.shows("Hello Amy") && run.shows("2 / 3"));
            // The room joined is the lesson's serial, and its recording path lies under the talk
            // host on port 8081.
            assertEquals("502", RoomVariable.serial);
            assertEquals(TalkHost.NAME + ":8081/rec/502/", RoomVariable.path);
            // Role -1, together with no users in room 502 on the server, shows that the viewer
            // joined only to watch.
            assertEquals(-1, TKRoomManager.getInstance().getMySelf().getRole());
            assertEquals(0, RoomServer.hub().users("502").size()); // a playback viewer only watches
            assertFalse(run.shows("Go big class") || run.shows("Dismiss all students")); // nor has the teacher's controls
            // the viewer's own lines go by the student's name, and the chat list follows them
            for (int i = 1; i <= 5; i++) {
                run.type(com.zalnotra.R.id.tk_room_chat_input, "Line " + i);
                run.click(com.zalnotra.R.id.tk_room_send);
            }
            run.await(() -> run.shows("Line 5") && run.shows("Amy Lee: "));
        } finally {
            // Runs even when a wait times out, so a failed test does not leave the room manager
            // joined or the server running.
            TKRoomManager.getInstance().leaveRoom();
            room.stop();
        }
    }
}
