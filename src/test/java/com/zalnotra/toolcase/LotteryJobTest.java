package com.zalnotra.toolcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.main.classroom.TkyActivity;
import com.main.classroom.UtilClassroom;
import com.main.classroom.UtilClassroomInit;
import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.json.JSONObject;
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

import java.nio.charset.StandardCharsets;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** The lottery turntable as the teacher starts it from the classroom's tool case. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryJobTest {
    private RoomServer server;
    private Application app;
    private final RoomServer.Hub hub = RoomServer.hub();
    private ActivityController<?> room;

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
        new com.zalnotra.ui.view.LotteryVideoView(app).onShowView(false); // its showing state is static
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.lottery);
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        if (room != null) room.pause().stop().destroy();
        server.stop();
    }

    private <T extends Activity> ActivityController<T> screen(Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        ClassroomToolsTest.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    @Test
    public void theTeacherSpinsTheLotteryFromTheToolCase() throws Exception {
        hub.createRoom("861", "Class 861", 3, "", "567890");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + server.hostAndPort() + "/ClientAPI/joinroom").openConnection();
        c.setDoOutput(true);
        String user = "{\"id\":\"s1\",\"properties\":{\"role\":2,\"nickname\":\"s1\",\"tk_version\":\"15\"}}";
        c.getOutputStream().write(("serial=861&user=" + java.net.URLEncoder.encode(user, "UTF-8")).getBytes());
        assertEquals(200, c.getResponseCode());
        hub.beginClass("861");
        assertTrue(UtilClassroom.getInstance().enterClassroom("http://lessons.example/WebAPI/entry/domain/t/serial/861/username/Tom/usertype/0/confuserpwd/567890"));
        ActivityController<TkyActivity> tky = screen(TkyActivity.class);
        ShadowActivity.PermissionsRequest r = shadowOf(tky.get()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        tky.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        room = screen(OneToManyActivity.class);
        Activity act = (Activity) room.get();
        ClassroomToolsTest.waitFor(() -> com.zalnotra.room.RoomSession.isClassBegin && com.zalnotra.room.RoomSession.memberList.size() == 1);
        act.findViewById(com.zalnotra.R.id.cb_tool_case).performClick();
        ClassroomToolsTest.waitFor(() -> popup() != null && ClassroomToolsTest.shown(popup(), "lottery") != null);
        ClassroomToolsTest.shown(popup(), "lottery").performClick();
        View start = act.findViewById(com.zalnotra.R.id.iv_tools_start);
        ClassroomToolsTest.waitFor(() -> start != null && start.isShown() && com.zalnotra.ui.view.LotteryVideoView.isShowing());
        start.performClick();
        ClassroomToolsTest.waitFor(() -> hub.attributes("861").containsKey("videoDisk"));
        JSONObject sent = new JSONObject(new JSONObject(new String(hub.attributes("861").get("videoDisk"), StandardCharsets.UTF_8)).getString("data"));
        assertTrue(sent.getBoolean("isStart"));
        assertTrue(sent.getString("peerid"), sent.getString("peerid").equals("s1") || sent.getString("peerid").startsWith("tkAngle_"));
    }
}
