/*
 * Tests how UtilClassroom.openClassroom handles a Zoom join link, depending on the static
 * UtilClassroomInit.APP_MY_CHANNEL. On "qqe" it starts the ZMBLLaunchingActivity prepare screen.
 * On "web" it starts ZoomActivity with a web-client URL whose cid, pwd and name query parameters
 * carry the meeting number, the password and the user name. A Zoom address with no meeting number
 * starts nothing. Each test sets the channel itself, after setUp has run CommonApp.initClassRoom.
 */
package com.main.classroom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torretix.online.CommonApp;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import us.zoom.uicommon.activity.ZMBLLaunchingActivity;

@RunWith(RobolectricTestRunner.class)
public class UtilClassroomZoomTest {
    /**
     * Join link whose meeting number is in the /j/ path and whose password is in the pwd query;
     * the web test expects cid 81234567890 and pwd Abc123.
     */
    private static final String LESSON = "https://us02web.zoom.us/j/81234567890?pwd=Abc123";

    @Before
    public void afterTheSplash() {
        ((CommonApp) RuntimeEnvironment.getApplication()).initClassRoom();
    }

    private ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aMeetingLessonOpensTheMeetingPrepareScreen() {
        UtilClassroomInit.APP_MY_CHANNEL = "qqe";
        UtilClassroom.getInstance().openClassroom(LESSON);

        Intent next = app().getNextStartedActivity();
        assertEquals(ZMBLLaunchingActivity.class.getName(), next.getComponent().getClassName());
        ZMBLLaunchingActivity prepare = Robolectric.buildActivity(ZMBLLaunchingActivity.class, next).setup().get();
        assertNotNull(prepare.findViewById(android.R.id.content));
        // The prepare screen puts exactly one view into its content root.
        assertEquals(1, ((android.view.ViewGroup) prepare.findViewById(android.R.id.content)).getChildCount());
        assertFalse(prepare.isFinishing());
        // Back finishes the prepare screen.
        prepare.onBackPressed();
        assertTrue(prepare.isFinishing());
    }

    @Test
    public void onTheWebChannelTheLessonOpensInTheWebMeetingClient() {
        UtilClassroomInit.APP_MY_CHANNEL = "web";
        UtilClassroom.setUserName("Mia Lee");
        UtilClassroom.getInstance().openClassroom(LESSON);

        Intent next = app().getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), next.getComponent().getClassName());
        Uri page = Uri.parse(next.getStringExtra("url"));
        assertEquals("81234567890", page.getQueryParameter("cid"));
        assertEquals("Abc123", page.getQueryParameter("pwd"));
        assertEquals("Mia Lee", page.getQueryParameter("name"));
        ZoomActivity screen = Robolectric.buildActivity(ZoomActivity.class, next).setup().get();
        // The WebView is the content root's first child and must load the same URL the intent
        // carried.
        WebView web = (WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aZoomAddressWithoutAMeetingNumberStartsNothing() {
        UtilClassroomInit.APP_MY_CHANNEL = "qqe";
        UtilClassroom.getInstance().openClassroom("https://zoom.us/signin");
        // No activity is started at all.
        assertNull(app().getNextStartedActivity());
    }
}
