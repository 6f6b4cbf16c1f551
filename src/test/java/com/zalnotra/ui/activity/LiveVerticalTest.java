package com.zalnotra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.main.classroom.TkyActivity;
import com.main.classroom.UtilClassroom;
import com.main.classroom.UtilClassroomInit;
import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.vlive.TKVLiveWebViewActivity;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** The portrait live class (a cloud-live room) as a lesson's link enters it: TkyActivity, RoomClient, LiveVerticalActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveVerticalTest {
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
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lists lay out on the next frame
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private Intent started(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private <T extends Activity> T screen(Class<T> cls) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(cls, started(cls)).setup();
        screens.add(0, c);
        return c.get();
    }

    /** Opens the lesson's link, answers the permission prompt and returns the room screen RoomClient opens. */
    private <T extends Activity> T enter(String serial, Class<T> cls) throws Exception {
        assertTrue(UtilClassroom.getInstance().enterClassroom("http://lessons.example/WebAPI/entry/domain/t/serial/" + serial + "/username/Liv/usertype/2/pid/1007"));
        TkyActivity tky = screen(TkyActivity.class);
        ShadowActivity.PermissionsRequest r = shadowOf(tky).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        tky.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return screen(cls);
    }

    private static JsonObject room(int type) {
        JsonObject o = new JsonObject();
        o.addProperty("roomtype", type);
        return o;
    }

    /** The teacher's camera as the room announces it: a stream with the CDN addresses students pull it from. */
    static JsonObject pushStream(String url) {
        JsonObject s = new JsonObject(), pull = new JsonObject(), list = new JsonObject();
        s.addProperty("userid", RoomServer.TEACHER_ID);
        s.addProperty("extensionid", RoomServer.TEACHER_ID);
        pull.addProperty("rtmp", url);
        s.add("pullurl", pull);
        JsonArray a = new JsonArray();
        a.add(s);
        list.add("streamlist", a);
        return list;
    }

    @Test
    public void joinsShowsTheTeachersPulledStreamAndTheIntroductionInChat() throws Exception {
        JsonObject info = room(8);
        info.addProperty("liveintroduction", "Welcome to the live class");
        info.addProperty("adlinkurl", "http://127.0.0.1/questionnaire/901");
        hub.setInfo("901", info);
        hub.setConfig("901", "isShowImList", true);
        LiveVerticalActivity live = enter("901", LiveVerticalActivity.class);
        View root = live.findViewById(R.id.vRoomRootViewRl);
        waitFor(() -> texts(root).contains("Welcome to the live class"));
        assertTrue(texts(root).contains("ID:901"));

        hub.teacherJoin("901", "Teacher");
        hub.teacherPubMsg("901", "OnPushStream", "OnPushStream", pushStream("rtmp://cdn.example/live/901"), true);
        ViewGroup teacher = live.findViewById(R.id.vRoomTeacherVideoFl);
        waitFor(() -> teacher.getChildCount() == 1 && teacher.isShown());
        waitFor(() -> TxVideoViewCatchUtils.getmInstance().getRendererArrayList().containsKey(RoomServer.TEACHER_ID));
        hub.teacherChat("901", "Hello Liv");
        waitFor(() -> texts(root).contains("Hello Liv"));

        live.findViewById(R.id.vRoomLinkIv).performClick();
        Intent web = started(TKVLiveWebViewActivity.class);
        assertEquals("http://127.0.0.1/questionnaire/901", web.getStringExtra("url"));

        live.findViewById(R.id.vRoomCloseIv).performClick();
        waitFor(() -> !RoomSession.isInRoom && live.isFinishing());
    }
}
