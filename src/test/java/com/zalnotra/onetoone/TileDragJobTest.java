/*
 * Runs OneToOneActivity against the stub classroom in both roles. As teacher, synthetic touch
 * events drag the student's video tile, and the test reads back the videoDraghandle attribute the
 * client wrote to the hub. As student Amy, the hub publishes videoDraghandle and VideoChangeSize
 * messages, and the test checks the tile's layout params as it is moved, zoomed and put back. Each
 * test gets a fresh Classroom in setUp and closes it in tearDown.
 */
package com.zalnotra.onetoone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.VideoItem;
import com.zalnotra.ui.holder.VideoState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The one-to-one teacher drags a video tile out onto the whiteboard; the student's screen moves (and zooms) it the same way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileDragJobTest {
    /**
     * The hub is the server side of cls, kept in its own field so tests can script the room and
     * read its attributes.
     */
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        cls.close();
    }

    @Test
    public void theTeacherDragsTheStudentsTile() throws Exception {
        // The student exists with publishstate 3 before the teacher enters, so the student tile
        // can be bound to s1 once class begins.
        cls.student("7610", "s1");
        hub.teacherSetProperty("7610", "s1", "publishstate", new JsonPrimitive(3));
        OneToOneActivity room = cls.enter("7610", Classroom.TEACHER, OneToOneActivity.class);
        hub.beginClass("7610");
        // Only when class has begun and the tile is bound to s1 is there a tile worth dragging.
        waitFor(() -> RoomSession.isClassBegin && "s1".equals(room.studentVideoItem.peerid));
        View tile = room.studentVideoItem.parent;
        // x, y is the tile's centre from its left, top, width and height; five moves of 30 px each
        // end 150 px to the left.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        touch(tile, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // held a moment before it moves
        for (int i = 1; i <= 5; i++) touch(tile, MotionEvent.ACTION_MOVE, x - i * 30, y);
        touch(tile, MotionEvent.ACTION_UP, x - 150, y);

        assertEquals(VideoState.Move, room.studentVideoItem.videoState);
        waitFor(() -> hub.attributes("7610").containsKey("videoDraghandle"));
        // The attribute is UTF-8 JSON whose data field is itself a JSON string, so it is parsed
        // twice to reach s1's style.
        JSONObject sent = new JSONObject(new String(hub.attributes("7610").get("videoDraghandle"), StandardCharsets.UTF_8));
        JSONObject style = new JSONObject(sent.getString("data")).getJSONObject("otherVideoStyle").getJSONObject("s1");
        assertTrue(style.getBoolean("isDrag"));
        // percentLeft is a share of the free width, so a tile moved out of its place lies strictly
        // between 0 and 1; the style text is the failure message.
        assertTrue(style.toString(), style.getDouble("percentLeft") > 0 && style.getDouble("percentLeft") < 1);
    }

    @Test
    public void theStudentsTileFollowsTheTeachersDrag() throws Exception {
        hub.teacherJoin("7611", "Teacher");
        OneToOneActivity room = cls.enter("7611", Classroom.AMY, OneToOneActivity.class);
        // One member means the teacher is the only other user; the test then addresses every drag
        // and zoom to peer 1001.
        waitFor(() -> RoomSession.memberList.size() == 1 && "1001".equals(room.studentVideoItem.peerid));
        drag("7611", "1001", true, 0.5, 0.25);
        VideoItem item = room.studentVideoItem;
        waitFor(() -> item.videoState == VideoState.Move);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
        // Free width is the root's width less the surface video, three allMargin gaps and the tile
        // itself. For example, 400 px free at 0.5 gives leftMargin 200, and (int) truncation is
        // what the test expects. The top margin uses the whiteboard container's height less the
        // tile's height in the same way.
        int freeWidth = room.mRootHolder.tk_rel_parent.getWidth() - room.surfaceVideoWidth - 3 * TKBaseActivity.allMargin - lp.width;
        assertEquals((int) (freeWidth * 0.5f), lp.leftMargin);
        assertEquals((int) ((room.mRootHolder.rel_wb_container.getHeight() - lp.height) * 0.25f), lp.topMargin);

        JsonObject scale = new JsonObject(), sizes = new JsonObject(), data = new JsonObject();
        scale.addProperty("scale", 1.5);
        sizes.add("1001", scale);
        data.add("ScaleVideoData", sizes);
        hub.teacherPubMsg("7611", "VideoChangeSize", "VideoChangeSize", data, true); // zoomed to one and a half
        // The zoom is seen when the tile's width becomes printWidth times 1.5, truncated to an
        // int.
        waitFor(() -> item.parent.getLayoutParams().width == (int) (room.printWidth * 1.5));

        drag("7611", "1001", false, 0, 0); // put back in its place
        // isDrag false returns the tile to VideoState.defult, with its leftMargin back at wid
        // minus surfaceVideoWidth.
        waitFor(() -> item.videoState == VideoState.defult);
        assertEquals(room.wid - room.surfaceVideoWidth, ((RelativeLayout.LayoutParams) item.parent.getLayoutParams()).leftMargin);
    }

    /**
     * Sends one MotionEvent stamped with the current uptime as both down time and event time. It
     * then runs the main looper 20 ms so that posted handlers and timers fire between events.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The teacher's app moves a tile (its share of the free width and height) or puts it back. */
    private void drag(String serial, String peerId, boolean isDrag, double left, double top) {
        // Builds otherVideoStyle keyed by peer id, the same shape the teacher test reads back from
        // the hub, and publishes it under videoDraghandle.
        JsonObject style = new JsonObject(), styles = new JsonObject(), data = new JsonObject();
        style.addProperty("isDrag", isDrag);
        style.addProperty("percentLeft", left);
        style.addProperty("percentTop", top);
        styles.add(peerId, style);
        data.add("otherVideoStyle", styles);
        hub.teacherPubMsg(serial, "videoDraghandle", "videoDraghandle", data, true);
    }
}
