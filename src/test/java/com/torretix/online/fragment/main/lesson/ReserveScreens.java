package com.torretix.online.fragment.main.lesson;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;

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
 * The reserve part's tests drive the app as a user does: the backend stand-in on loopback, log-in through the splash
 * and log-in pages, then clicks and taps on the shown window (the top dialog, else the top activity).
 */
public final class ReserveScreens {
    public final BackendServer backend;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public ReserveScreens() throws Exception {
        backend = com.torretix.online.start.Steps.backend(); // a fresh install talking to a new backend stand-in
        // the site settings as an earlier run stored them (their version check goes to a fixed host not served here)
        SettingUtils.setSiteConfig(new Gson().fromJson(call("api/app/1/site_config", null, "").get("data"),
                new TypeToken<List<SiteConfig>>() { }.getType()));
    }

    /** Logs in from the launcher through the splash and log-in pages and closes the welcome notice. */
    public ReserveScreens logIn(String email, String password) throws Exception {
        launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        pass(300);
        String agree = RuntimeEnvironment.getApplication().getString(com.torretix.online.R.string.lab_agree);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) click(agree); // the first start's privacy consent
        click("bt_login");
        type("text_email", email);
        type("text_password", password);
        click("login");
        await(() -> top().getClass().getSimpleName().equals("MainActivity"));
        pass(500);
        if (find("Close") != null) click("Close");
        return this;
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** The visible page fragments of the top activity. */
    public List<Fragment> pages() {
        List<Fragment> out = new ArrayList<>();
        if (top() instanceof FragmentActivity) {
            collectPages(((FragmentActivity) top()).getSupportFragmentManager().getFragments(), out);
        }
        return out;
    }

    private static void collectPages(List<Fragment> fs, List<Fragment> out) {
        for (Fragment f : fs) {
            if (f.isVisible()) {
                out.add(f);
                collectPages(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    public <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : pages()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    public View screen() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    public void click(String key) throws InterruptedException {
        View v = find(key);
        assertNotNull("no view '" + key + "' in " + texts(), v);
        v.performClick();
        pass(100);
    }

    public void type(String key, String text) throws InterruptedException {
        ((TextView) find(key)).setText(text);
        pass(50);
    }

    /** A touch at that share of the view's width and height. */
    public void tap(String key, float x, float y) throws InterruptedException {
        View v = find(key);
        assertNotNull("no view '" + key + "'", v);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() * x, v.getHeight() * y, 0));
        }
        pass(50);
    }

    /** A shown view by id name or visible text (for a text: its nearest clickable holder), in the shown window. */
    public View find(String key) {
        View root = screen();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (id != 0 && v.getId() == id && onScreen(v)) return v;
        }
        for (View v : all) {
            if (v instanceof TextView && onScreen(v) && key.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                return c.isClickable() ? c : v;
            }
        }
        return null;
    }

    public List<String> texts() {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && onScreen(v) && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    public boolean shows(String text) {
        for (String t : texts()) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && at[0] >= 0 && at[0] < v.getRootView().getWidth();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Lets app time pass on the main looper (and a little real time for the background threads). */
    public void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms || t == 0; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        // lay out and draw the shown windows, as a frame does (a view pager's page scroll advances as it is drawn)
        for (View root : new View[]{top().getWindow().getDecorView(), screen()}) {
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return;
            pass(50);
        }
        fail("not reached; shown: " + texts());
    }

    public void awaitText(String text) throws InterruptedException {
        await(() -> shows(text));
    }

    public void back() throws InterruptedException {
        top().onBackPressed();
        pass(100);
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) launch(next);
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
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the activities and stops the backend. */
    public void close() {
        while (!stack.isEmpty()) {
            try {
                stack.pop().pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity already torn down by the app
            }
        }
        backend.stop();
        TokenUtils.clearToken();
    }

    /** A call to the backend stand-in as another client would make it (form fields; token may be null). */
    public JsonObject call(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (!form.isEmpty()) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs in another student over HTTP and returns the session token. */
    public String tokenOf(String email, String password) throws Exception {
        JsonObject r = call("api/app/1/login", null, "email=" + email + "&passwd=" + password);
        return r.getAsJsonObject("data").get("token").getAsString();
    }
}
