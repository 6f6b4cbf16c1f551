/*
 * Joins a room as student s1 through RoomClient against a local RoomServer whose teacher already
 * has primaryColor #FF0000. It then calls setUserPenColor first for the teacher and then for
 * itself. The teacher's properties are left untouched. The client's own user gets #2F80ED, and
 * that colour also reaches the server's user record.
 */
package com.zalnotra.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** Pen colours: one's own client gives oneself the first colour no one else in the room has. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetRoomInforTest {
    @Test
    public void ownUserTakesTheFirstFreeColour() throws Exception {
        RoomServer server = RoomServer.start(0);
        // plainHttp is set so AsyncHttpUrlConnection talks plain HTTP to the local server.
        AsyncHttpUrlConnection.plainHttp = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RoomServer.hub().teacherJoin("951", "Teacher");
        RoomServer.hub().teacherSetProperty("951", RoomServer.TEACHER_ID, "primaryColor", new JsonPrimitive("#FF0000"));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("host", TalkHost.to(server));
        map.put("serial", "951");
        map.put("userrole", 2);
        map.put("nickname", "Stu");
        map.put("userid", "s1");
        RoomClient.getInstance().joinRoom(act, map);
        // One member here is the teacher, the only other user in room 951.
        waitFor(() -> RoomSession.isInRoom && RoomSession.memberList.size() == 1);
        // another's colour is theirs to take: nothing changes for the teacher
        RoomSession.memberList.get(0).getProperties().remove("primaryColor");
        SetRoomInfor.getInstance().setUserPenColor(act, RoomSession.memberList.get(0));
        assertTrue(!RoomSession.memberList.get(0).getProperties().containsKey("primaryColor"));
        // With #FF0000 taken by the teacher again, the first colour free for oneself is #2F80ED.
        RoomSession.memberList.get(0).getProperties().put("primaryColor", "#FF0000");
        SetRoomInfor.getInstance().setUserPenColor(act, TKRoomManager.getInstance().getMySelf());
        assertEquals("#2F80ED", TKRoomManager.getInstance().getMySelf().getProperties().get("primaryColor"));
        // The server keeps properties as JSON, so the stored string is compared together with its
        // quotes.
        waitFor(() -> "\"#2F80ED\"".equals(String.valueOf(RoomServer.hub().users("951").get("s1").getAsJsonObject("properties").get("primaryColor"))));
        // Leaving and idling the main looper lets the leave finish before the server stops.
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
