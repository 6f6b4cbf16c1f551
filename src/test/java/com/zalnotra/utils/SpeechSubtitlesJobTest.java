/*
 * Runs the speech subtitles in a room whose info turns them on, with student Amy entering after
 * the teacher. SpeechTranslationManager is reached through getInstance. The test feeds it the
 * teacher's audio, checks the subtitle view's place after switching to videos only, and checks
 * that leaving takes the view away. A second test draws a SubtitleTextView twice and compares the
 * two frames.
 */
package com.zalnotra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.waitFor;

import android.app.Application;

import com.google.gson.JsonObject;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The speech subtitles of a room that has them: the teacher's speech translated under the whiteboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeechSubtitlesJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // The first test closes the Classroom and sets it to null itself so it can check the room
        // after leaving, hence the null check.
        if (cls != null) cls.close();
    }

    @Test
    public void theTeachersSpeechIsTranslatedForTheStudent() throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("subtitle", 1);
        info.addProperty("stu_subtitle", 1);
        info.addProperty("tea_subtitle_language", "en-US");
        // The subtitle settings are in the room info before anyone joins, so the room Amy enters
        // already has subtitles.
        hub.setInfo("7410", info);
        hub.teacherJoin("7410", "Teacher");
        hub.beginClass("7410");
        OneToOneActivity room = cls.enter("7410", Classroom.AMY, OneToOneActivity.class);
        SpeechTranslationManager speech = SpeechTranslationManager.getInstance();
        // Waits until the subtitle view exists and is attached to the room's tk_rel_parent.
        waitFor(() -> speech.getSubtitleTextView() != null && speech.getSubtitleTextView().getParent() == room.mRootHolder.tk_rel_parent);
        speech.onTranslation(new PushAudioInputStream()); // the teacher's audio, as the media engine hands it on
        waitFor(speech::isRecognizer); // with the room server's speech token the translation runs
        room.findViewById(com.zalnotra.R.id.cb_layout).performClick();
        // The layout button opens a popup, and choosing "Videos only" takes the whiteboard off the
        // screen.
        stubserver.Classroom.click(stubserver.Classroom.shown(stubserver.Classroom.popup(), "Videos only"));
        android.view.View subtitles = speech.getSubtitleTextView();
        android.widget.RelativeLayout.LayoutParams at = (android.widget.RelativeLayout.LayoutParams) subtitles.getLayoutParams();
        assertEquals("without the whiteboard the subtitles run along the screen's foot", com.zalnotra.tools.ScreenScale.getScreenWidth() - 20, at.width);
        // Without the whiteboard, the view spans the screen width less 20 and sits 30 above the
        // bottom.
        assertEquals(30, at.bottomMargin);
        cls.close();
        cls = null;
        // The view reference is kept from before closing, so its parent can be checked after the
        // room is gone.
        assertNull("leaving the room takes the subtitles away", subtitles.getParent());
    }

    @Test
    public void theSubtitlesAreOutlinedFromTheFirstDraw() {
        com.zalnotra.ui.view.SubtitleTextView view = new com.zalnotra.ui.view.SubtitleTextView(org.robolectric.RuntimeEnvironment.getApplication());
        view.setTextColor(0xFFFFFFFF);
        view.setText("Hello Amy");
        // Measured at exactly 300 × 80 and laid out at that size, so draw has a real area to
        // paint.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(80, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 80);
        android.graphics.Bitmap first = android.graphics.Bitmap.createBitmap(300, 80, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Bitmap next = android.graphics.Bitmap.createBitmap(300, 80, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(first));
        // The same view is drawn twice onto separate bitmaps, and sameAs compares them pixel for
        // pixel.
        view.draw(new android.graphics.Canvas(next));
        assertTrue("the first frame has the dark outline of the frames after it", first.sameAs(next));
    }
}
