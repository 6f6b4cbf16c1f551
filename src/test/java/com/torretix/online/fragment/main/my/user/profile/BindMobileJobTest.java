/*
 * Binds a new mobile number from the profile page and checks it both on screen and in the server's
 * last bind record, then checks that a number with letters in it and a wrong code are each refused
 * with their own message.
 */
package com.torretix.online.fragment.main.my.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
public class BindMobileJobTest {

    @Test
    public void aNewMobileIsBoundWithTheCodeSentToIt() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("pia@example.com", "pia-pass").click("My").click("top_view");
            assertTrue(app.texts().contains("9171234567"));
            app.click("tv_bind_mobile");
            assertTrue(app.texts().containsAll(java.util.List.of("+63", "Rebind")));
            app.type("tv_bind_mobile", "9179876543").click("bt_send_code");
            // The driver's backend hands back the last code sent to that number, so the test types
            // the code the server expects.
            app.type("text_code", app.backend.lastCode("9179876543")).click("bt_bind");
            assertTrue(app.showing(UserProfileFragment.class));
            assertTrue(app.texts().contains("9179876543"));
            String last = app.call("site/student/account_bind/mobile/last", null, com.torretix.online.utils.TokenUtils.getToken()).toString();
            // The server's last record must hold the new number next to the tel_code_id it was
            // bound with.
            assertTrue(last, last.contains("\"mobile\":\"9179876543\",\"tel_code_id\":\"162\""));
        }
    }

    @Test
    public void aNumberThatIsNoNumberOrAWrongCodeIsRefusedWithItsMessage() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("pia@example.com", "pia-pass").click("My").click("top_view").click("tv_bind_mobile");
            app.type("tv_bind_mobile", "917-CALL-ME").click("bt_send_code");
            assertEquals("请输入正确的手机号", app.toast());
            // No code was recorded for the malformed number, so it was stopped before any code was
            // sent.
            assertEquals(null, app.backend.lastCode("917-CALL-ME"));
            app.type("tv_bind_mobile", "9179876543").click("bt_send_code").type("text_code", "999999").click("bt_bind");
            assertEquals("verification code is incorrect", app.toast());
            // A wrong code leaves the user on the bind page.
            assertTrue(app.showing(BindMobileFragment.class));
        }
    }
}
