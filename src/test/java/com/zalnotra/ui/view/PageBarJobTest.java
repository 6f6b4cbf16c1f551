/*
 * Has the teacher turn pages in a one-to-one room, then checks both the page bar's label and the
 * page signals the stub hub stores. Each test first makes the hub show a page, then enters through
 * enterAsTeacher, which begins the class and fills act. The pageText and data helpers read that
 * screen and the hub's attributes, and the tests poll them with waitFor. The three cases are a
 * courseware turn, a turn past the blank whiteboard's last page, and a tapped thumbnail.
 */
package com.zalnotra.ui.view;

import static org.junit.Assert.assertEquals;
import static stubserver.Classroom.touch;
import static stubserver.Classroom.waitFor;

import android.app.Application;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmeno.fragment.WhiteboardPage;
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

/** The page bar under the whiteboard as the teacher turns the pages: the room hears each turn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageBarJobTest {
    private Classroom cls;
    /**
     * Set only by enterAsTeacher, so pageText and any findViewById call depend on it having run
     * first.
     */
    private OneToOneActivity act;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() {
        cls.close();
    }

    /**
     * The class is begun before the teacher enters, and the method returns only once the session
     * reports the class begun.
     */
    private void enterAsTeacher(String serial) throws Exception {
        cls.hub.beginClass(serial);
        act = cls.enter(serial, Classroom.TEACHER, OneToOneActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
    }

    /**
     * Returns the attribute's data field, or null when the attribute is absent or has no data.
     * Data stored as an object is returned as it is; data stored as a string such as
     * "{\"totalPage\":2}" is parsed again into an object.
     */
    private JsonObject data(String serial, String id) {
        byte[] b = cls.hub.attributes(serial).get(id);
        com.google.gson.JsonElement d = b == null ? null : JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        return d == null ? null : d.isJsonObject() ? d.getAsJsonObject() : JsonParser.parseString(d.getAsString()).getAsJsonObject();
    }

    private String pageText() {
        // Spaces are stripped so a label shown as "1 / 5" compares equal to "1/5".
        return ((TextView) act.findViewById(R.id.page_tv_nums)).getText().toString().replace(" ", "");
    }

    @Test
    public void theTeacherTurnsACoursewarePage() throws Exception {
        // The hub shows doc1 on page 1 before the teacher enters, so the label starts at the "1/5"
        // that the next wait expects.
        cls.hub.teacherShowPage("7205", "doc1", 1, 5);
        enterAsTeacher("7205");
        waitFor(() -> pageText().equals("1/5"));
        // The right arrow is touched through the tk_page_view container, as a tap on the page bar
        // would be.
        touch(act.findViewById(R.id.tk_page_view), act.findViewById(R.id.page_iv_right));
        // The turn is seen as the hub's DocumentFilePage_ShowPage data with filedata.currpage 2,
        // then as the label "2/5".
        waitFor(() -> data("7205", "DocumentFilePage_ShowPage").getAsJsonObject("filedata").get("currpage").getAsInt() == 2);
        waitFor(() -> pageText().equals("2/5"));
    }

    /** Past the blank whiteboard's last page the teacher's turn adds a page, and the room is told the new count. */
    @Test
    public void turningPastTheWhiteboardsLastPageAddsAPage() throws Exception {
        cls.hub.teacherShowPage("7206", "0", 1, 1); // the blank whiteboard shown
        enterAsTeacher("7206");
        waitFor(() -> pageText().equals("1/1"));
        touch(act.findViewById(R.id.tk_page_view), act.findViewById(R.id.page_iv_right));
        // WBPageCount is absent until the turn adds a page, and data returns null until then, so
        // the wait checks for null first.
        waitFor(() -> data("7206", "WBPageCount") != null);
        assertEquals(2, data("7206", "WBPageCount").get("totalPage").getAsInt());
        // the turn's ShowPage is published after WBPageCount: wait for it rather than read the one before
        waitFor(() -> data("7206", "DocumentFilePage_ShowPage").getAsJsonObject("filedata").get("currpage").getAsInt() == 2);
        // pagenum in the turn's ShowPage must carry the new total of 2, matching the "2/2" label.
        assertEquals(2, data("7206", "DocumentFilePage_ShowPage").getAsJsonObject("filedata").get("pagenum").getAsInt());
        waitFor(() -> pageText().equals("2/2"));
    }

    /** The page bar's thumbnails list the document's pages; a tapped one is shown to the room. */
    @Test
    public void aTappedThumbnailShowsItsPage() throws Exception {
        cls.hub.teacherShowPage("7207", "doc1", 1, 5);
        enterAsTeacher("7207");
        waitFor(() -> pageText().equals("1/5"));
        touch(act.findViewById(R.id.tk_page_view), act.findViewById(R.id.page_iv_thumbnail));
        // A one-slot array holds the list so the waitFor lambda, which can only capture
        // effectively final locals, can store it.
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : act.getSupportFragmentManager().getFragments())
                if (f instanceof com.zalnotra.course.CourseThumbnailDialog && f.getView() != null)
                    list[0] = f.getView().findViewById(R.id.tk_recyclerview);
            return list[0] != null && list[0].getChildCount() >= 3; // was 0: the close view took the dialog's height
        });
        // Child 2 is the third visible row, and the next wait expects page 3 to be shown to the
        // room.
        list[0].getChildAt(2).performClick();
        waitFor(() -> data("7207", "DocumentFilePage_ShowPage").getAsJsonObject("filedata").get("currpage").getAsInt() == 3);
    }
}
