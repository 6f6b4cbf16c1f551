/*
 * Tests questionnaires in a large class, where the hub's room info sets roomtype 4 before the
 * student Amy enters. The teacher's publishing and ending of a form are driven on the hub. The
 * student's form dialog is held in the static FormDataUtil.tkLiveWjDialog, and formPage reads the
 * URL last loaded in its web view. Both static holders, that field and the dialog class's
 * mInstance, are reset in tearDown so each test builds its own dialog.
 */
package com.zalnotra.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.app.Application;

import com.google.gson.JsonObject;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.forms.FormDataUtil;
import com.zalnotra.ui.activity.LargeClassRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubserver.Classroom;

/** The teacher's questionnaires (QuestionnaireIn) in a large class: the student's form dialog (TKLiveWjDialog). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionnaireTest {
    private Classroom cls;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() throws Exception {
        if (FormDataUtil.tkLiveWjDialog != null) FormDataUtil.tkLiveWjDialog.dismiss();
        FormDataUtil.tkLiveWjDialog = null; // the dialog is kept for the first screen that asked: the next test's screen makes its own
        // mInstance is private and static, so reflection clears it so the next test does not get
        // the previous dialog.
        java.lang.reflect.Field f = TKLiveWjDialog.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        cls.close();
    }

    private LargeClassRoomActivity enterLargeClass(String serial) throws Exception {
        JsonObject info = new JsonObject();
        // The info is set on the hub before entry, so the joining client sees the large-class
        // type.
        info.addProperty("roomtype", 4);
        cls.hub.setInfo(serial, info);
        cls.hub.teacherJoin(serial, "Teacher");
        cls.hub.beginClass(serial);
        return cls.enter(serial, Classroom.AMY, LargeClassRoomActivity.class);
    }

    private static String formPage() {
        TKLiveWebView web = FormDataUtil.tkLiveWjDialog.findViewById(R.id.wv_live_wj);
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        // A null URL becomes "" so the contains checks inside waitFor do not throw before the page
        // loads.
        return url == null ? "" : url;
    }

    @Test
    public void theStudentFillsThePublishedQuestionnaireAndHandsItInWhenItEnds() throws Exception {
        enterLargeClass("7510");
        waitFor(() -> RoomSession.isClassBegin);
        cls.hub.teacherForm("7510", "f1", "pub");
        waitFor(() -> FormDataUtil.tkLiveWjDialog != null && FormDataUtil.tkLiveWjDialog.isShowing() && formPage().contains("formId=f1"));
        // A student present at publishing gets the form in write mode; the URL is also the failure
        // message.
        assertTrue(formPage(), formPage().contains("mode=write") && formPage().contains("formNum=1"));
        TKLiveWebView web = FormDataUtil.tkLiveWjDialog.findViewById(R.id.wv_live_wj);
        // Feeds the page's save message to the web view as the page itself would send it.
        web.webFormAction("{\"type\":\"webFormAction_save\",\"data\":{\"q1\":\"Yes\"}}"); // the page keeps what Amy filled in

        cls.hub.teacherForm("7510", "f1", "end");
        // Ending the form closes the dialog and hands in exactly one answer set.
        waitFor(() -> !FormDataUtil.tkLiveWjDialog.isShowing() && cls.hub.formAnswers("7510", "f1").size() == 1);
        Map<String, String> answers = cls.hub.formAnswers("7510", "f1");
        // The stored answer is the save message's data object, verbatim.
        assertEquals("{\"q1\":\"Yes\"}", answers.values().iterator().next());
    }

    @Test
    public void aStudentWhoComesAfterTheQuestionnaireEndedOnlyReadsIt() throws Exception {
        // The form is published and ended before the student enters; enterLargeClass then repeats
        // teacherJoin and beginClass for the same room.
        cls.hub.teacherJoin("7511", "Teacher");
        cls.hub.beginClass("7511");
        cls.hub.teacherForm("7511", "f2", "pub");
        cls.hub.teacherForm("7511", "f2", "end");
        enterLargeClass("7511");
        waitFor(() -> FormDataUtil.tkLiveWjDialog != null && FormDataUtil.tkLiveWjDialog.isShowing() && formPage().contains("formId=f2"));
        assertTrue(formPage(), formPage().contains("mode=preview"));
        // A short real-time pause gives any hand-in time to reach the hub before the check that
        // none arrived.
        Thread.sleep(200);
        assertTrue("nothing is handed in for the late student", cls.hub.formAnswers("7511", "f2").isEmpty());
    }
}
