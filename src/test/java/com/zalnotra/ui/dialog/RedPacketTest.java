/*
 * Tests the red packet dialogs against a RoomServer started on a free port. Clients join through
 * RoomClient with a map of settings. Packets are published, grabbed and queried by post, which
 * writes form bodies straight to the server's ClientAPI endpoints, standing in for the teacher or
 * other students. Each dialog is obtained through getInstance, set up with chained setters, then
 * shown on the activity's fragment manager. Every test ends by leaving the room, waiting for
 * RoomSession.isInRoom to drop, and stopping the server.
 */
package com.zalnotra.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubserver.RoomServer;

/** A student in the room opens the red packet the teacher sent and sees who got what. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class RedPacketTest {
    private static JsonObject post(RoomServer server, String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.hostAndPort() + "/ClientAPI/" + api).openConnection();
        c.setDoOutput(true);
        // Try-with-resources closes the body stream before the response is read.
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Student s1 enters the room of that serial, where the teacher is, and waits until in it. */
    private static FragmentActivity enterAsStudent(RoomServer server, String serial) throws Exception {
        // A static flag, so once set it stays set for every later test in the same JVM.
        AsyncHttpUrlConnection.plainHttp = true;
        // Permissions are granted on the shadow application before the join, so the join finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("host", "127.0.0.1");
        // The port is the part after the colon, since start(0) lets the server pick a free one.
        map.put("port", server.hostAndPort().split(":")[1]);
        map.put("serial", serial);
        map.put("userrole", 2);
        map.put("nickname", "Stu");
        map.put("userid", "s1");
        // The teacher joins on the hub before the student enters, so the room already has the
        // sender the dialog's title names.
        RoomServer.hub().teacherJoin(serial, "Teacher");
        RoomClient.getInstance().joinRoom(act, map);
        waitFor(() -> RoomSession.isInRoom);
        return act;
    }

    @Test
    public void studentOpensTheTeachersRedPacket() throws Exception {
        RoomServer server = RoomServer.start(0);
        FragmentActivity act = enterAsStudent(server, "2001");

        // Publishes three packets of 5 each; the reply's data carries the packetId that every
        // later call uses.
        String id = post(server, "publishRedPacket", "serial=2001&type=0&packetNum=3&eachNum=5&blessing=Well+done")
                .getAsJsonObject("data").get("packetId").getAsString();
        // s2 grabs a share through the API first, so s1's open later finds two records.
        post(server, "grabRedPacket", "serial=2001&packetId=" + id + "&userId=s2&nickname=Other");

        // A one-element array lets the listener lambda store the callback's arguments.
        String[] told = new String[1];
        TkLiveRedPacketDialog dialog = TkLiveRedPacketDialog.getInstance().setRedUser("Teacher").setRedUserRole(0)
                .setRedpacketId(id).setBlessing("Well done").onOpenDetail(false);
        dialog.setOnCallBackListener((packetId, state) -> told[0] = packetId + ":" + state);
        dialog.show(act.getSupportFragmentManager(), "redpacket");
        waitFor(() -> dialog.getView() != null);
        View v = dialog.getView();
        assertEquals("Well done", ((TextView) v.findViewById(R.id.tk_redpacket_blessing)).getText().toString());
        // Checked with contains, as the title holds more than the sender's name.
        assertTrue(((TextView) v.findViewById(R.id.tk_redpacket_title)).getText().toString().contains("Teacher Teacher"));
        // Before opening, the open layout is what shows.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tk_rl_open_redpacket).getVisibility());

        v.findViewById(R.id.tk_open_redpacket).performClick();
        RecyclerView records = v.findViewById(R.id.tk_list_redpacket);
        // Two records: s2's grab and s1's own open.
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        // s1's share equals the eachNum of 5 it was published with.
        assertEquals("5", ((TextView) v.findViewById(R.id.tk_number_redpacket)).getText().toString());
        assertEquals(act.getString(R.string.redpacket_piece), ((TextView) v.findViewById(R.id.tk_redpacket_state)).getText().toString());
        // After a successful open the listener gets the packet id and state 1.
        assertEquals(id + ":1", told[0]);
        // Only the teacher and s1 are in the room; s2 grabbed through the API without joining.
        assertEquals(2, RoomServer.hub().users("2001").size());

        dialog.dismiss();
        // a packet the room does not have: the open fails and the dialog closes instead of spinning on
        dialog.setRedpacketId("rp-gone").show(act.getSupportFragmentManager(), "redpacket");
        waitFor(() -> dialog.getView() != null && dialog.getView() != v);
        dialog.getView().findViewById(R.id.tk_open_redpacket).performClick();
        // isAdded turning false shows the failed open closed the dialog.
        waitFor(() -> !dialog.isAdded());
        TKRoomManager.getInstance().leaveRoom();
        waitFor(() -> !RoomSession.isInRoom);
        server.stop();
    }

    @Test
    public void aPacketClosedBeforeItsAnswerComesStillTakesTheShare() throws Exception {
        RoomServer server = RoomServer.start(0);
        FragmentActivity act = enterAsStudent(server, "2003");
        String id = post(server, "publishRedPacket", "serial=2003&type=0&packetNum=3&eachNum=5&blessing=Well+done")
                .getAsJsonObject("data").get("packetId").getAsString();

        // opened as the chat's row opens it (no listener), then closed before the answer comes
        TkLiveRedPacketDialog dialog = TkLiveRedPacketDialog.getInstance().setRedUser("Teacher").setRedUserRole(0)
                .setRedpacketId(id).setBlessing("Well done").onOpenDetail(false);
        // No listener is set, as the chat row opens it this way.
        dialog.setOnCallBackListener(null);
        dialog.show(act.getSupportFragmentManager(), "redpacket");
        waitFor(() -> dialog.getView() != null);
        View v = dialog.getView();
        v.findViewById(R.id.tk_open_redpacket).performClick();
        // Dismissed straight after the tap, before the server's answer arrives.
        dialog.dismiss();
        RecyclerView records = v.findViewById(R.id.tk_list_redpacket);
        // v still references the old views, so the late answer's update is seen on them: one
        // record, s1's own.
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertFalse(dialog.isAdded());
        assertEquals(act.getString(R.string.redpacket_piece), ((TextView) v.findViewById(R.id.tk_redpacket_state)).getText().toString());

        TKRoomManager.getInstance().leaveRoom();
        waitFor(() -> !RoomSession.isInRoom);
        server.stop();
    }

    @Test
    public void teacherSendsAtMostOnePacketAStudent() throws Exception {
        RoomServer server = RoomServer.start(0);
        AsyncHttpUrlConnection.plainHttp = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("host", "127.0.0.1");
        map.put("port", server.hostAndPort().split(":")[1]);
        map.put("serial", "2002");
        // Role 0 with a password joins as the teacher, unlike the student joins above.
        map.put("userrole", 0);
        map.put("password", "567890");
        map.put("nickname", "Tea");
        map.put("userid", "t1");
        RoomClient.getInstance().joinRoom(act, map);
        waitFor(() -> RoomSession.isInRoom);
        for (String s : new String[]{"s7", "s8"}) {
            // Two students join through the joinroom API, each with a URL-encoded user JSON whose
            // role is 2.
            post(server, "joinroom", "serial=2002&user=" + java.net.URLEncoder.encode(
                    "{\"id\":\"" + s + "\",\"properties\":{\"nickname\":\"" + s + "\",\"role\":2}}", "UTF-8"));
        }
        // memberList counts the two students, which is the cap the send dialog applies.
        waitFor(() -> RoomSession.memberList.size() == 2);

        SendRedPacketsDialog dialog = SendRedPacketsDialog.getInstance();
        dialog.showDialog(act.getSupportFragmentManager(), "send");
        waitFor(() -> dialog.getView() != null);
        View v = dialog.getView();
        ((android.widget.EditText) v.findViewById(R.id.et_packets_num)).setText("5");
        // Typing 5 is cut back to 2, the number of students in the room.
        assertEquals("no more packets than students", "2", ((android.widget.EditText) v.findViewById(R.id.et_packets_num)).getText().toString());
        ((android.widget.EditText) v.findViewById(R.id.et_packets_per_num)).setText("10");
        ((android.widget.EditText) v.findViewById(R.id.et_packets_desc)).setText("Good work");
        v.findViewById(R.id.tv_send).performClick();
        JsonObject[] detail = new JsonObject[1];
        // Polls the detail until result is 0; before the send reaches the server the reply is an
        // error or throws, both read as not ready. It assumes the fresh server names its first
        // packet rp-1.
        waitFor(() -> {
            try {
                detail[0] = post(server, "getRedPacketDetail", "serial=2002&packetId=rp-1&userId=t1");
                return detail[0].get("result").getAsInt() == 0;
            } catch (Exception e) {
                return false;
            }
        });
        JsonObject d = detail[0].getAsJsonObject("data");
        assertEquals(2, d.get("sumNum").getAsInt());
        // With the count capped at 2 and 10 per packet, the total is 2 × 10 = 20.
        assertEquals(20, d.get("totalAmount").getAsInt());
        // The send dialog closes itself after sending.
        waitFor(() -> !dialog.isAdded());

        TKRoomManager.getInstance().leaveRoom();
        waitFor(() -> !RoomSession.isInRoom);
        server.stop();
    }
}
