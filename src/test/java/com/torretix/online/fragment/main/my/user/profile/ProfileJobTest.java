/*
 * Edits a student's nickname, e-mail, password and language on the profile page, then uses the
 * server's login call to check that the changes were kept, or that rejected input changed nothing.
 * The s helper reads strings from the Robolectric application, so expected messages follow the
 * resources of the running configuration, while messages from the server are compared as literal
 * text.
 */
package com.torretix.online.fragment.main.my.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;
import com.torretix.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
public class ProfileJobTest {

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theNameEmailAndPasswordEditedOnTheProfileAreWhatTheServerKeeps() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup().click("My");
            assertFalse("Amy's site has no textbook address", app.texts().contains(s(R.string.my_row_textbook)));
            app.click("top_view").type("tv_nickname", "Amelia").click("btnSure");
            assertEquals(s(R.string.VT_Mine_SaveSuccess), app.toast());

            app.click("tv_change_emile").type("tv_bind_email", "amy.lee@example.com").click("bt_send_code");
            // The code typed is the one the driver's backend recorded for the new address.
            app.type("text_code", app.backend.lastCode("amy.lee@example.com")).click("bt_bind");
            assertTrue(app.showing(UserProfileFragment.class));
            assertTrue(app.texts().contains("amy.lee@example.com"));

            app.click("tv_pwd");
            // If the password form did not open and the row is still shown, the first tap was
            // dropped, so the test waits a real second and taps again.
            if (app.view("newPassword") == null && app.view("tv_pwd") != null) {
                Thread.sleep(1000); // the app ignores a tap within a second (real time) of the last one
                app.click("tv_pwd");
            }
            app.await(() -> app.view("newPassword") != null);
            app.type("newPassword", "secret-7").type("againNewPassword", "secret-7").click("btnSure");
            assertEquals(s(R.string.VT_Mine_SaveSuccess), app.toast());
            // Backing out twice must reach a page that shows the new nickname.
            app.back().back();
            assertTrue(app.texts().contains("Amelia"));
            // what later reads return: the new e-mail and password log in, the name comes back
            String login = app.call("api/app/1/login", "email=amy.lee@example.com&passwd=secret-7", null).toString();
            // A login with the new e-mail and password that returns the new nickname shows that
            // all three edits reached the server.
            assertTrue(login, login.contains("\"nickname\":\"Amelia\""));
        }
    }

    @Test
    public void anEmptyNameShortOrMismatchedPasswordsAndAWrongCodeGiveTheirMessagesAndChangeNothing() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup().click("My").click("top_view");
            app.type("tv_nickname", "").click("btnSure");
            assertEquals("nickname is required", app.toast());

            // A 3-character password is refused first for its length; the mismatched pair after it
            // is refused because the two differ.
            app.click("tv_pwd").type("newPassword", "abc").type("againNewPassword", "abc").click("btnSure");
            assertEquals(s(R.string.passwordMoreThen6), app.toast());
            app.type("newPassword", "secret-7").type("againNewPassword", "secret-8").click("btnSure");
            assertEquals(s(R.string.newPasswordDifferent), app.toast());
            app.back();

            app.click("tv_change_emile");
            // The send button stays disabled until an address is typed, and the bind button stays
            // disabled until a code is, as checked next.
            assertTrue(!app.view("bt_send_code").isEnabled());
            app.type("tv_bind_email", "amy.lee@example.com");
            assertTrue(app.view("bt_send_code").isEnabled() && !app.view("bt_bind").isEnabled());
            app.click("bt_send_code").type("text_code", "000000").click("bt_bind");
            assertEquals("verification code is incorrect", app.toast());
            assertTrue(app.showing(BindEmailFragment.class));

            // The old e-mail and password still log in and bring back the old nickname, so none of
            // the refused edits was stored.
            String login = app.call("api/app/1/login", "email=amy@example.com&passwd=amy-pass", null).toString();
            assertTrue(login, login.contains("\"nickname\":\"Amy\""));
        }
    }

    @Test
    public void theLanguageRowNamesTheStudentsLanguageAndAPickedOneIsWhatTheServerKeeps() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup().click("My").click("top_view");
            assertTrue(app.texts().contains("English"));
            // Picks Japanese in the list, confirms the choice and saves the profile; the login
            // reply must then carry ja as the language.
            app.click("tv_lang").click("Japanese").click(s(R.string.QQ_Sure)).click("btnSure");
            String login = app.call("api/app/1/login", "email=amy@example.com&passwd=amy-pass", null).toString();
            assertTrue(login, login.contains("\"lang\":\"ja\""));
        }
    }
}
