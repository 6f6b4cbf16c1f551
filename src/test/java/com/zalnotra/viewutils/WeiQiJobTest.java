/*
 * Drives the Go board of OneToManyActivity against the local room server. The board is a WebView
 * placed in fl_weiqi_web, and board() finds it there or returns null. The tests stand in for the
 * page's side: they call the Java bridge object the page would call, signal onPageFinished by
 * hand, and read the shadow WebView's last loaded URL to see what the app sent to the page. Room
 * messages go through the hub, whose attributes and WeiQiWebViewUtil.MSGMAP show whether a move
 * was stored. tearDown clears the minimize tray and resets the tools popup's weiqi entry before
 * closing the classroom.
 */
package com.zalnotra.viewutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.WeiQiAndroidToJsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The Go board: the teacher opens it from the tool case, the room's moves reach its web page, and it folds away and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeiQiJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // The minimize tray is dismissed and destroyed so no tray item is left for another test.
        MinimizeToolsPopupWindow.getInstance().dismiss();
        MinimizeToolsPopupWindow.getInstance().destroy();
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.weiqi);
        cls.close();
    }

    /**
     * Returns the first child of the board container as the WebView. It returns null when the
     * container is gone or empty, which the tests use as "the board is closed".
     */
    private static WebView board(Activity room) {
        ViewGroup web = room.findViewById(R.id.fl_weiqi_web);
        return web == null || web.getChildCount() == 0 ? null : (WebView) web.getChildAt(0);
    }

    @Test
    public void theTeacherOpensTheBoardPlaysFoldsItAwayAndClosesIt() throws Exception {
        hub.createRoom("7310", "Class 7310", 3, "", "567890");
        cls.student("7310", "s1");
        hub.beginClass("7310");
        Activity room = cls.enter("7310", Classroom.TEACHER, OneToManyActivity.class);
        // A single student, s1, is in the teacher's member list once the class has begun.
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == 1);
        room.findViewById(R.id.cb_tool_case).performClick();
        // shown() finds a visible TextView whose text is exactly "weiqi" inside the tool case
        // popup.
        waitFor(() -> popup() != null && shown(popup(), "weiqi") != null);
        shown(popup(), "weiqi").performClick();
        // Opening needs both the board view and a "WeiQi" attribute at the hub, so the room
        // records the board.
        waitFor(() -> board(room) != null && hub.attributes("7310").containsKey("WeiQi"));
        WebView web = board(room);
        String page = shadowOf(web).getLastLoadedUrl();
        // role=0 matches the teacher link's usertype 0; the student test expects role=2 for Amy's
        // usertype 2.
        assertTrue(page, page.contains("/static/wei_qi/index.html?client_type=app&role=0"));

        // The bridge is the object the app registered under "JSWhitePadInterface", taken from the
        // shadow so the test can call it as the page would.
        WeiQiAndroidToJsUtil bridge = (WeiQiAndroidToJsUtil) shadowOf(web).getJavascriptInterface("JSWhitePadInterface");
        bridge.webFormAction("{\"type\":\"webFormAction_play\",\"data\":{\"x\":3,\"y\":4}}"); // as the page's script plays a stone
        // the teacher's own board keeps the move when the room echoes it back, after the room server has it
        waitFor(() -> hub.attributes("7310").containsKey("WeiQi_playId_1") && WeiQiWebViewUtil.MSGMAP.containsKey("WeiQi_playId_1"));
        // Robolectric's WebView runs no page, so the finished load is signalled by hand. After
        // that, messages for the page appear as "javascript:nativeToWebFormAction(" URLs in
        // getLastLoadedUrl.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // A step message with data {"step":2} from the teacher at the hub must be forwarded to the
        // page.
        hub.teacherPubMsg("7310", "WeiQi_step", "WeiQi_step", JsonParser.parseString("{\"step\":2}").getAsJsonObject(), true);
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:nativeToWebFormAction(")
                && shadowOf(web).getLastLoadedUrl().contains("\"type\":\"WeiQi_step\""));

        // Minimizing hides the WebView and puts a tray popup with the board's label; clicking the
        // tray's first row brings the board back.
        room.findViewById(R.id.tv_weiqi_minimize).performClick();
        MinimizeToolsPopupWindow tray = MinimizeToolsPopupWindow.getInstance();
        waitFor(() -> tray.isMinimize(ToolsMinimizeType.wei_qi) && popup() != null);
        assertFalse(web.isShown());
        assertTrue(texts(popup()).contains(room.getString(R.string.tk_min_wei_qi)));
        ((ViewGroup) popup().findViewById(R.id.tk_recyclerView)).getChildAt(0).performClick();
        waitFor(web::isShown);

        // Closing asks for confirmation; the positive button of the latest AlertDialog confirms
        // it.
        room.findViewById(R.id.tv_weiqi_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the board view and the hub's "WeiQi" attribute.
        waitFor(() -> board(room) == null && !hub.attributes("7310").containsKey("WeiQi"));
        // After close, the static WEIQISHOESTATE flag must read false.
        assertFalse(WeiQiWebViewUtil.WEIQISHOESTATE);
    }

    @Test
    public void aStudentsBoardPlaysTheMovesMadeBeforeItsPageLoaded() throws Exception {
        // No teacher password here; the teacher joins at the hub and Amy enters as a student.
        hub.createRoom("7311", "Class 7311", 3, "", "");
        hub.teacherJoin("7311", "Teacher");
        hub.beginClass("7311");
        Activity room = cls.enter("7311", Classroom.AMY, OneToManyActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
        // Both the board and a first move (id 1, at x 3, y 4) are published before Amy's page has
        // loaded.
        hub.teacherPubMsg("7311", "WeiQi", "WeiQi", null, true);
        hub.teacherPubMsg("7311", "WeiQi_play", "WeiQi_playId_1", JsonParser.parseString("{\"x\":3,\"y\":4}").getAsJsonObject(), true);
        // The move waits in MSGMAP under its id until the page is ready.
        waitFor(() -> board(room) != null && WeiQiWebViewUtil.MSGMAP.containsKey("WeiQi_playId_1"));
        WebView web = board(room);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("role=2"));
        assertEquals("only the teacher closes the board", View.GONE, room.findViewById(R.id.tv_weiqi_close).getVisibility());
        // After the signalled page finish, the last URL sent to the page must carry the stored
        // WeiQi_play move with x 3.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String played = shadowOf(web).getLastLoadedUrl();
        assertTrue(played, played.contains("\"type\":\"WeiQi_play\"") && played.contains("\"x\":3"));
        // Deleting the teacher's "WeiQi" message removes Amy's board. The close button is then not
        // merely hidden but gone from the tree.
        hub.teacherDelMsg("7311", "WeiQi", "WeiQi");
        waitFor(() -> board(room) == null);
        assertNull(room.findViewById(R.id.tv_weiqi_close));
    }
}
