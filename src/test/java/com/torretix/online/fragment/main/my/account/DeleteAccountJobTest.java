/*
 * End-to-end tests of account deletion. A shared helper logs in, walks from the My tab to the
 * delete check and waits while the page checks lessons, plan and tickets. An account with nothing
 * open is deleted after the check words are typed and confirmed, and its login is then refused. An
 * account with open items gets only a disabled button, and wrong check words keep the account.
 * Each driver is closed by try-with-resources.
 */
package com.torretix.online.fragment.main.my.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;
import com.torretix.online.R;
import com.torretix.online.fragment.login.SplashVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
public class DeleteAccountJobTest {

    /**
     * The login email and password are both built from the given name; the driver is returned
     * still open, so the caller must close it.
     */
    private static MyPartDriver toDeleteCheck(MyPartDriver app, String who) throws Exception {
        app.logIn(who + "@example.com", who + "-pass");
        app.closePopup();
        app.click("My").click("menu_settings").click("tv_manage_account").click("view_delete_account").click("btnSure");
        app.pass(8000); // the page checks lessons, then plan and tickets
        return app;
    }

    @Test
    public void anAccountWithNothingOpenIsDeletedAfterItsOwnerConfirmsAndCanNoLongerLogIn() throws Exception {
        try (MyPartDriver app = toDeleteCheck(new MyPartDriver(), "pia")) {
            // The nickname field must hold the exact check-words string from the resources, not
            // the user's nickname.
            app.click("btn_sure").type("et_email", "pia@example.com").type("et_nickname", app.top().getString(R.string.VT_Account_Delete_CheckWords_Main));
            // The second btn_sure opens a confirmation dialog, and its Sure button performs the
            // deletion.
            app.click("btn_sure").click(app.top().getString(R.string.VT_Global_Sure));
            app.pass(1000);
            assertTrue(app.showing(SplashVideoFragment.class));
            // The login is made against the backend directly; is_success 0 means it was refused.
            String login = app.call("api/app/1/login", "email=pia@example.com&passwd=pia-pass", null).toString();
            assertTrue(login, login.contains("\"is_success\":0"));
        }
    }

    @Test
    public void lessonsAPlanOrTicketsStillOpenOrWrongCheckWordsKeepTheAccount() throws Exception {
        try (MyPartDriver app = toDeleteCheck(new MyPartDriver(), "amy")) {
            // With open items, only the disabled variant of the button exists.
            assertTrue(app.view("btn_sure") == null && app.view("btn_sure_dis") != null);
            assertTrue(app.texts().containsAll(java.util.List.of(app.top().getString(R.string.VT_Account_Manage_HaveLesson),
                    app.top().getString(R.string.VT_Account_Delete_HavePlan_Unfinished),
                    app.top().getString(R.string.VT_Account_Delete_HaveTickets_Unfinished))));
        }
        // A fresh driver and a separate account are used so the first case's state cannot affect
        // this one.
        try (MyPartDriver app = toDeleteCheck(new MyPartDriver(), "pia")) {
            app.click("btn_sure").type("et_email", "pia@example.com").type("et_nickname", "Pia").click("btn_sure");
            assertEquals(app.top().getString(R.string.VT_Account_Delete_Check_Error), app.toast());
            // Wrong check words show a toast and open no confirmation dialog.
            assertTrue(app.dialog() == null);
            String login = app.call("api/app/1/login", "email=pia@example.com&passwd=pia-pass", null).toString();
            // is_success 1 shows the account still exists.
            assertTrue(login, login.contains("\"is_success\":1"));
        }
    }
}
