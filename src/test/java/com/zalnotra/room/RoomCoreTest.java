package com.zalnotra.room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.google.gson.JsonPrimitive;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.RoomServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class RoomCoreTest {
    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(" | ");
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

    @Test
    public void joinAndSignals() throws Exception {
        RoomServer server = RoomServer.start(0);
        AsyncHttpUrlConnection.plainHttp = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("host", server.hostAndPort());
        map.put("port", 443);
        map.put("serial", "1001");
        map.put("userrole", 2);
        map.put("nickname", "Stu");
        map.put("userid", "s1");
        RoomServer.hub().teacherJoin("1001", "Teacher");
        RoomServer.hub().beginClass("1001");
        RoomClient.getInstance().joinRoom(act, map);
        waitFor(() -> RoomSession.isInRoom);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OneToOneActivity.class.getName(), next.getComponent().getClassName());
        OneToOneActivity room = Robolectric.buildActivity(OneToOneActivity.class, next).setup().get();
        waitFor(() -> RoomSession.isClassBegin);
        waitFor(() -> RoomSession.memberList.size() == 1);
        View root = room.findViewById(android.R.id.content);
        assertTrue(RoomServer.hub().users("1001").containsKey("s1"));
        RoomServer.hub().teacherChat("1001", "hello class");
        waitFor(() -> texts(root).contains("Teacher: hello class"));
        ((EditText) room.findViewById(com.zalnotra.R.id.tk_room_chat_input)).setText("hi teacher");
        button(root, "Send").performClick();
        waitFor(() -> texts(root).contains("Stu: hi teacher"));
        button(root, "Raise hand").performClick();
        waitFor(() -> TKRoomManager.getInstance().getMySelf().isRaiseHand());
        waitFor(() -> "true".equals(String.valueOf(RoomServer.hub().users("1001").get("s1").getAsJsonObject("properties").get("raisehand"))));
        JsonObject page = new JsonObject();
        JsonObject file = new JsonObject();
        file.addProperty("currpage", 3);
        page.add("filedata", file);
        RoomServer.hub().teacherPubMsg("1001", "ShowPage", "DocumentFilePage_ShowPage", page, true);
        waitFor(() -> texts(root).contains("Page 3"));
        RoomServer.hub().teacherSetProperty("1001", "s1", "publishstate", new JsonPrimitive(3));
        waitFor(() -> TKRoomManager.getInstance().getMySelf().getPublishState() == 3);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().simulateConnectionLost(true);
        waitFor(() -> texts(root).contains("Connection lost"));
        com.tencent.imsdk.v2.V2TIMManager.getInstance().simulateConnectionLost(false);
        waitFor(() -> texts(root).contains("Class in progress"));
        waitFor(() -> RoomSession.memberList.size() == 1);
        RoomServer.hub().endClass("1001");
        waitFor(() -> !RoomSession.isClassBegin);
        RoomServer.hub().teacherLeave("1001");
        waitFor(() -> RoomSession.memberList.isEmpty());
        button(root, "Leave").performClick();
        waitFor(() -> !RoomSession.isInRoom);
        waitFor(() -> !RoomServer.hub().users("1001").containsKey("s1"));
        Map<String, Object> pb = new HashMap<>();
        pb.put("host", server.hostAndPort());
        pb.put("serial", "1001");
        pb.put("path", server.hostAndPort() + ":8081/rec/1");
        pb.put("recordtitle", "Lesson 1");
        pb.put("isPlayBack", "1");
        RoomClient.getInstance().joinPlayBackRoom(act, pb);
        waitFor(() -> RoomSession.isInRoom);
        assertEquals(-1, TKRoomManager.getInstance().getMySelf().getRole());
        assertTrue(RoomServer.hub().users("1001").isEmpty());
        server.stop();
    }
}
