package com.torretix.online.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torretix.online.R;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttpSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import stubserver.FixedHosts;

/** What the tests of the jobs share: the backend stand-in set up as the start sets it, and a user's steps. */
public final class Steps {
    private Steps() {
    }

    /** A fresh install (no stored log-in or JWT, no site settings in memory) talking to a new backend stand-in. */
    public static BackendServer backend() {
        TokenUtils.clearToken();
        com.xuexiang.xhttp2.XHttp.A().clear(); // a fresh install: no answers cached by an earlier test
        com.torretix.online.fragment.main.home.HomeFragment.lastLoadApiTimestamp = 0; // the home's 5 s reload window is static; each test's clock starts anew
        JwtUtils.clearToken();
        LoadConfigData.INSTANCE.setSiteConfigs(null);
        BackendServer backend = BackendServer.start(0);
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        FixedHosts.to(backend);
        return backend;
    }

    /** The next activity that the app started (intents without a component, e.g. permission dialogs, are passed over). */
    public static Activity next() throws Exception {
        Intent i = null;
        for (int n = 0; n < 100 && (i == null || i.getComponent() == null); n++) {
            if (n > 0) {
                pass(50);
            }
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Lets app time pass on the main looper, and a little real time for the requests. */
    public static void pass(long ms) throws InterruptedException {
        Thread.sleep(Math.min(ms, 50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 100 && !(met = done.getAsBoolean()); i++) {
            pass(50);
        }
        assertTrue(met);
    }

    /** From the splash (no stored log-in) to the e-mail log-in page. */
    public static Activity emailLoginPage() throws Exception {
        Robolectric.buildActivity(ActSplash.class).setup();
        pass(250);
        next().findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next();
    }

    /** Types e-mail and password on the log-in page and taps the log-in button. */
    public static void typeAndLogIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.text_email)).setText(email);
        ((EditText) login.findViewById(R.id.text_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
    }

    /** Logs in with e-mail and password from the splash; the main activity that opens. */
    public static Activity logIn(String email, String password) throws Exception {
        typeAndLogIn(emailLoginPage(), email, password);
        return next();
    }
}
