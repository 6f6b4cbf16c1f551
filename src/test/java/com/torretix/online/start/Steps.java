package com.torretix.online.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torretix.online.R;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttpSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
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
        com.xuexiang.xhttp2.XHttp.getRxCache().clear(); // a fresh install: no answers cached by an earlier test
        com.torretix.online.fragment.main.home.HomeFragment.lastLoadApiTimestamp = 0; // the home's 5 s reload window is static; each test's clock starts anew
        com.torretix.online.fragment.main.home.HomeSpecialFragment.lastLoadApiTimestamp = 0; // so is the special home's
        JwtUtils.clearToken();
        LoadConfigData.INSTANCE.setSiteConfigs(null);
        BackendServer backend = BackendServer.start(0);
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        FixedHosts.to(backend);
        return backend;
    }

    /** The site settings as an earlier run stored them (their version check goes to a fixed host). */
    public static void storedSiteConfig(BackendServer backend) throws IOException {
        SettingUtils.setSiteConfig(new Gson().fromJson(call(backend, "api/app/1/site_config", null, null).get("data"),
                new TypeToken<List<SiteConfig>>() { }.getType()));
    }

    /** A backend call as another client makes it: path, form fields (posted unless null), token (may be null); the answer. */
    public static String post(BackendServer backend, String path, String form, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    public static JsonObject call(BackendServer backend, String path, String form, String token) throws IOException {
        return JsonParser.parseString(post(backend, path, form, token)).getAsJsonObject();
    }

    /** Another student's app logs in at the backend; its session token. */
    public static String token(BackendServer backend, String email, String password) throws IOException {
        return call(backend, "api/app/1/login", "email=" + email + "&passwd=" + password, null).getAsJsonObject("data").get("token").getAsString();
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
