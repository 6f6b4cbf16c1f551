package com.main.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talmeno.fragment.WBFragment;
import com.talmeno.fragment.WhiteboardPage;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** The live classroom as a lesson's link enters it: UtilClassroom, TkyActivity, the room screen, the room server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TkyClassroomTest {
    private RoomServer server;
    private Application app;
    private final RoomServer.Hub hub = RoomServer.hub();
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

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
    public void tearDown() throws Exception {
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        for (org.robolectric.android.controller.ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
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

    static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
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
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, started(cls)).setup();
        screens.add(0, c);
        return c.get();
    }

    /** Opens the link as the lesson page does and answers the permission prompt; returns TkyActivity. */
    private TkyActivity open(String url) throws Exception {
        assertTrue(UtilClassroom.getInstance().enterClassroom(url));
        TkyActivity tky = screen(TkyActivity.class);
        ShadowActivity.PermissionsRequest r = shadowOf(tky).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        tky.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return tky;
    }

    private OneToOneActivity enter(String serial) throws Exception {
        open("http://lessons.example/WebAPI/entry/domain/t/serial/" + serial + "/username/Amy/usertype/2/pid/1001");
        return screen(OneToOneActivity.class);
    }

    private static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void joinShowsOwnAndTeacherTiles() throws Exception {
        hub.teacherJoin("801", "Teacher");
        OneToOneActivity room = enter("801");
        waitFor(() -> "Teacher".contentEquals(room.teacherItem.txt_name.getText()) && "amy".contentEquals(room.studentVideoItem.txt_name.getText()));
        assertTrue(room.teacherItem.parent.isShown() && room.studentVideoItem.parent.isShown());
        assertTrue(hub.users("801").containsKey("1001"));
        assertEquals(1, RoomSession.memberList.size());
    }

    @Test
    public void teacherBeginsAndEndsClass() throws Exception {
        OneToOneActivity room = enter("802");
        hub.teacherJoin("802", "Teacher");
        waitFor(() -> texts(root(room)).contains("Waiting for the class to begin"));
        hub.beginClass("802");
        waitFor(() -> texts(root(room)).contains("Class in progress"));
        assertEquals("Class started", ShadowToast.getTextOfLatestToast());
        hub.endClass("802");
        waitFor(() -> texts(root(room)).contains("Waiting for the class to begin"));
        assertFalse(RoomSession.isClassBegin);
    }

    @Test
    public void whiteboardShowsAndTurnsTheTeachersPages() throws Exception {
        hub.teacherJoin("803", "Teacher");
        hub.beginClass("803");
        hub.teacherShowPage("803", "doc9", 2, 5);
        OneToOneActivity room = enter("803");
        WBFragment board = WhiteBoradConfig.getsInstance().getWbFragment();
        assertNotNull(board);
        // the page shown before joining is kept until the whiteboard page has loaded, then shown
        waitFor(() -> board.getLoadDoc() != null && board.getLoadDoc().getCurrentPage() == 2);
        assertEquals("doc9", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
        hub.teacherShowPage("803", "doc9", 3, 5);
        waitFor(() -> board.getLoadDoc().getCurrentPage() == 3 && texts(root(room)).contains("3 / 5"));
        assertEquals(5, WhiteBoradManager.getInstance().getCurrentFileDoc().getPagenum());
    }

    @Test
    public void chatGoesBothWays() throws Exception {
        hub.teacherJoin("804", "Teacher");
        OneToOneActivity room = enter("804");
        waitFor(() -> RoomSession.memberList.size() == 1);
        hub.teacherChat("804", "hello class");
        waitFor(() -> texts(root(room)).contains("Teacher:  | hello class"));
        ((EditText) room.findViewById(com.zalnotra.R.id.tk_room_chat_input)).setText("hi teacher");
        button(root(room), "Send").performClick();
        waitFor(() -> texts(root(room)).contains("amy:  | hi teacher"));
    }

    @Test
    public void raiseHandReachesTheRoom() throws Exception {
        hub.teacherJoin("805", "Teacher");
        hub.beginClass("805");
        OneToOneActivity room = enter("805");
        waitFor(() -> RoomSession.isClassBegin && room.titleBarView.rl_hand_up.isShown() && texts(root(room)).contains("Raise hand"));
        room.titleBarView.rl_hand_up.performClick();
        waitFor(() -> texts(root(room)).contains("Put hand down"));
        waitFor(() -> "true".equals(String.valueOf(hub.users("805").get("1001").getAsJsonObject("properties").get("raisehand"))));
    }

    @Test
    public void connectionLostAndRegained() throws Exception {
        hub.teacherJoin("806", "Teacher");
        hub.beginClass("806");
        OneToOneActivity room = enter("806");
        waitFor(() -> texts(root(room)).contains("Class in progress"));
        V2TIMManager.getInstance().simulateConnectionLost(true);
        waitFor(() -> texts(root(room)).contains("Connection lost"));
        hub.teacherChat("806", "while away");
        V2TIMManager.getInstance().simulateConnectionLost(false);
        waitFor(() -> texts(root(room)).contains("Class in progress"));
        assertEquals(1, RoomSession.memberList.size());
        assertTrue(hub.users("806").containsKey("1001"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        hub.createRoom("808", "Locked", 0, "999", "567890");
        open("http://lessons.example/WebAPI/entry/domain/t/serial/808/username/Amy/usertype/2/pid/1001");
        waitFor(() -> "Checkmeeting error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(RoomSession.isInRoom);
    }
}
