package com.torretix.online.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.main.classroom.UtilClassroom;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.utils.SettingUtils;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.BackendServer;
import stubserver.RoomServer;

/**
 * The app's start under Robolectric (its host here); not a test, and not in the test suite.
 * Creates the Application, launches the manifest's launcher activity, runs the main looper, then performs the steps
 * given as arguments, as a user acts: {@code click:<id name or visible text>}, {@code type:<id name>=<text>},
 * {@code back}, {@code wait:<ms>}, {@code tap:<id name>=<0..1>} (a touch at that share of the view's width),
 * {@code wheel:<text>} (the shown wheel's option with that text); {@code click:<text>#<n>} takes the n-th such text;
 * {@code scroll:<n>} (the shown list to its item n); a showing
 * dialog takes the steps before the activity. After each step it prints the current activity, page and visible texts, and
 * writes a PNG screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private String lastToast;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.steps", String.join(";", args).replace(';', '\n'));
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stand-in servers on loopback, and the app's own settings pointed at them.
        BackendServer backend = BackendServer.start(0);
        RoomServer room = RoomServer.start(0);
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        AsyncHttpUrlConnection.plainHttp = true;
        UtilClassroom.setTalkHost(room.hostAndPort());
        // The site configs as an earlier run stored them: their version check goes to a fixed https host not served here.
        String cfg = new String(new URL(backend.baseUrl() + "api/app/1/site_config").openStream().readAllBytes(), "UTF-8");
        SettingUtils.setSiteConfig(new Gson().fromJson(JsonParser.parseString(cfg).getAsJsonObject().get("data"),
                new TypeToken<List<SiteConfig>>() { }.getType()));
        System.out.println("backend: " + backend.baseUrl() + "  room server: " + room.hostAndPort());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        pass(300);
        report("start");
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            if (step.isEmpty()) {
                continue;
            }
            act(step.trim());
            report(step);
        }
    }

    private void act(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:")) {
            View v = find(screen(), arg);
            if (v == null) {
                System.out.println("!! no view '" + arg + "'");
                return;
            }
            v.performClick();
            pass(100);
        } else if (step.startsWith("tap:")) {
            String[] kv = arg.split("=", 2);
            View v = find(screen(), kv[0]);
            float x = v == null ? 0 : v.getWidth() * Float.parseFloat(kv[1]);
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                if (v != null) v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
            }
            pass(50);
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            View v = find(screen(), kv[0]);
            if (v instanceof TextView) {
                ((TextView) v).setText(kv.length > 1 ? kv[1] : "");
            } else {
                System.out.println("!! no text field '" + kv[0] + "'");
            }
            pass(50);
        } else if (step.startsWith("wheel:")) {
            List<View> all = new ArrayList<>();
            collect(screen(), all);
            for (View v : all) {
                if (v instanceof NumberPicker && ((NumberPicker) v).getDisplayedValues() != null) {
                    ((NumberPicker) v).setValue(Math.max(0, java.util.Arrays.asList(((NumberPicker) v).getDisplayedValues()).indexOf(arg)));
                }
            }
            pass(50);
        } else if (step.startsWith("scroll:")) {
            // scroll:<n>: the user swipes the shown list until its item n (0 first) is on screen
            List<View> all = new ArrayList<>();
            collect(screen(), all);
            all.stream().filter(v -> v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()
                    && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null
                    && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() > Integer.parseInt(arg))
                    .findFirst().ifPresent(v -> ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(Integer.parseInt(arg)));
            pass(100);
        } else if (step.equals("back")) {
            top().onBackPressed();
            pass(100);
        } else if (step.startsWith("wait:")) {
            pass(Long.parseLong(arg));
        } else {
            System.out.println("!! unknown step '" + step + "'");
        }
    }

    /** Lets app time pass on the main looper (and a little real time for background threads). */
    private void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms || t == 0; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, Math.max(ms, 1))));
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Starts each activity the app asked for, and drops finished ones, as the system would. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                launch(next);
            } else {
                System.out.println("(not followed: " + next + ")");
            }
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
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The shown dialog's window if one is up (it covers the page), else the top activity's. */
    private View screen() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(View root, String key) {
        if (key.matches(".*#\\d+")) { // the n-th shown view with that text (1 first)
            int n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            key = key.substring(0, key.lastIndexOf('#'));
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (v instanceof TextView && v.isShown() && key.contentEquals(((TextView) v).getText()) && --n == 0) {
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    return v;
                }
            }
            return null;
        }
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (id != 0 && v.getId() == id && v.isShown()) {
                return v;
            }
        }
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && key.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (c != null && !c.isClickable() && c.getParent() instanceof View) {
                    c = (View) c.getParent();
                }
                return c != null && c.isClickable() ? c : v;
            }
        }
        return null;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void report(String step) throws Exception {
        Activity a = top();
        StringBuilder page = new StringBuilder();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    page.append(page.length() > 0 ? ", " : "").append(f.getClass().getSimpleName());
                }
            }
        }
        View decor = screen();
        if (decor != a.getWindow().getDecorView()) {
            System.out.println("dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass().getSimpleName());
        }
        List<View> all = new ArrayList<>();
        collect(decor, all);
        List<String> texts = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                texts.add((v instanceof EditText ? "[" : "") + ((TextView) v).getText() + (v instanceof EditText ? "]" : ""));
            }
        }
        System.out.println("== " + step);
        System.out.println("activity: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("page: " + page);
        System.out.println("texts: " + texts);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/start");
        dir.mkdirs();
        File out = new File(dir, String.format("step-%02d.png", shot++));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out);
    }
}
