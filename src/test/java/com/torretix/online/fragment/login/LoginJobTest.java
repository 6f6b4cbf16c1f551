package com.torretix.online.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.fragment.main.home.HomeFragment;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xutil.data.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private BackendServer backend;

    @Before
    public void backend() {
        backend = Steps.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void emailLoginRefusesAWrongPasswordAndOpensTheMainPageWithTheRightOne() throws Exception {
        Activity login = Steps.emailLoginPage();
        Steps.typeAndLogIn(login, "amy@example.com", "wrong");
        String refused = login.getString(R.string.login_error);
        Steps.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        Steps.typeAndLogIn(login, "amy@example.com", "amy-pass");
        Activity main = Steps.next();
        assertEquals(MainActivity.class, main.getClass());
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        assertTrue(TokenUtils.hasToken());
        assertEquals("amy@example.com", SettingUtils.getLoginStudent().getStudent().getEmail());
    }

    @Test
    public void anEmptyFieldSendsNoLogIn() throws Exception {
        Activity login = Steps.emailLoginPage();
        Steps.typeAndLogIn(login, "amy@example.com", "");
        Steps.pass(500);
        Steps.typeAndLogIn(login, "", "amy-pass");
        Steps.pass(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(TokenUtils.hasToken());
        assertFalse(login.isFinishing());
    }

    /** From the e-mail log-in page to the phone page: the phone card's fields, not the hidden ones of the page under it. */
    private static Activity phonePage() throws Exception {
        Activity login = Steps.emailLoginPage();
        Steps.pass(1000); // the log-in page's taps are a second apart (@SingleClick)
        login.findViewById(R.id.use_mobile).performClick();
        Steps.pass(300);
        assertTrue(login.findViewById(R.id.text_email).isShown());
        return login;
    }

    /** Whether a phone card has the send-code answer's site. */
    private static boolean siteKnown(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments)
            if (f.isAdded() && (f instanceof PhoneCardFragment && new ViewModelProvider(f).get(PhoneCardViewModel.class).getSiteID().getValue() != null
                    || siteKnown(f.getChildFragmentManager().getFragments()))) return true;
        return false;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneLoginSendsACodeAndOpensTheMainPageWithIt() throws Exception {
        Activity phone = phonePage();
        type(phone, R.id.text_email, "9171234567");
        phone.findViewById(R.id.bt_send_code).performClick();
        Steps.await(() -> backend.lastCode("9171234567") != null);
        // the backend keeps the code before it answers; the answer names the site the log-in goes to
        Steps.await(() -> siteKnown(((FragmentActivity) phone).getSupportFragmentManager().getFragments()));
        type(phone, R.id.text_password, backend.lastCode("9171234567"));
        phone.findViewById(R.id.login).performClick();

        Activity main = Steps.next();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(TokenUtils.hasToken());
        assertEquals("pia@example.com", SettingUtils.getLoginStudent().getStudent().getEmail());
    }

    /** The phone page shows the dialling code of the country chosen before, kept by its id: Mayotte's (131) is +262. */
    @Test
    public void thePhonePageShowsTheCodeOfTheCountryChosenBefore() throws Exception {
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "cpzh_select_tel_code_id", "131");
        assertEquals("+262", ((TextView) phonePage().findViewById(R.id.tel_code)).getText().toString());
    }

    @Test
    public void phoneLoginShowsTheServersMessageForAnUnknownNumberAndAWrongCode() throws Exception {
        Activity phone = phonePage();
        View login = phone.findViewById(R.id.login);
        type(phone, R.id.text_email, "5550000");
        assertFalse(login.isEnabled()); // no code typed yet
        phone.findViewById(R.id.bt_send_code).performClick();
        Steps.await(() -> "this mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));

        type(phone, R.id.text_email, "9171234567");
        type(phone, R.id.text_password, "000000");
        assertTrue(login.isEnabled());
        login.performClick();
        Steps.await(() -> "verification code is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        Steps.pass(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(TokenUtils.hasToken());
    }

    /** With notifications allowed, the main page asks the server for the student's push alias and sets it with JPush. */
    @Test
    public void afterLogInTheMainPageRegistersTheStudentForPush() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Steps.logIn("amy@example.com", "amy-pass");
        int id = SettingUtils.getStudent().getId();
        Steps.pass(2000);
        Steps.await(() -> SettingUtils.getJWTToken() != null);
        // the alias comes from the backend in real time, and the registration follows 7 s of app time after it
        // (letting those 7 s pass before the answer was in made this fail when the machine was busy)
        Steps.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("student_" + id)));
        Steps.pass(7000);
        Steps.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("JPush alias student_" + id + " success, sequence " + id)));
    }
}
