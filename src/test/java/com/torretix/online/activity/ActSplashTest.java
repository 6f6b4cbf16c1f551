/*
 * Starts ActSplash under Robolectric and checks where it sends the user, based on the stored
 * login. With no token it goes to the splash video page. A stored student with curricula goes to
 * MainActivity, and one without curricula goes to curriculum choice. On a first start the privacy
 * consent dialog ignores the back key. splash() runs the splash, requires it to be finishing and
 * returns the intent it started; page() starts that intent's activity and returns its first
 * fragment.
 */
package com.torretix.online.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.fragment.frist_login.CurriculumTypeFragment;
import com.torretix.online.fragment.login.SplashVideoFragment;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {

    @Before
    public void noStoredLogin() {
        // Every test starts with no stored token; the tests that need a login store one
        // themselves.
        TokenUtils.clearToken();
    }

    @Test
    public void withoutAStoredTokenTheSplashOpensTheSplashVideoPage() throws Exception {
        assertEquals(SplashVideoFragment.class, page(splash()).getClass());
    }

    @Test
    public void aStoredStudentWithCurriculaGoesToTheMainPage() throws Exception {
        storeLogin("[{\"id\":1}]");
        // Only the target class is checked; the main page itself is not started.
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void aStoredStudentWithoutCurriculaGoesToCurriculumChoice() throws Exception {
        storeLogin("[]");
        assertEquals(CurriculumTypeFragment.class, page(splash()).getClass());
    }

    @Test
    public void theFirstStartsPrivacyConsentStaysOnTheBackKey() throws Exception {
        SettingUtils.loginOut(); // a first start: no student stored, no consent given
        SettingUtils.setIsAgreePrivacy(false);
        page(splash());
        Dialog consent = ShadowDialog.getLatestDialog();
        // Sends a whole back press, down and then up, so the dialog gets a complete key press to
        // react to.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            consent.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        // Runs any main-looper work the key queued, so a dismissal would have taken effect before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // only Lab agree or Lab disagree answers it
        assertTrue(consent.isShowing());
    }

    private static void storeLogin(String curricula) {
        ApiLoginStudent login = new Gson().fromJson("{\"token\":\"t1\",\"_domain\":\"http://127.0.0.1:9/\","
                + "\"student\":{\"id\":1001,\"email\":\"amy@example.com\",\"common_curriculum_ids\":" + curricula + "}}",
                ApiLoginStudent.class);
        // Both the student and the token are stored; the splash's routing tests depend on this
        // stored login.
        SettingUtils.setLoginStudent(login);
        TokenUtils.handleLoginSuccess(login.getToken());
    }

    private static Intent splash() {
        // setup() takes the splash through create, start and resume.
        ActivityController<ActSplash> splash = Robolectric.buildActivity(ActSplash.class).setup();
        // Lets 250 ms of main-looper time pass before the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(splash.get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Fragment page(Intent next) throws Exception {
        // Loads the activity class named by the started intent, so whatever page the splash chose
        // is the one built.
        Class<? extends Activity> host = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Starts it with the same intent so its extras reach the page; the cast assumes a
        // FragmentActivity host.
        FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(host, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is taken as the shown page; an empty manager fails here with an index
        // error.
        return page.getSupportFragmentManager().getFragments().get(0);
    }
}
