/*
 * Logs the app in and delivers JPush notification messages through JPushInterface deliver and
 * open, then checks which page each message's extras open. A Q-message opens its detail and is
 * marked read, an information item opens its detail, and a link opens the in-app web page. Extras
 * with no notice, or that are not JSON, leave the main page on top. A vendor-channel tap goes
 * through JpushActivity with JMessageExtra. A tap while MainActivity is closed starts it first.
 */
package com.torretix.online.common.jpush.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torretix.online.MyPartDriver;
import com.torretix.online.activity.JpushActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.core.webview.AgentWebActivity;
import com.torretix.online.core.webview.AgentWebFragment;
import com.torretix.online.fragment.message.information.DetailFragment;
import com.torretix.online.fragment.message.qmessage.QMessageDetailFragment;
import com.torretix.online.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private static MyPartDriver loggedIn() throws Exception {
        // Grants the notification permission before log-in so pushes can be shown, and closes the
        // pop-up so the main page is on top.
        MyPartDriver app = new MyPartDriver().allow("android.permission.POST_NOTIFICATIONS").logIn("amy@example.com", "amy-pass");
        app.closePopup();
        return app;
    }

    /**
     * Both deliver and open must accept the message; 1500 ms lets the opened page load.
     */
    private static void push(MyPartDriver app, String extras) throws InterruptedException {
        NotificationMessage m = new NotificationMessage("m1", "News", "News", extras);
        assertTrue(JPushInterface.deliver(app.top(), m));
        assertTrue(JPushInterface.open(app.top(), m));
        app.pass(1500);
    }

    @Test
    public void aTappedPushOpensThePageItsExtrasName() throws Exception {
        try (MyPartDriver app = loggedIn()) {
            push(app, "{\"type\":\"app_view\",\"push_notice_uid\":\"n-1\",\"params\":{\"view\":\"qmessage\",\"q_notice_uid\":\"n-1\"}}");
            assertTrue(app.showing(QMessageDetailFragment.class));
            assertTrue(app.texts().contains("Welcome"));
            // Asks the backend as another client with the same token; a count of 0 shows that
            // opening the detail marked the notice read.
            assertEquals(0, app.call("site/student/q_message/q_messages/unread_count", null, TokenUtils.getToken()).get("unread_count").getAsInt());
            // Goes back to the previous page so the next push is opened from the same place.
            app.back();

            push(app, "{\"type\":\"app_view\",\"push_notice_uid\":\"\",\"params\":{\"view\":\"information\",\"information_uid\":\"32\"}}");
            assertTrue(app.showing(DetailFragment.class));
            assertTrue(app.texts().contains("Business English is open for booking."));
            app.back();

            // A jump_link carries its address in link_url; here it is the backend's points page.
            push(app, "{\"type\":\"jump_link\",\"push_notice_uid\":\"\",\"params\":{\"link_url\":\"" + app.backend.baseUrl() + "mypage/points/\"}}");
            assertTrue(app.top() instanceof AgentWebActivity && app.showing(AgentWebFragment.class));
            // The address reaches the web page through the KEY_URL intent extra.
            assertEquals(app.backend.baseUrl() + "mypage/points/", app.top().getIntent().getStringExtra(AgentWebFragment.KEY_URL));
        }
    }

    @Test
    public void aVendorChannelTapIsRoutedByTheTrampolineAndBadExtrasOpenNothing() throws Exception {
        try (MyPartDriver app = loggedIn()) {
            // Neither the message without a notice nor the non-JSON one opens a page, so the main
            // page stays on top.
            push(app, "{\"type\":\"app_view\",\"params\":{\"view\":\"qmessage\"}}"); // no notice named
            push(app, "not json");
            assertTrue(app.top() instanceof MainActivity);

            // a vendor's push channel opens the trampoline with the whole message as JMessageExtra
            String data = "{\"msg_id\":\"m2\",\"rom_type\":1,\"n_title\":\"News\",\"n_content\":\"New curriculum\",\"q_notice_uid\":\"\","
                    + "\"n_extras\":{\"type\":\"app_view\",\"push_notice_uid\":\"\",\"params\":{\"view\":\"information\",\"information_uid\":\"32\"}}}";
            // Started from the top activity, as the vendor channel would start it, with the whole
            // message as one string.
            app.top().startActivity(new Intent(app.top(), JpushActivity.class).putExtra("JMessageExtra", data));
            app.pass(1500);
            assertTrue(app.showing(DetailFragment.class));
            // The trampoline does not stay on top after routing.
            assertFalse(app.top() instanceof JpushActivity);

            app.back(); // a vendor message of the standard fields alone, with no q_notice_uid
            // The same message with the q_notice_uid field removed altogether still routes by its
            // n_extras.
            app.top().startActivity(new Intent(app.top(), JpushActivity.class).putExtra("JMessageExtra", data.replace("\"q_notice_uid\":\"\",", "")));
            app.pass(1500);
            assertTrue(app.showing(DetailFragment.class));
        }
    }

    @Test
    public void aPushTappedWhileTheMainPageIsClosedStartsItAndOpensThePage() throws Exception {
        try (MyPartDriver app = loggedIn()) {
            // Closes the main page; the check below confirms its shared instance is gone before
            // the push.
            app.top().finish();
            app.pass(300);
            assertTrue(MainActivity.getInstance() == null);
            push(app, "{\"type\":\"app_view\",\"push_notice_uid\":\"\",\"params\":{\"view\":\"information\",\"information_uid\":\"31\"}}");
            assertTrue(app.showing(DetailFragment.class));
            assertTrue(app.texts().contains("Holiday schedule"));
        }
    }
}
