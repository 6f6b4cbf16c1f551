package com.torretix.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttpSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Runs the app from its launcher against the backend stand-in for the tests of the my-page, settings, message, push
 * and web jobs: starts the activities the app asks for, acts on the shown dialog or top page by view id name or
 * visible text, and lets app time pass. {@link #close()} destroys the activities, so their pages' shared instances
 * are dropped before the next test.
 */
public class MyPartDriver implements AutoCloseable {
    public final BackendServer backend = BackendServer.start(0);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Intent> notFollowed = new ArrayList<>();

    public MyPartDriver() throws Exception {
        TokenUtils.clearToken();
        com.xuexiang.xhttp2.XHttp.A().clear(); // a fresh install: no answers cached by an earlier test
        com.torretix.online.fragment.main.home.HomeFragment.lastLoadApiTimestamp = 0; // the home's 5 s reload window is static; each test's clock starts anew
        JwtUtils.clearToken();
        SettingUtils.changeStudent();
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        // the site configs as an earlier run stored them (their version check goes to a fixed host not reached here)
        SettingUtils.setSiteConfig(new Gson().fromJson(call("api/app/1/site_config", null, null).get("data"),
                new TypeToken<List<SiteConfig>>() { }.getType()));
        com.torretix.online.utils.LoadConfigData.INSTANCE.setSiteConfigs(SettingUtils.getSiteConfig());
        launch(new Intent(RuntimeEnvironment.getApplication(), ActSplash.class));
        pass(300);
        String agree = RuntimeEnvironment.getApplication().getString(com.torretix.online.R.string.lab_agree);
        if (dialog() != null && view(agree) != null) click(agree); // the first start's privacy consent
    }

    /** Logs in through the splash and e-mail log-in pages; the main page shows when this returns. */
    public MyPartDriver logIn(String email, String password) throws Exception {
        click("bt_login");
        type("text_email", email);
        type("text_password", password);
        click("login");
        await(() -> top().getClass().getSimpleName().equals("MainActivity"));
        pass(1500);
        return this;
    }

    /** The user allows the app a permission in the system settings. */
    public MyPartDriver allow(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        return this;
    }

    /** The object a shown web page's scripts reach under that name. */
    public Object bridge(String name) {
        android.webkit.WebView web = (android.webkit.WebView) all(top().getWindow().getDecorView()).stream()
                .filter(x -> x instanceof android.webkit.WebView).findFirst().orElse(null);
        assertTrue("no web page shown", web != null);
        return shadowOf(web).getJavascriptInterface(name);
    }

    /** Closes the unread-notice pop-up of the home page if it is up. */
    public MyPartDriver closePopup() throws InterruptedException {
        if (dialog() != null && view("Close") != null) click("Close");
        return this;
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** The pages shown by the top activity. */
    public List<Fragment> pages() {
        List<Fragment> shown = new ArrayList<>();
        if (top() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) shown.add(f);
            }
        }
        return shown;
    }

    public boolean showing(Class<?> page) {
        return pages().stream().anyMatch(page::isInstance);
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View screen() {
        Dialog d = dialog();
        // a dialog left up over an earlier page (its activity is not the top one) does not cover the top page
        Context c = d != null ? d.getContext() : null;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return d != null && (!(c instanceof Activity) || c == top()) ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** A shown view of the dialog or top page by id name or visible text, or null. */
    public View view(String key) {
        View v = view(screen(), key);
        // a dialog left up over an earlier page does not hide the top page's views
        return v == null && dialog() != null ? view(top().getWindow().getDecorView(), key) : v;
    }

    private View view(View root, String key) {
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        List<View> all = all(root);
        for (View v : all) {
            if (id != 0 && v.getId() == id && v.isShown()) return v;
        }
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && key.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                return c.isClickable() ? c : v;
            }
        }
        return null;
    }

    public MyPartDriver click(String key) throws InterruptedException {
        View v = view(key);
        assertTrue("no view " + key, v != null);
        v.performClick();
        pass(1100); // the app ignores a second tap on a page within a second
        return this;
    }

    /** Types into a text field, or into the edit field of a settings row. */
    public MyPartDriver type(String key, String text) throws InterruptedException {
        View v = view(key);
        if (v instanceof ViewGroup) v = all(v).stream().filter(x -> x instanceof EditText).findFirst().orElse(v);
        assertTrue("no text field " + key, v instanceof TextView);
        ((TextView) v).setText(text);
        pass(50);
        return this;
    }

    /** Taps the switch of a settings row. */
    public MyPartDriver toggle(String key) throws InterruptedException {
        View sw = all(view(key)).stream().filter(x -> x instanceof CompoundButton).findFirst().orElse(null);
        assertTrue("no switch in " + key, sw != null);
        sw.performClick();
        pass(300);
        return this;
    }

    public boolean switchedOn(String key) {
        return all(view(key)).stream().anyMatch(x -> x instanceof CompoundButton && ((CompoundButton) x).isChecked());
    }

    public MyPartDriver back() throws InterruptedException {
        top().onBackPressed();
        pass(1100);
        return this;
    }

    /** The visible texts of the dialog or top page. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View v : all(screen())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Intents the app started that no activity of the app answers (system pages, other apps). */
    public List<Intent> outsideIntents() {
        return notFollowed;
    }

    /** Lets app time pass on the main looper, with a little real time for background work. */
    public void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms || t == 0; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
    }

    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) pass(50);
        assertTrue(done.getAsBoolean());
    }

    /** A backend call as another client makes it: path, form parameters, token; the parsed answer. */
    public JsonObject call(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) launch(next);
            else notFollowed.add(next);
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // a singleTop/singleTask activity already on top gets the intent as a new one, as the system hands it on
            if (!stack.isEmpty() && stack.peek().get().getClass() == cls && !stack.peek().get().isFinishing()
                    && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
                stack.peek().newIntent(intent);
                return;
            }
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        if (root != null) collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Override
    public void close() {
        Dialog d = dialog();
        if (d != null) d.dismiss();
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }
}
