package com.zalnotra.viewutils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.main.classroom.TkyActivity;
import com.main.classroom.UtilClassroom;
import com.main.classroom.UtilClassroomInit;
import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** The title bar's member list, as the teacher opens it in a one-to-many room (lesson link, TkyActivity, the room screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberListJobTest {
    private RoomServer server;
    private Application app;
    private final RoomServer.Hub hub = RoomServer.hub();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = RoomServer.start(0);
        AsyncHttpUrlConnection.plainHttp = true;
        UtilClassroomInit.application = app;
        UtilClassroom.setTalkHost(TalkHost.to(server));
        TkyActivity.map = null;
    }

    @After
    public void tearDown() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null) p.dismiss();
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    private <T extends Activity> T screen(Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        ActivityController<T> c = Robolectric.buildActivity(cls, found[0]).setup();
        screens.add(0, c);
        return c.get();
    }

    private void student(String serial, String id) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + server.hostAndPort() + "/ClientAPI/joinroom").openConnection();
        c.setDoOutput(true);
        String user = "{\"id\":\"" + id + "\",\"properties\":{\"role\":2,\"nickname\":\"" + id + "\"}}";
        c.getOutputStream().write(("serial=" + serial + "&user=" + java.net.URLEncoder.encode(user, "UTF-8")).getBytes());
        assertTrue(c.getResponseCode() == 200);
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
        for (String id : new String[]{"s1", "s2"}) student("871", id);
        hub.beginClass("871");
        assertTrue(UtilClassroom.getInstance().enterClassroom("http://lessons.example/WebAPI/entry/domain/t/serial/871/username/Tom/usertype/0/confuserpwd/567890"));
        TkyActivity tky = screen(TkyActivity.class);
        ShadowActivity.PermissionsRequest r = shadowOf(tky).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        tky.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        Activity room = screen(OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 2);
        room.findViewById(R.id.cb_member_list).performClick();
        PopupWindow[] pop = new PopupWindow[1];
        waitFor(() -> (pop[0] = shadowOf(app).getLatestPopupWindow()) != null && pop[0].isShowing()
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
}
