/*
 * Feeds RoomSession.onMessageReceived two chat messages with a null sender. One comes from the
 * teacher's id and one from an id with no user in the room. The test checks that only the first is
 * added to the shared chatList, under the teacher's nickname.
 */
package com.zalnotra.room;

import static org.junit.Assert.assertEquals;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;
import stubserver.RoomServer;

/** A chat message told without its sender: the room's user of its fromID sends it; one of no user in the room is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomSessionChatTest {
    private Classroom cls;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() {
        cls.close();
    }

    @Test
    public void theSenderIsFoundByItsFromId() throws Exception {
        cls.hub.createRoom("7112", "Class 7112", 3, "", "567890");
        cls.hub.teacherJoin("7112", "Teacher");
        Activity room = cls.enter("7112", Classroom.AMY, OneToManyActivity.class);
        // The teacher must be in memberList before the messages arrive, or the first one would
        // find no sender either.
        waitFor(() -> RoomSession.memberList.size() == 1);
        // chatList is static and may already hold entries, so the count starts from its size
        // before the two messages.
        int before = RoomSession.chatList.size();
        RoomSession.getInstance().onMessageReceived(room, null, new JSONObject().put("fromID", RoomServer.TEACHER_ID).put("toID", "__all").put("msg", "Hello").put("ts", 1700000000));
        RoomSession.getInstance().onMessageReceived(room, null, new JSONObject().put("fromID", "gone-1").put("toID", "__all").put("msg", "Lost").put("ts", 1700000000));
        // Exactly one new entry shows that the message from gone-1 was dropped.
        waitFor(() -> RoomSession.chatList.size() == before + 1);
        assertEquals("Teacher", RoomSession.chatList.get(before).getUser().getNickName());
        assertEquals("Hello", RoomSession.chatList.get(before).getMessage());
    }
}
