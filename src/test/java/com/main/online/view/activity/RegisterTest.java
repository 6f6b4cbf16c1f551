/*
 * Robolectric tests of the register screen against a BackendServer started fresh for each test.
 * Each test builds activities directly, types into the binding's fields, clicks the register
 * button and judges the outcome by the latest toast and whether the activity finishes. setUp
 * points LoginPresenter.apiUrl at the server before any activity exists, and tearDown stops it.
 * waitFor runs the main looper between checks, which is what lets asynchronous server replies
 * reach the UI. The first test then logs in with the new account to show the registration was
 * stored, and the second covers a taken e-mail and the verification-code form.
 */
package com.main.online.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.main.edudemo2.web.WebActivity;
import com.torretix.online.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.lib.account.login.LoginManager;
import app.lib.common.util.InitUtil;
import b.m.b.e.PhoneFormBinding;
import b.m.b.f.LoginPresenter;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Used to resolve the string resources that toasts are compared with, and as the expected
     * context in the second test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Act_Register register;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl carries whichever one it got.
        server = BackendServer.start(0);
        // The field is static, so it keeps this server's url until the next setUp replaces it.
        LoginPresenter.apiUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks at least once even when ms is 0, because the do-while idles and tests before looking
     * at the clock. It returns false on timeout instead of throwing, so callers assert on the
     * result. With 2000 ms and 20 ms sleeps there are at most about 100 checks.
     */
    private static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private static Intent next(Activity from, Class<?> cls) {
        // Each call consumes started intents from the queue, so intents for other classes are
        // dropped and a later call will not see them. It returns null once the queue is empty.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Intents without an explicit component are skipped, so only activities started by
            // class can match.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private String toast() throws InterruptedException {
        // The result of waitFor is ignored, so if no toast appears within 3 s the text is null and
        // the caller's assertEquals reports it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        String text = ShadowToast.getTextOfLatestToast();
        // The reset keeps the next call from returning the same toast again.
        ShadowToast.reset();
        return text;
    }

    private void fill(PhoneFormBinding form, String email, String mobile, String password) {
        form.accountInput.setText(email);
        form.phoneInput.setText(mobile);
        form.passwordInput.setText(password);
    }

    @Test
    public void registerStoresTheNewStudentWhoCanThenLogIn() throws Exception {
        // the old app's start: its splash routes to its log-in; the register screen is its manifest entry
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class, new Intent()).setup().get();
        // The splash must start Act_Login within 2 s, and intents for any other class are consumed
        // along the way.
        assertTrue(waitFor(() -> next(splash, Act_Login.class) != null, 2000));
        register = Robolectric.buildActivity(Act_Register.class).setup().get();
        assertEquals(View.VISIBLE, register.binding.phoneForm.phoneInput.getVisibility());
        fill(register.binding.phoneForm, "newbie@example.com", "5550100", "");
        // With the password empty, the button must stay disabled even though e-mail and mobile are
        // filled.
        assertFalse("the button waits for every field", register.binding.registerButton.isEnabled());
        register.binding.phoneForm.passwordInput.setText("newbie-pass");
        assertTrue("the password typed last readies it", register.binding.registerButton.isEnabled());
        register.binding.registerButton.performClick();
        assertEquals(app.getString(R.string.reg_done), toast());
        assertTrue(register.isFinishing());

        // Logs in with the same credentials, so success depends on the server having stored the
        // registration.
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.binding.accountInput.setText("newbie@example.com");
        login.binding.actionInput.setText("newbie-pass");
        login.binding.loginButton.performClick();
        assertTrue(waitFor(() -> next(login, WebActivity.class) != null, 3000));
        assertTrue(LoginManager.isLoggedIn());
    }

    @Test
    public void registerRefusesATakenEmailAndTheCodeFormAWrongCode() throws Exception {
        // the register screen opened on its own (a link), with no splash before it: the app's start gave its pages the context
        register = Robolectric.buildActivity(Act_Register.class).setup().get();
        // No splash ran in this test, yet the context must already be the application.
        assertSame(app, InitUtil.getContext());
        fill(register.binding.phoneForm, "amy@example.com", "5550100", "pw");
        register.binding.registerButton.performClick();
        assertEquals("this e-mail is already registered", toast());
        // A refused registration keeps the screen open so the user can retry.
        assertFalse(register.isFinishing());

        // The list item at position 1 swaps the phone form for the code form.
        register.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, register.binding.cnForm.formLayout.getVisibility());
        assertEquals(View.GONE, register.binding.phoneForm.phoneInput.getVisibility());
        register.binding.cnForm.accountInput.setText("coded@example.com");
        register.binding.cnForm.sendCodeButton.performClick();
        assertEquals(app.getString(R.string.reg_code_sent), toast());
        register.binding.cnForm.passwordInput.setText("coded-pass");
        // The "x" prefix makes the code differ from the issued one whatever digits the server
        // chose.
        register.binding.cnForm.codeInput.setText("x" + server.lastCode("coded@example.com"));
        register.binding.registerButton.performClick();
        assertEquals("verification code is incorrect", toast());

        register.binding.cnForm.codeInput.setText(server.lastCode("coded@example.com"));
        register.binding.registerButton.performClick();
        assertEquals(app.getString(R.string.reg_done), toast());
        assertTrue(register.isFinishing());
    }
}
