package com.velmeren.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** The rules of room state: who is in the list, what a property change does, which signal reaches whom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomStateRulesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a new server.
     */
    private RoomServer server;
    /**
     * The hub acts as the other side of the room: signal sends through it, and the tests script
     * the teacher with it.
     */
    private final RoomServer.Hub hub = RoomServer.hub();
    /**
     * The order of entries matters: one test compares the whole list against an expected sequence.
     */
    private final List<String> events = new ArrayList<>();

    /** Writes down each event and hands it on to RoomClient, which keeps RoomSession. */
    private final RoomObserver recorder = new RoomObserver() {
        // Only the callbacks that call c change session state; lost, error, info, chat and kicked
        // are only recorded.
        private final RoomClient c = RoomClient.getInstance();
        public void onRoomJoin() { events.add("join"); c.onRoomJoin(); }
        public void onRoomLeave() { events.add("leave"); c.onRoomLeave(); }
        public void onConnectionLost() { events.add("lost"); }
        public void onError(int code, String msg) { events.add("error:" + code); }
        public void onInfo(int type, String msg) { events.add("info:" + type); }
        public void onUserJoined(RoomUser u, boolean inList) { events.add("in:" + u.getPeerId()); c.onUserJoined(u, inList); }
        public void onUserLeft(RoomUser u) { events.add("out:" + u.getPeerId()); c.onUserLeft(u); }
        public void onUserPropertyChanged(RoomUser u, Map<String, Object> ch, String from) { events.add("prop:" + u.getPeerId() + ch.keySet()); c.onUserPropertyChanged(u, ch, from); }
        // The ":saved" suffix marks a signal delivered from the room's stored list, which the
        // late-joiner test looks for.
        public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String from) { events.add("pub:" + name + (inList ? ":saved" : "")); c.onRemotePubMsg(id, name, ts, data, inList, from); }
        public void onRemoteDelMsg(String id, String name, boolean inList, long ts, String from) { events.add("del:" + name); c.onRemoteDelMsg(id, name, inList, ts, from); }
        public void onMessageReceived(RoomUser from, JSONObject m) { events.add("chat:" + m.optString("msg")); }
        public void onKickedOut(int reason) { events.add("kicked"); }
    };

    @Before
    public void setUp() {
        server = RoomServer.start(0);
        AsyncHttpUrlConnection.plainHttp = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Idling after leaving runs the callbacks the leave posted before the server goes away.
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void join(String serial, String peerId) throws Exception {
        // Clearing first means a second join in the same test sees only its own events.
        events.clear();
        // A bare activity is enough to serve as the context that joinRoom takes.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("host", TalkHost.to(server));
        map.put("serial", serial);
        map.put("userrole", 2);
        map.put("nickname", peerId);
        map.put("userid", peerId);
        RoomClient.getInstance().joinRoom(act, map);
        TKRoomManager.getInstance().registerRoomObserver(recorder);
        // The test polls until the recorder has seen the room join, so the steps after it run
        // inside the room.
        waitFor(() -> events.contains("join"));
    }

    /** A signal as another participant's connection sends it. */
    private void signal(String serial, String from, String event, String toId, String name) {
        // The name fills name, id and msg alike, so the recorded event is the name; for example,
        // sendMessage "privateToMe" records "chat:privateToMe".
        JsonObject msg = new JsonObject();
        msg.addProperty("name", name);
        msg.addProperty("id", name);
        msg.addProperty("toID", toId);
        msg.addProperty("msg", name);
        msg.addProperty("fromID", from);
        // A fresh uuid keeps each message distinct from the others.
        msg.addProperty("uuid", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.addProperty("msgType", event);
        o.add("msg", msg);
        hub.send(serial, from, true, o.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void signalsReachOnlyThoseTheyAreFor() throws Exception {
        join("901", "s1");
        // Addressed to s2, so s1, the joined user, must not record it.
        signal("901", "t", "pubMsg", "s2", "toOther");
        signal("901", "t", "pubMsg", "s1", "toMe");
        signal("901", "t", "pubMsg", "__allExceptAuditor", "toAllButPatrols");
        signal("901", "t", "pubMsg", "__allSuperUsers", "toTeachers");
        signal("901", "t", "sendMessage", "s2", "privateToOther");
        signal("901", "t", "sendMessage", "s1", "privateToMe");
        // Sent to all except the sender, so it must not come back; the "__all" message after it
        // must come back.
        TKRoomManager.getInstance().pubMsg("mine", "mine", "__allExceptSender", null, false, null, null);
        TKRoomManager.getInstance().pubMsg("mineToAll", "mineToAll", "__all", null, false, null, null);
        waitFor(() -> events.contains("pub:mineToAll"));
        // This reads as (not pub and not chat) or pub:UpdateTime, so only pub and chat events
        // stay, minus the room-time ones.
        events.removeIf(e -> !e.startsWith("pub:") && !e.startsWith("chat:") || e.startsWith("pub:UpdateTime")); // the room's time, to each who enters
        // The messages for s2 and for superusers are dropped, and the rest keep their sending
        // order.
        assertEquals(List.of("pub:toMe", "pub:toAllButPatrols", "chat:privateToMe", "pub:mineToAll"), events);
    }

    @Test
    public void userListFollowsJoinsLeavesAndReconnection() throws Exception {
        hub.teacherJoin("902", "Teacher");
        join("902", "s1");
        waitFor(() -> events.contains("in:" + RoomServer.TEACHER_ID));
        // Only the teacher is listed; the user's own join does not add itself.
        assertEquals(1, RoomSession.memberList.size());
        // one's own arrival, seen again, does not put oneself in the list
        signal("902", "t", "participantJoined", "__all", "s1");
        // the teacher leaves while the connection is down: on reconnecting the list drops them
        V2TIMManager.getInstance().simulateConnectionLost(true);
        waitFor(() -> events.contains("lost"));
        // A message published while the connection is marked lost still comes back to the
        // recorder.
        TKRoomManager.getInstance().pubMsg("whileLost", "whileLost", "__all", null, false, null, null);
        waitFor(() -> events.contains("pub:whileLost"));
        hub.teacherLeave("902");
        V2TIMManager.getInstance().simulateConnectionLost(false);
        // the leave can come before the reconnection, which waits for the joinroom answer
        waitFor(() -> events.contains("out:" + RoomServer.TEACHER_ID) && events.contains("info:1502"));
        // After reconnecting, the teacher who left while the connection was down is gone from the
        // list.
        assertTrue(RoomSession.memberList.isEmpty());
        // Exactly one arrival was recorded: the replayed own join and the reconnection each added
        // none.
        assertEquals(1, events.stream().filter(e -> e.startsWith("in:")).count());
        // a signal sent while down does not stop those sent after reconnecting
        TKRoomManager.getInstance().pubMsg("afterBack", "afterBack", "__all", null, false, null, null);
        waitFor(() -> events.contains("pub:afterBack"));
    }

    @Test
    public void propertyChangesUpdateTheUserAndTheStage() throws Exception {
        hub.teacherJoin("903", "Teacher");
        join("903", "s1");
        waitFor(() -> RoomSession.memberList.size() == 1);
        // A property set on a user who is not in the room must produce no event.
        hub.teacherSetProperty("903", "nobody", "raisehand", new JsonPrimitive(true));
        hub.teacherSetProperty("903", "s1", "publishstate", new JsonPrimitive(3));
        waitFor(() -> events.contains("prop:s1[publishstate]"));
        // Publish state 3 reaches the local user and puts s1 into RoomSession.publishState.
        assertEquals(3, TKRoomManager.getInstance().getMySelf().getPublishState());
        assertTrue(RoomSession.publishState.contains("s1"));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("prop:nobody")));
        // A return of 0 here comes before both the local user and the hub's stored properties show
        // the raised hand.
        assertEquals(0, TKRoomManager.getInstance().changeUserProperty("s1", "__all", "raisehand", true));
        waitFor(() -> TKRoomManager.getInstance().getMySelf().isRaiseHand());
        waitFor(() -> "true".equals(String.valueOf(hub.users("903").get("s1").getAsJsonObject("properties").get("raisehand"))));
        hub.teacherSetProperty("903", "s1", "publishstate", new JsonPrimitive(0));
        // Setting publish state back to 0 removes s1 from the set.
        waitFor(() -> !RoomSession.publishState.contains("s1"));
    }

    @Test
    public void savedSignalsReachLateJoinersUntilTheClassEnds() throws Exception {
        hub.teacherJoin("904", "Teacher");
        hub.beginClass("904");
        hub.teacherShowPage("904", "d1", 2, 3);
        hub.teacherChat("904", "said before");
        join("904", "s1");
        // Signals saved before joining are replayed with the saved flag; the chat sent before
        // joining is not.
        waitFor(() -> events.contains("pub:ShowPage:saved"));
        assertTrue(events.contains("pub:ClassBegin:saved"));
        assertTrue(RoomSession.isClassBegin);
        assertFalse(events.contains("chat:said before"));
        // After leaving and the class ending, a new join gets no saved signals except the room
        // time, and class-begin reads false.
        TKRoomManager.getInstance().leaveRoom();
        hub.endClass("904");
        join("904", "s1");
        waitFor(() -> events.contains("in:" + RoomServer.TEACHER_ID));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("pub:") && !e.startsWith("pub:UpdateTime")));
        assertFalse(RoomSession.isClassBegin);
    }

    @Test
    public void aUsersPropertiesTextIsParsed() {
        // The properties value is JSON text inside the JSON; parseJson decodes it, giving nickname
        // Ann and role 2.
        RoomUser u = new RoomUser().parseJson("{\"id\":\"s1\",\"properties\":\"{\\\"nickname\\\":\\\"Ann\\\",\\\"role\\\":2}\"}");
        assertEquals("Ann", u.getNickName());
        assertEquals(2, u.getRole());
        RoomUser bare = new RoomUser(Map.of("id", "s2")); // a user without properties text takes its state
        bare.setPublishState(3);
        // Publish state 3 on a user built from a plain map makes audioStatus read 1.
        assertEquals(1, bare.audioStatus());
    }

    @Test
    public void aUsersSettersKeepItsPropertiesInStep() throws Exception {
        RoomUser u = new RoomUser(new JSONObject("{\"id\":\"s1\",\"properties\":{\"raisehand\":true}}"));
        u.setRaiseHand(false); // the hand put down, as the raise-hand list reads it
        // The setter writes through into the properties map, so list code that reads properties
        // sees false.
        assertEquals(false, u.getProperties().get("raisehand"));
        u.setEnableDualStream(false);
        // Dual stream is stored as the number 0 rather than as false.
        assertEquals(0, u.getProperties().get("tk_enabledualstream"));
        u.setVideoPublished("cam2", 1);
        // clearVideoPublished resets the cam2 entry to 0.
        u.clearVideoPublished();
        assertEquals(0, u.getVideoPublished("cam2"));
        u.setVideoPublished("", 1);
        // clearPublished resets the entry under the empty device name as well.
        u.clearPublished();
        assertEquals(0, u.getVideoPublished(""));
    }
}
