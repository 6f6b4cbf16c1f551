/*
 * Robolectric tests drive a teacher's one-to-one room against the stub Classroom hub and check
 * what the courseware list dialog does. Each test first prepares the room on the hub, then enters
 * as teacher and taps the title bar's Files button. waitFor polls until the asynchronous room
 * traffic has had its effect. Results are read from two places: the hub's stored room attributes,
 * parsed as JSON by saved, and the shared WhiteBoradManager singleton. CourseDialog is reached
 * through getInstance in every step, so tearDown dismisses any dialog still held before closing
 * the Classroom.
 */
package com.zalnotra.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.click;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.waitFor;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmeno.fragment.WhiteboardPage;
import com.talmeno.manage.WhiteBoradManager;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import stubserver.Classroom;

/** The courseware list as the teacher opens it from the title bar: choosing a document or an audio file, searching. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseJobTest {
    /**
     * A new stub classroom for each test, made in setUp and closed in tearDown.
     */
    private Classroom cls;
    /**
     * Set when the teacher enters, either by openList or directly in the photo test, so later
     * steps can tap the title bar or find the audio panel.
     */
    private OneToOneActivity act;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() {
        // getDialog is null once the list has closed, so dismiss is called only while a dialog is
        // still held.
        if (CourseDialog.getInstance().getDialog() != null) CourseDialog.getInstance().dismiss();
        cls.close();
    }

    /** The teacher enters the room (its courseware bound, the class on) and opens the courseware list. */
    private View openList(String serial) throws Exception {
        // The catalog is bound and the class begun on the hub before the teacher enters, so the
        // room the client joins already has its files and a running class.
        cls.hub.teacherBindCatalog(serial);
        cls.hub.beginClass(serial);
        act = cls.enter(serial, Classroom.TEACHER, OneToOneActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
        // Files is tapped only after the static RoomSession flag shows the class has begun.
        act.findViewById(R.id.cb_file_person_media_list).performClick();
        // getView stays null until the dialog inflates, and the audio file's row appearing shows
        // the list has loaded its rows, not just its layout.
        waitFor(() -> CourseDialog.getInstance().getView() != null && shown(CourseDialog.getInstance().getView(), "Numbers song.mp3") != null);
        return CourseDialog.getInstance().getView();
    }

    private JsonObject saved(String serial, String id) {
        // attributes maps an attribute id to raw bytes; an absent id yields null, which saved
        // passes on so callers can poll for a value to appear or vanish.
        byte[] b = cls.hub.attributes(serial).get(id);
        return b == null ? null : JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static int rows(View list) {
        // Counts what the adapter holds, not only the rows laid out on screen.
        RecyclerView rv = list.findViewById(R.id.tk_rv_course_list);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void theTeacherChoosesACoursewareAndSearchesTheList() throws Exception {
        View list = openList("7200");
        assertEquals(4, rows(list)); // the whiteboard and the three bound files
        click(shown(list, "Greetings.pdf"));
        waitFor(() -> saved("7200", "DocumentFilePage_ShowPage") != null);
        JsonObject page = JsonParser.parseString(saved("7200", "DocumentFilePage_ShowPage").get("data").getAsString()).getAsJsonObject();
        assertEquals("2001", page.getAsJsonObject("filedata").get("fileid").getAsString());
        // Both the server-side record and the local whiteboard must point at file 2001.
        waitFor(() -> "2001".equals(WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid()));

        ((EditText) list.findViewById(R.id.tk_et_course)).setText("Ani");
        // "Ani" matches only Animals.pptx, so the four rows, the whiteboard included, fall to one.
        list.findViewById(R.id.tv_course_search_commit).performClick();
        waitFor(() -> rows(list) == 1);
        View rv = list.findViewById(R.id.tk_rv_course_list);
        // texts(rv) is also the failure message, so a failing assertion shows what the list held.
        assertTrue(texts(rv), texts(rv).contains("Animals.pptx"));
        assertFalse(texts(rv), texts(rv).contains("Greetings.pdf"));
        // back closes the list; one tap on Files opens it again
        CourseDialog.getInstance().getDialog().onBackPressed();
        waitFor(() -> CourseDialog.getInstance().getDialog() == null);
        act.findViewById(R.id.cb_file_person_media_list).performClick();
        // isShowing is awaited as well, since a dialog object can exist before it is on screen.
        waitFor(() -> CourseDialog.getInstance().getDialog() != null && CourseDialog.getInstance().getDialog().isShowing());
    }

    /** Searching the class files filters what the list shows, not the room's documents: cancelling shows them all again. */
    @Test
    public void searchingLeavesTheRoomsDocumentsWhole() throws Exception {
        // A separate serial keeps this room's hub state apart from the other tests.
        View list = openList("7201");
        ((EditText) list.findViewById(R.id.tk_et_course)).setText("song");
        list.findViewById(R.id.tv_course_search_commit).performClick();
        waitFor(() -> rows(list) == 1);
        // The dialog shows one row while WhiteBoradManager still holds all four documents, so the
        // search filters only the dialog's adapter.
        assertEquals(4, WhiteBoradManager.getInstance().getDocList().size());
        list.findViewById(R.id.tv_course_search_cancle).performClick();
        // Cancel brings the list back to the full four rows.
        waitFor(() -> rows(list) == 4);
        assertEquals("0", WhiteBoradManager.getInstance().getDocList().get(0).getFileid()); // the whiteboard stays first
    }

    /** A picture chosen from the title bar's Photo menu goes up to the room server and is listed under Files, to show on the board. */
    @Test
    public void theTeachersPictureBecomesACourseware() throws Exception {
        // No catalog is bound here, so the uploaded picture is the only file the room gains.
        cls.hub.beginClass("7203");
        act = cls.enter("7203", Classroom.TEACHER, OneToOneActivity.class);
        // Media read permissions are granted on the shadow application before the Photo menu is
        // used, so the picker path finds them already held.
        org.robolectric.Shadows.shadowOf(act.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_IMAGES);
        act.findViewById(R.id.cb_choose_photo).performClick();
        // The chosen item starts an activity for a result; Robolectric records the intent instead
        // of launching anything.
        click(shown(Classroom.popup(), "Choose a picture"));
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/7");
        // Three bytes are registered as the content of the picture's URI, so the upload reads them
        // through the content resolver.
        org.robolectric.Shadows.shadowOf(act.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The recorded intent is answered with RESULT_OK and the picture URI, as though the user
        // had picked it.
        org.robolectric.Shadows.shadowOf(act).receiveResult(org.robolectric.Shadows.shadowOf(act).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new android.content.Intent().setData(picture));
        // the upload runs on its own thread and tells nothing on success; Files lists the room's files as it opens
        waitFor(() -> cls.hub.files("7203").contains("photo.jpg"));
        act.findViewById(R.id.cb_file_person_media_list).performClick();
        waitFor(() -> CourseDialog.getInstance().getView() != null && shown(CourseDialog.getInstance().getView(), "photo.jpg") != null);
        click(shown(CourseDialog.getInstance().getView(), "photo.jpg"));
        // The filename is checked because the hub, not the test, assigns the file's id.
        waitFor(() -> "photo.jpg".equals(WhiteBoradManager.getInstance().getCurrentFileDoc().getFilename()));
    }

    @Test
    public void theTeacherPlaysAnAudioCourseware() throws Exception {
        View list = openList("7202");
        click(shown(list, "Numbers song.mp3"));
        // The shared media attribute is keyed by the teacher's own peer id, so the id is built
        // from it.
        String id = "shareMedia_" + com.zalnotra.utils.TKUserUtil.mySelf_peerId();
        waitFor(() -> saved("7202", id) != null);
        // The attribute's data string carries the file name of what is playing.
        assertTrue(saved("7202", id).get("data").getAsString().contains("Numbers song.mp3"));
        View panel = act.findViewById(R.id.mp3ControlView);
        // The play panel also shows on the teacher's own screen, with the file's name.
        waitFor(() -> panel.isShown() && shown(panel, "Numbers song.mp3") != null);

        panel.findViewById(R.id.img_play).performClick(); // pauses it for everyone
        // Pausing rewrites the same attribute with "pause":true in its data rather than removing
        // it.
        waitFor(() -> saved("7202", id).get("data").getAsString().contains("\"pause\":true"));
        panel.findViewById(R.id.img_close_mp3).performClick();
        // Closing removes the attribute and hides the panel; both are checked in one poll.
        waitFor(() -> saved("7202", id) == null && !panel.isShown());
        assertFalse(RoomSession.isPublishMp3);
    }
}
