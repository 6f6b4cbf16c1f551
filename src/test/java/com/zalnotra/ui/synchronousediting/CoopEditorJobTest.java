/*
 * Runs the collaborative code editor against the stub room hub under Robolectric, from both sides
 * of the room. In the first test the teacher opens the editor from the tool case, and the test
 * checks the signal the hub stores. In the second a student receives the teacher's signal and
 * loads the editor page. Her edit is then read back from the hub, and a language change is checked
 * in both the header and the page. Each test gets a fresh Classroom, and tearDown resets the
 * editor entry of the ToolsPopupWindow singleton before closing that Classroom.
 */
package com.zalnotra.ui.synchronousediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.zalnotra.ui.activity.LiveScreensTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The collaborative code editor: the teacher opens it from the tool case, the student edits in it with the teacher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoopEditorJobTest {
    private Classroom cls;
    /**
     * The Classroom's stub server, kept as a shortcut for creating rooms, sending teacher signals
     * and reading the attributes the app publishes.
     */
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // ToolsPopupWindow is reached through getInstance, so it lives past the test; the
        // coopEditor tool's state is reset here so the next test starts from a reset tool.
        ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.coopEditor);
        cls.close();
    }

    @Test
    public void theTeacherOpensTheEditorForTheRoom() throws Exception {
        // The room is created and begun before the teacher enters, so the teacher arrives in a
        // class already in progress.
        hub.createRoom("7600", "Class 7600", 3, "", "567890");
        hub.beginClass("7600");
        Activity act = cls.enter("7600", Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
        act.findViewById(R.id.cb_tool_case).performClick();
        // The tool case popup appears asynchronously, so the wait covers both the popup and its
        // "coopEditor" entry before that entry is clicked.
        waitFor(() -> popup() != null && shown(popup(), "coopEditor") != null);
        shown(popup(), "coopEditor").performClick();
        // Opening the editor publishes a room attribute keyed "CoopEditor"; its stored bytes are
        // UTF-8 JSON, and its toID must be "__allExceptAuditor".
        waitFor(() -> hub.attributes("7600").containsKey("CoopEditor"));
        JSONObject sent = new JSONObject(new String(hub.attributes("7600").get("CoopEditor"), StandardCharsets.UTF_8));
        assertEquals("__allExceptAuditor", sent.getString("toID"));
    }

    @Test
    public void theStudentEditsWithTheTeacher() throws Exception {
        hub.teacherJoin("7601", "Teacher");
        hub.beginClass("7601");
        OneToOneActivity room = cls.enter("7601", Classroom.AMY, OneToOneActivity.class);
        // A member list of size 1 means the teacher, who joined first, is listed in Amy's session.
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 1);
        hub.teacherSetProperty("7601", "1001", "candraw", new JsonPrimitive(true));
        // The editor is opened only on the student's side, by the teacher's CoopEditor signal with
        // no data, after drawing rights were given.
        hub.teacherPubMsg("7601", "CoopEditor", "CoopEditor", null, true);
        waitFor(() -> room.findViewById(R.id.web_view_sync_edit) != null && room.findViewById(R.id.web_view_sync_edit).isShown());
        TKSyncEditWebView web = room.findViewById(R.id.web_view_sync_edit);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page text is passed as the assertion message so a failure prints the URL actually
        // loaded; the query must carry clientType=app, role=2, the serial and the user name.
        assertTrue(page, page.startsWith(TKLiveConstants.BASE_URL + "/static/coop_editor_1.0.0.7/index.html?clientType=app")
                && page.contains("&role=2&serial=7601&userName=amy"));
        waitFor(() -> "Synchronous collaborative-Editable".contentEquals(((TextView) room.findViewById(R.id.tv_title)).getText()));

        // the page has loaded and Amy types: her edit goes to the room
        web.coopEditorAction("{\"type\":\"CoopEditor_ready\"}");
        // The ready message is sent first, as the page itself would send it, and only then an
        // update with one text entry.
        web.coopEditorAction("{\"type\":\"CoopEditor_update_message\",\"data\":[{\"text\":\"print(1)\"}]}");
        waitFor(() -> hub.attributes("7601").containsKey("CoopEditor_message"));
        // The published data field is a JSON string holding an array, so it is parsed a second
        // time to reach the typed text.
        JSONObject sent = new JSONObject(new String(hub.attributes("7601").get("CoopEditor_message"), StandardCharsets.UTF_8));
        assertEquals("print(1)", new org.json.JSONArray(sent.getString("data")).getJSONObject(0).getString("text"));

        // the teacher picks the language: the header shows it and the page is told
        hub.teacherPubMsg("7601", "CoopEditor_changeLang", "CoopEditor_changeLang", LiveScreensTest.signal("lang", "Python"), true);
        waitFor(() -> "Python".contentEquals(((TextView) room.findViewById(R.id.tv_language_select)).getText()));
        // Advances the main looper clock by 300 ms so that any pending call into the page runs
        // before its last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The language reaches the page as a javascript: URL calling nativeToCoopEditorAction with
        // type CoopEditor_changeLang and data "Python".
        assertEquals("javascript:window.nativeToCoopEditorAction({\"type\":\"CoopEditor_changeLang\",\"data\":\"Python\"})", shadowOf(web).getLastLoadedUrl());

        hub.teacherDelMsg("7601", "CoopEditor", "CoopEditor");
        // Deleting the teacher's CoopEditor message removes the web view from the room screen.
        waitFor(() -> room.findViewById(R.id.web_view_sync_edit) == null);
    }
}
