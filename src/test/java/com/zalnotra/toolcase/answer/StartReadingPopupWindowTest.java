/*
 * Opens the reading timer through the tool case manager in a plain activity and follows its
 * states. The timer shows and is marked open in the tools menu; hiding it removes the mark, and
 * showing it again brings it back. Once dismissed, it stays closed even when set visible. The
 * timer and the manager are singletons, so tearDown dismisses and resets the timer and clears the
 * manager's activity.
 */
package com.zalnotra.toolcase.answer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reading timer of the tools menu: shown open in the menu while up, hidden and shown again, closed for good. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StartReadingPopupWindowTest {

    @After
    public void tearDown() {
        StartReadingPopupWindow.getInstance().dismiss();
        StartReadingPopupWindow.getInstance().resetInstance();
        ToolCaseMgr.getInstance().setActivity(null);
    }

    @Test
    public void hidingKeepsItToComeBackClosingDoesNot() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(act);
        act.setContentView(root);
        // openTool with SmallToolsType.timer shows the StartReadingPopupWindow singleton over
        // root.
        ToolCaseMgr.getInstance().openTool(act, SmallToolsType.timer, root);
        StartReadingPopupWindow timer = StartReadingPopupWindow.getInstance();
        assertTrue(timer.isShowing());
        assertTrue(ToolsPopupWindow.getInstance().openSmallTools.contains(SmallToolsType.timer));

        timer.setVisibility(View.GONE); // e.g. while a screen is shared
        assertFalse(timer.isShowing());
        assertFalse("the menu item no longer shows it open", ToolsPopupWindow.getInstance().openSmallTools.contains(SmallToolsType.timer));
        timer.setVisibility(View.VISIBLE);
        assertTrue(timer.isShowing());

        // Unlike the hide above, dismiss closes the timer for good: a later setVisibility(VISIBLE)
        // must not show it again.
        timer.dismiss();
        timer.setVisibility(View.VISIBLE);
        assertFalse("a closed timer stays closed", timer.isShowing());
    }
}
