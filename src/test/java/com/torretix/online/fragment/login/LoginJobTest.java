package com.torretix.online.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.fragment.main.home.HomeFragment;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;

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

    /** With notifications allowed, the main page asks the server for the student's push alias and sets it with JPush. */
    @Test
    public void afterLogInTheMainPageRegistersTheStudentForPush() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Steps.logIn("amy@example.com", "amy-pass");
        int id = SettingUtils.getStudent().getId();
        Steps.pass(2000);
        Steps.await(() -> SettingUtils.getJWTToken() != null);
        Steps.pass(7000);
        Steps.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("JPush alias student_" + id + " success, sequence " + id)));
    }
}
