/*
 * Follows one unread notice from the home page's badge to its detail and checks that reading it
 * clears the unread icon, the badge and the server's unread count, then opens an information item.
 * badgeShown walks the whole window's view tree and unread asks the server directly, so the screen
 * and the server are checked separately.
 */
package com.torretix.online.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torretix.online.MyPartDriver;
import com.torretix.online.R;
import com.torretix.online.fragment.message.information.DetailFragment;
import com.torretix.online.fragment.message.qmessage.QMessageDetailFragment;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    private static boolean badgeShown(MyPartDriver app) {
        View root = app.top().getWindow().getDecorView();
        return any(root);
    }

    private static boolean any(View v) {
        // isShown is true only when the view and all its ancestors are visible, so a badge in a
        // hidden part of the window is not counted.
        if (v instanceof BadgeView && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (any(((android.view.ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static long unread(MyPartDriver app) throws Exception {
        return app.call("site/student/q_message/q_messages/unread_count", null, TokenUtils.getToken()).get("unread_count").getAsLong();
    }

    @Test
    public void readingANoticeMarksItReadAndTheUnreadCountsFall() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass");
            app.closePopup(); // the unread notice pops up on the home page
            assertTrue(badgeShown(app));
            // Of the two notices listed below only Welcome is unread, which is why the count
            // starts at 1.
            assertEquals(1, unread(app));

            app.click("home_icon_message").click("menu_qm");
            View welcome = app.view("Welcome"), added = app.view("Points added");
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.unread_ico).getVisibility());
            assertEquals(View.GONE, added.findViewById(R.id.unread_ico).getVisibility());
            app.click("Welcome");
            assertTrue(app.showing(QMessageDetailFragment.class));
            // Opening the detail is enough to mark the notice read on the server.
            assertEquals(0, unread(app));
            app.back();
            assertEquals(View.GONE, app.view("Welcome").findViewById(R.id.unread_ico).getVisibility());
            // Two more backs return to the page that holds the badge.
            app.back().back();
            assertFalse(badgeShown(app));

            app.click("home_icon_message").click("menu_information").click("Holiday schedule");
            assertTrue(app.showing(DetailFragment.class));
            assertTrue(app.texts().contains("Lessons run as usual during the holidays."));
        }
    }
}
