/*
 * Drives the My tab's settings through MyPartDriver under Robolectric and checks each switch by
 * its effect rather than its look: the push switch by the stored push_switch flag and by whether
 * JPushInterface.deliver accepts a message, the notice page's switch by an ongoing notification,
 * the logout by the page it ends on, and the calendar switch by whether it is still on after the
 * page is opened again. Every test opens its own driver in a try-with-resources block, so the
 * driver is closed even when an assertion fails.
 */
package com.torretix.online.fragment.main.my.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.torretix.online.MyPartDriver;
import com.torretix.online.R;
import com.torretix.online.core.webview.MyJavaScriptProxy;
import com.torretix.online.fragment.setting.notice.NoticeSettingsFragment;
import com.torretix.online.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
public class SettingsJobTest {

    @Test
    public void turningPushOffStopsNotificationsAndTheNoticeSettingsKeepTheServiceRunning() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.allow("android.permission.POST_NOTIFICATIONS").logIn("amy@example.com", "amy-pass").closePopup();
            app.click("My").click("menu_settings");
            assertTrue(app.switchedOn("push_switch_tv"));
            NotificationMessage m = new NotificationMessage("m1", "Hi", "Hi", "");
            // The push switch starts on, so this first delivery is the baseline for the later two;
            // the same message is reused for all three.
            assertTrue(JPushInterface.deliver(app.top(), m));

            app.toggle("push_switch_tv");
            // The default passed is the opposite of the value expected, so the check fails if the
            // toggle stored nothing rather than false.
            assertFalse(MMKVUtils.getBoolean("push_switch", true));
            assertFalse(JPushInterface.deliver(app.top(), m));
            app.toggle("push_switch_tv");
            assertTrue(MMKVUtils.getBoolean("push_switch", false));
            assertTrue(JPushInterface.deliver(app.top(), m));
            app.back();

            // the notice settings are opened by a web page of the app (its bridge names the page)
            app.click("v_point_num");
            ((MyJavaScriptProxy) app.bridge("android")).openNativePage(NoticeSettingsFragment.class.getName());
            // The page opened through the bridge needs time to appear before it is checked.
            app.pass(500);
            assertTrue(app.showing(NoticeSettingsFragment.class));
            app.toggle("sb_ios");
            assertTrue(app.texts().contains(app.top().getString(R.string.VT_Notice_Setting_App_Stay_Tip_ON)));
            assertTrue(keepAliveShown(app)); // MyPushService runs and shows its ongoing notification

            // leaving and opening the page again, the switch reads the running service: still on
            app.back();
            ((MyJavaScriptProxy) app.bridge("android")).openNativePage(NoticeSettingsFragment.class.getName());
            app.pass(500);
            assertTrue(app.showing(NoticeSettingsFragment.class));
            assertTrue(app.switchedOn("sb_ios"));
            app.toggle("sb_ios");
            // Turning the switch off again must remove the ongoing notification found above.
            assertFalse(keepAliveShown(app));
        }
    }

    @Test
    public void loggingOutSoonAfterLoggingInEndsOnTheSplashPage() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.allow("android.permission.POST_NOTIFICATIONS").logIn("amy@example.com", "amy-pass").closePopup();
            app.click("My").click("menu_settings").click("menu_logout");
            app.click(app.top().getString(R.string.VT_Global_Sure));
            app.pass(8000); // the push alias is set 7 s after the main page opened
            // Seeing Login here means the page the logout led to is still the one shown once the
            // delayed step has run.
            assertTrue(app.texts().contains("Login"));
        }
    }

    @Test
    public void theCalendarSwitchTurnedOnAndAllowedStaysOn() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup();
            app.click("My").click("menu_settings");
            assertFalse(app.switchedOn("super_switch_tv"));
            app.toggle("super_switch_tv");
            assertTrue(com.torretix.online.start.Phone.allow(app.top())); // the calendar prompt, asked from the page
            app.pass(300);
            // The page is left and opened again so the switch is read from a new view, not from
            // the tap just made.
            app.back();
            app.click("menu_settings");
            assertTrue(app.switchedOn("super_switch_tv"));
        }
    }

    @Test
    public void theCalendarRowTappedAndAllowedTurnsTheSwitchOn() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup();
            app.click("My").click("menu_settings").click("super_switch_tv"); // the row, not its switch
            assertTrue(com.torretix.online.start.Phone.allow(app.top()));
            app.pass(300);
            app.back();
            app.click("menu_settings");
            assertTrue(app.switchedOn("super_switch_tv"));
        }
    }

    /**
     * Formats the service's notification text with the app name and looks through every
     * notification posted to Robolectric's NotificationManager for one that has FLAG_ONGOING_EVENT
     * set and exactly that text; a notification with the same text but without the flag does not
     * count.
     */
    private static boolean keepAliveShown(MyPartDriver app) {
        String text = app.top().getString(R.string.VT_Notice_Setting_back_run_service, app.top().getString(R.string.app_name));
        return shadowOf(app.top().getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> (n.flags & Notification.FLAG_ONGOING_EVENT) != 0 && text.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
