/*
 * Drives the MinimizeToolsPopupWindow singleton, which shows folded tools in a popup tray. With
 * one tool the tray shows that tool's title, with several it lists them in a RecyclerView, and the
 * current user's role decides whether the close button appears. The tray and the room manager's
 * own user are process-wide, so setUp records the user's role and tearDown closes the tray and
 * puts the role back. The tray() and listed() helpers read the popup Robolectric last saw shown
 * and count its rows.
 */
package com.zalnotra.toolcase.minimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The minimized tools tray: one folded tool shows its name, more are listed, retracted and brought back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class MinimizeToolsPopupWindowTest {
    private Activity act;
    /**
     * The user's role before the test. Each test sets its own role on the shared TKRoomManager
     * user.
     */
    private int role;

    @Before
    public void setUp() {
        role = TKRoomManager.getInstance().getMySelf().getRole();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closes the tray and calls destroy on the singleton, so the next test does not start from
        // this test's tray.
        MinimizeToolsPopupWindow.getInstance().dismiss();
        MinimizeToolsPopupWindow.getInstance().destroy();
        TKRoomManager.getInstance().getMySelf().setRole(role);
    }

    private static View tray() {
        // Robolectric's application shadow records the last PopupWindow shown. The tray is
        // expected to be that window and to be showing, so a missing tray fails here rather than
        // as a null view later.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static int listed(View tray) {
        RecyclerView rv = tray.findViewById(R.id.tk_recyclerView);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void oneFoldedToolShowsItsNameAndOnlyTheTeacherMayCloseIt() {
        // Role 2 is expected to hide the close button; role 0, set further down, is expected to
        // show it.
        TKRoomManager.getInstance().getMySelf().setRole(2);
        MinimizeToolsPopupWindow tray = MinimizeToolsPopupWindow.getInstance();
        tray.addMinimizeTool(act, ToolsMinimizeType.answer, null, true);
        View v = tray();
        assertEquals(act.getString(R.string.tk_min_answer), ((TextView) v.findViewById(R.id.tk_tv_title)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.tk_iv_close).getVisibility());
        assertTrue(tray.isMinimize(ToolsMinimizeType.answer));
        // Removing the only folded tool is expected to close the tray itself.
        tray.removeMinimizeTool(ToolsMinimizeType.answer);
        assertFalse(tray.isMinimize(ToolsMinimizeType.answer));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        TKRoomManager.getInstance().getMySelf().setRole(0);
        tray.addMinimizeTool(act, ToolsMinimizeType.small_white_board, null, true);
        assertEquals(View.VISIBLE, tray().findViewById(R.id.tk_iv_close).getVisibility());
    }

    @Test
    public void moreToolsAreListedRetractedAndBroughtBackOneByOne() {
        TKRoomManager.getInstance().getMySelf().setRole(0);
        MinimizeToolsPopupWindow tray = MinimizeToolsPopupWindow.getInstance();
        tray.addMinimizeTool(act, ToolsMinimizeType.wei_qi, null, true);
        tray.addMinimizeTool(act, ToolsMinimizeType.small_white_board, null, true);
        View v = tray();
        assertEquals(2, listed(v));
        // With two tools the rows take the place of the single title line.
        assertEquals(View.GONE, v.findViewById(R.id.tk_tv_title).getVisibility());

        v.findViewById(R.id.tk_iv_close).performClick(); // retracts to the first tool
        // Lets the retract finish, in case it was posted to the main looper, before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listed(v));
        // After the retract one row remains and the close button hides, as it does with one folded
        // tool.
        assertEquals(View.GONE, v.findViewById(R.id.tk_iv_close).getVisibility());

        MinimizeToolsBean first = new MinimizeToolsBean();
        first.type = ToolsMinimizeType.wei_qi;
        tray.onAdapterClick(first); // a tap on the retracted tray only opens the list
        assertEquals(2, listed(v));
        assertTrue(tray.isMinimize(ToolsMinimizeType.wei_qi));
        tray.onAdapterClick(first); // now it brings the Go board back
        assertFalse(tray.isMinimize(ToolsMinimizeType.wei_qi));
        // With only the small whiteboard still folded, the tray goes back to showing that tool's
        // title.
        assertEquals(act.getString(R.string.tk_min_small_white_board), ((TextView) v.findViewById(R.id.tk_tv_title)).getText().toString());

        // a lost connection keeps what was folded; the tray comes back after the reconnect
        tray.saveReconnectStatus();
        // The tray is closed the way a lost connection would leave it. The saved types stay
        // readable through hasSaveConnectLostMiniType.
        tray.dismiss();
        assertTrue(tray.hasSaveConnectLostMiniType(ToolsMinimizeType.small_white_board));
        tray.recoveryPop();
        // recoveryPop reopens the tray with the one saved tool.
        assertEquals(1, listed(tray()));
    }
}
