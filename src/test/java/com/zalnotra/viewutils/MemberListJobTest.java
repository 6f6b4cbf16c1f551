package com.zalnotra.viewutils;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The title bar's member list, as the teacher opens it in a one-to-many room (lesson link, TkyActivity, the room screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberListJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null) p.dismiss();
        cls.close();
    }

    /** The list's row of that user's name. */
    private static View row(View popup, String name) {
        ListView list = popup.findViewById(R.id.lv_student_name_data);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_student_name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theTeacherSeesTheStudentsAndPutsOneOnTheBlacklist() throws Exception {
        hub.createRoom("871", "Class 871", 3, "", "567890");
        for (String id : new String[]{"s1", "s2"}) cls.student("871", id);
        hub.beginClass("871");
        Activity room = cls.enter("871", Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 2);
        room.findViewById(R.id.cb_member_list).performClick();
        PopupWindow[] pop = new PopupWindow[1];
        waitFor(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && pop[0].isShowing()
                && row(pop[0].getContentView(), "s1") != null && row(pop[0].getContentView(), "s2") != null);
        View list = pop[0].getContentView();
        row(list, "s2").findViewById(R.id.iv_student_more).performClick();
        waitFor(() -> list.findViewById(R.id.member_list_view).isShown());
        list.findViewById(R.id.tv_student_blaclist).performClick();
        waitFor(() -> {
            com.google.gson.JsonObject s2 = hub.users("871").get("s2");
            return s2 != null && s2.getAsJsonObject("properties").has("inblacklist")
                    && s2.getAsJsonObject("properties").get("inblacklist").getAsBoolean();
        });
    }

    /** The open list follows the room: one who comes is listed, one who leaves stays listed as offline (no actions). */
    @Test
    public void theOpenListFollowsStudentsComingAndGoing() throws Exception {
        hub.createRoom("7110", "Class 7110", 3, "", "567890");
        for (String id : new String[]{"s1", "s2"}) cls.student("7110", id);
        hub.beginClass("7110");
        Activity room = cls.enter("7110", Classroom.TEACHER, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 2);
        room.findViewById(R.id.cb_member_list).performClick();
        waitFor(() -> Classroom.popup() != null && row(Classroom.popup(), "s1") != null && row(Classroom.popup(), "s2") != null);
        View list = Classroom.popup();
        cls.student("7110", "s3");
        waitFor(() -> row(list, "s3") != null);
        hub.studentLeave("7110", "s1");
        waitFor(() -> RoomSession.memberList.size() == 2 && row(list, "s1") != null
                && row(list, "s1").findViewById(R.id.iv_student_more).getVisibility() == View.GONE);
        org.junit.Assert.assertEquals(View.VISIBLE, row(list, "s2").findViewById(R.id.iv_student_more).getVisibility());
    }
}
