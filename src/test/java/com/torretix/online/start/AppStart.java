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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.main.classroom.UtilClassroom;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.BackendServer;
import stubserver.FixedHosts;
import stubserver.RoomServer;
import stubserver.TalkHost;

/**
 * The app's start under Robolectric (its host here); not a test, and not in the test suite.
 * Creates the Application, launches the manifest's launcher activity, runs the main looper, then performs the steps
 * given as arguments, as a user acts: {@code click:<id name or visible text>}, {@code type:<id name>=<text>},
 * {@code back}, {@code wait:<ms>}, {@code allow} (answers the permission prompt), {@code allow:<permission>} (or
 * {@code grant:<permission>}) grants the app a permission, {@code tap:<id name>=<x>[,<y>]} (a touch at that share of the
 * view's size), {@code wheel:<text>} (the shown wheel's option with that text), {@code click:<text or id name>#<n>} (the n-th such view), {@code scroll:<n>} (the shown list to its item n), {@code pick:<list id>=<item>} (a
 * drop-down item), {@code toggle:<row>} taps the switch in a row, {@code code:<id>=<e-mail or mobile>} types the code
 * the backend last sent there, {@code push:<title>|<extras JSON>} delivers a push notification and taps it,
 * {@code js:<bridge>.<method>(<args>)} calls the shown web page's JS bridge as its script would; {@code teacher:...}
 * and {@code net:...} act as the classroom's teacher and network, {@code student:<email>/<password>=<path>?<form>} as
 * another student's app at the backend, {@code share:<category>/<user id>,...} as the meeting runtime raising what is
 * shared in the meeting. A shown dialog is acted on before the page under it, a shown pop-up window (the newest first)
 * before the page too.
 * After each step it prints the current activity, page and visible texts, and
 * writes a PNG screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = com.talmeno.fragment.WhiteboardPage.class)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private String lastToast;
    private BackendServer backend;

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
        backend = BackendServer.start(0);
        RoomServer room = RoomServer.start(0);
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        b.m.b.f.LoginPresenter.apiUrl = backend.baseUrl();
        AsyncHttpUrlConnection.plainHttp = true;
        UtilClassroom.setTalkHost(TalkHost.to(room));
        FixedHosts.to(backend);
        // media the app plays (a room's warm-up video, its recordings) play for a minute on the host's player
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 100));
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
            View v = find(dialogWindow(), arg);
            for (int i = popups().size() - 1; v == null && i >= 0; i--) v = find(popups().get(i), arg);
            if (v == null) v = find(top().getWindow().getDecorView(), arg);
            android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(top().getApplication()).getLatestPopupWindow();
            if (v == null && popup != null && popup.isShowing()) v = find(popup.getContentView(), arg); // a popup menu's entry
            if (v == null) {
                System.out.println("!! no view '" + arg + "'");
                return;
            }
            if (!v.isEnabled()) {
                System.out.println("!! '" + arg + "' is disabled");
                return;
            }
            v.performClick();
            pass(100);
        } else if (step.startsWith("tap:")) {
            // tap:<id name>=<x>[,<y>]: a touch at that share of the view's width (and height; middle if left out)
            String[] kv = arg.split("=", 2);
            String[] xy = kv[1].split(",");
            View v = find(screen(), kv[0]);
            float x = v == null ? 0 : v.getWidth() * Float.parseFloat(xy[0]);
            float y = v == null ? 0 : v.getHeight() * (xy.length > 1 ? Float.parseFloat(xy[1]) : 0.5f);
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                if (v != null) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
            }
            pass(50);
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            View v = find(dialogWindow(), kv[0]);
            if (v == null) v = find(top().getWindow().getDecorView(), kv[0]);
            if (v instanceof ViewGroup) {
                // a row holding an edit field (a settings row's centre field): type into its first one
                List<View> inner = new ArrayList<>();
                collect(v, inner);
                v = inner.stream().filter(x -> x instanceof EditText && x.isShown()).findFirst().orElse(v);
            }
            if (v instanceof TextView) {
                ((TextView) v).setText(kv.length > 1 ? kv[1] : "");
            } else {
                System.out.println("!! no text field '" + kv[0] + "'");
            }
            pass(50);
        } else if (step.startsWith("allow:") || step.startsWith("grant:")) {
            // allow:<permission>: the user allows the app a permission in the system settings
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg.contains(".") ? arg : "android.permission." + arg);
            pass(100);
        } else if (step.startsWith("toggle:")) {
            // toggle:<row id name or text>: taps the switch shown in that row
            View v = find(screen(), arg);
            View sw = v == null ? null : all(v).stream().filter(x -> x instanceof android.widget.CompoundButton && x.isShown()).findFirst().orElse(null);
            if (sw == null) System.out.println("!! no switch in '" + arg + "'");
            else sw.performClick();
            pass(100);
        } else if (step.startsWith("pick:") && arg.contains("=")) {
            // pick:<spinner id name>=<item text>: chooses that item of a drop-down list
            String[] kv = arg.split("=", 2);
            View v = find(screen(), kv[0]);
            android.widget.AdapterView<?> list = v instanceof android.widget.AdapterView ? (android.widget.AdapterView<?>) v : null;
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).equals(kv[1])) {
                    ((android.widget.Spinner) list).setSelection(i);
                    list = null;
                }
            }
            if (list != null || v == null) System.out.println("!! no item '" + arg + "'");
            pass(100);
        } else if (step.startsWith("code:")) {
            // code:<id name>=<e-mail or mobile>: types the verification code the backend last sent there
            String[] kv = arg.split("=", 2);
            act("type:" + kv[0] + "=" + backend.lastCode(kv[1]));
        } else if (step.startsWith("push:")) {
            // push:<title>|<extras JSON>: the push service delivers a notification and the user taps it
            String[] tx = arg.split("\\|", 2);
            NotificationMessage m = new NotificationMessage("m" + shot, tx[0], tx[0], tx.length > 1 ? tx[1] : "");
            System.out.println("push delivered: " + JPushInterface.deliver(top(), m) + ", opened: " + JPushInterface.open(top(), m));
            pass(300);
        } else if (step.startsWith("js:")) {
            // js:<interface>.<method>(<arg>,...): the shown web page's script calls the app's JS bridge
            WebView web = (WebView) all(top().getWindow().getDecorView()).stream().filter(x -> x instanceof WebView).findFirst().orElse(null);
            Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(arg.substring(0, arg.indexOf('.')));
            String name = arg.substring(arg.indexOf('.') + 1, arg.indexOf('('));
            String inner = arg.substring(arg.indexOf('(') + 1, arg.lastIndexOf(')'));
            for (java.lang.reflect.Method m : bridge == null ? new java.lang.reflect.Method[0] : bridge.getClass().getMethods()) {
                // the last argument keeps its commas (a JSON text)
                Object[] args = inner.isEmpty() ? new Object[0] : inner.split(",", Math.max(1, m.getParameterCount()));
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    System.out.println("js returned: " + m.invoke(bridge, args));
                    bridge = null;
                    break;
                }
            }
            if (bridge != null || web == null) System.out.println("!! no bridge method for '" + arg + "'");
            pass(300);
        } else if (step.startsWith("wheel:")) {
            // wheel:<text>: the shown wheel's option with that text
            List<View> all = new ArrayList<>();
            collect(screen(), all);
            for (View v : all) {
                if (v instanceof NumberPicker && ((NumberPicker) v).getDisplayedValues() != null) {
                    ((NumberPicker) v).setValue(Math.max(0, java.util.Arrays.asList(((NumberPicker) v).getDisplayedValues()).indexOf(arg)));
                }
            }
            pass(50);
        } else if (step.startsWith("link:")) { // link:<classroom link>: a lesson's classroom link opened, as the lesson page opens it
            System.out.println("entering: " + UtilClassroom.getInstance().enterClassroom(arg));
            pass(300);
        } else if (step.startsWith("open:")) { // an activity by its manifest entry, as a link or another app starts it
            launch(new Intent().setClassName(top().getPackageName(), arg));
            pass(300);
        } else if (step.startsWith("scroll:")) {
            // scroll:<n>: the user swipes the shown list until its item n (0 first) is on screen
            List<View> all = new ArrayList<>();
            collect(screen(), all);
            all.stream().filter(v -> v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()
                    && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null
                    && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() > Integer.parseInt(arg))
                    .findFirst().map(v -> { ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(Integer.parseInt(arg)); return v; })
                    .orElseGet(() -> { System.out.println("!! no shown list with an item " + arg); return null; });
            pass(100);
        } else if (step.equals("back")) {
            top().onBackPressed();
            pass(100);
        } else if (step.equals("allow")) {
            // the system's permission prompt, answered "Allow"
            org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
            if (r == null) {
                System.out.println("!! no permission asked");
                return;
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            int[] granted = new int[r.requestedPermissions.length];
            top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
            pass(300);
        } else if (step.startsWith("student:")) {
            // student:<email>/<password>=<path>?<form>: another student's app logs in and calls the backend (e.g. takes a slot)
            String[] kv = arg.split("=", 2);
            String[] who = kv[0].split("/", 2);
            String token = com.google.gson.JsonParser.parseString(post("api/app/1/login", null, "email=" + who[0] + "&passwd=" + who[1]))
                    .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            String[] pq = kv[1].split("\\?", 2);
            System.out.println("backend answered " + who[0] + ": " + post(pq[0], token, pq.length > 1 ? pq[1] : ""));
            pass(100);
        } else if (step.startsWith("teacher:") || step.startsWith("net:")) {
            room(step);
            pass(300);
        } else if (step.startsWith("share:")) {
            // share:<category>/<user id>,...: the meeting runtime raises what is shared in the meeting (1 app, 2 whiteboard, 3 desktop; none: sharing stops)
            List<us.zoom.proguard.ShareSourceInfoHelper.BriefInfo> shared = new ArrayList<>();
            for (String s : arg.split(",")) {
                if (s.contains("/")) shared.add(new us.zoom.proguard.ShareSourceInfoHelper.BriefInfo(Integer.parseInt(s.split("/")[0]), Long.parseLong(s.split("/")[1])));
            }
            us.zoom.proguard.ShareSourceInfoHelper.raiseShareSources(1, shared);
            pass(300);
        } else if (step.startsWith("wait:")) {
            pass(Long.parseLong(arg));
        } else {
            System.out.println("!! unknown step '" + step + "'");
        }
    }

    /**
     * The classroom's other side, on the room the app has entered: teacher:join, teacher:begin, teacher:end,
     * teacher:chat=text, teacher:page=n (of a 5-page document), teacher:leave, teacher:stream=CDN url (the teacher's camera),
     * teacher:notice=text, teacher:signin=prompt (the live class's notice and sign-in), teacher:question=n/right (a choice
     * question of n options, the right ones' indexes), teacher:endquestion (ends it with the answers counted), to the app's
     * user teacher:pen=on|off, teacher:stage=on|off, teacher:mic=on|off, teacher:camera=on|off, teacher:trophy,
     * teacher:private=text; teacher:room=serial/type makes a room whose teacher link (usertype/0, confuserpwd/567890) the
     * step link:<url> enters, teacher:students=id,... lets other students join it; net:lost and net:back drop and restore
     * the app's connection to the room.
     */
    private void room(String step) {
        String serial = com.zalnotra.room.RoomVariable.serial;
        String[] kv = step.split("=", 2);
        RoomServer.Hub hub = RoomServer.hub();
        switch (kv[0]) {
            case "teacher:join": hub.teacherJoin(serial, "Teacher"); break;
            case "teacher:begin": hub.beginClass(serial); break;
            case "teacher:end": hub.endClass(serial); break;
            case "teacher:chat": hub.teacherChat(serial, kv.length > 1 ? kv[1] : ""); break;
            case "teacher:page": hub.teacherShowPage(serial, "doc1", Integer.parseInt(kv[1]), 5); break;
            case "teacher:leave": hub.teacherLeave(serial); break;
            case "teacher:stream": hub.teacherPubMsg(serial, "OnPushStream", "OnPushStream", com.zalnotra.ui.activity.LiveScreensTest.pushStream(kv[1]), true); break;
            case "teacher:notice": hub.teacherPubMsg(serial, "LiveRoomNoticeInform", "LiveRoomNoticeInform", com.zalnotra.ui.activity.LiveScreensTest.signal("text", kv[1], "status", "pub"), true); break;
            case "teacher:signin": hub.teacherPubMsg(serial, "InitSignIn", "InitSignIn", com.zalnotra.ui.activity.LiveScreensTest.signal("action", "start", "signinid", "sg-" + serial, "prompt", kv[1], "timer", 60000), false); break;
            case "teacher:question": { // teacher:question=<options>/<right indexes, comma-separated>
                String[] q = kv[1].split("/");
                hub.teacherQuestion(serial, Integer.parseInt(q[0]), java.util.Arrays.stream(q[1].split(",")).mapToInt(Integer::parseInt).toArray());
                break;
            }
            case "teacher:endquestion": hub.teacherEndQuestion(serial); break;
            case "teacher:pen": hub.teacherSetProperty(serial, me(), "candraw", new com.google.gson.JsonPrimitive("on".equals(kv[1]))); break;
            case "teacher:stage": hub.teacherSetProperty(serial, me(), "publishstate", new com.google.gson.JsonPrimitive("on".equals(kv[1]) ? 3 : 0)); break;
            case "teacher:mic": hub.teacherSetProperty(serial, me(), "publishstate", new com.google.gson.JsonPrimitive("on".equals(kv[1]) ? 3 : 2)); break;
            case "teacher:camera": hub.teacherSetProperty(serial, me(), "publishstate", new com.google.gson.JsonPrimitive("on".equals(kv[1]) ? 3 : 1)); break;
            case "teacher:trophy": hub.teacherGiveTrophy(serial, me()); break;
            case "teacher:private": hub.teacherChatTo(serial, me(), kv.length > 1 ? kv[1] : ""); break;
            case "teacher:room": hub.createRoom(kv[1].split("/")[0], "Class " + kv[1].split("/")[0], Integer.parseInt(kv[1].split("/")[1]), "", "567890"); break; // teacher:room=<serial>/<type>, before its link
            case "teacher:students": for (String id : kv[1].split(",")) hub.studentJoin(serial, id, "15"); break; // other students' apps join
            case "net:lost": com.tencent.imsdk.v2.V2TIMManager.getInstance().simulateConnectionLost(true); break;
            case "net:back": com.tencent.imsdk.v2.V2TIMManager.getInstance().simulateConnectionLost(false); break;
            default: System.out.println("!! unknown step '" + step + "'");
        }
    }

    /** The app's own user in the room. */
    private static String me() {
        return com.zalnotra.utils.TKUserUtil.mySelf_peerId();
    }

    private String post(String path, String token, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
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
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
            } else {
                System.out.println("(not followed: " + next + (next.getData() != null ? " " + next.getDataString() : "") + ")");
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
            // a singleTop/singleTask activity already on top gets the intent as a new one, as the system hands it on
            if (!stack.isEmpty() && stack.peek().get().getClass() == cls && !stack.peek().get().isFinishing()
                    && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
                stack.peek().newIntent(intent);
                return;
            }
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown dialog's window if one is up (it covers the page), else the top activity's. */
    private View screen() {
        // the last shown of the dialogs still up (a loading dialog shown and hidden later does not hide the one below)
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The pop-up windows shown now (a classroom's tools), the last shown last. */
    private static List<View> popups() {
        List<View> out = new ArrayList<>();
        for (View v : org.robolectric.util.ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            if (v.getClass().getName().endsWith("PopupDecorView") && v.isShown()) out.add(v);
        }
        return out;
    }

    /** The window of the dialog shown on top, if one is. */
    private View dialogWindow() {
        View s = screen();
        return s == top().getWindow().getDecorView() ? null : s;
    }

    private View find(View root, String key) {
        if (root == null) {
            return null;
        }
        if (key.matches(".*#\\d+")) { // the n-th shown view with that text or id name (1 first)
            int n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            key = key.substring(0, key.lastIndexOf('#'));
            int byId = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (v.isShown() && (byId != 0 && v.getId() == byId || v instanceof TextView && key.contentEquals(((TextView) v).getText())) && --n == 0) {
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
            if (id != 0 && v.getId() == id && onScreen(v)) {
                return v;
            }
        }
        for (View v : all) {
            if (v instanceof TextView && onScreen(v) && key.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (c != null && !c.isClickable() && c.getParent() instanceof View) {
                    c = (View) c.getParent();
                }
                return c != null && c.isClickable() ? c : v;
            }
        }
        return null;
    }

    /** Shown and inside its window's width (not on a view pager's page off to the side). */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && at[0] >= 0 && at[0] < v.getRootView().getWidth();
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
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
        View decor = a.getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        List<String> texts = new ArrayList<>();
        for (View v : all) {
            if (v instanceof android.widget.CompoundButton && v.isShown() && ((TextView) v).getText().length() == 0) {
                texts.add(((android.widget.CompoundButton) v).isChecked() ? "(on)" : "(off)");
            }
            if (v instanceof TextView && onScreen(v) && ((TextView) v).getText().length() > 0) {
                texts.add((v instanceof EditText ? "[" : "") + ((TextView) v).getText() + (v instanceof EditText ? "]" : ""));
            }
        }
        System.out.println("== " + step);
        System.out.println("activity: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("page: " + page + (screen() != decor ? " (dialog in front)" : ""));
        System.out.println("texts: " + texts);
        if (screen() != decor) {
            List<String> dialog = new ArrayList<>();
            for (View v : all(screen())) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) dialog.add(((TextView) v).getText().toString());
            }
            System.out.println("dialog: " + dialog);
        }
        for (View p : popups()) {
            List<String> popup = new ArrayList<>();
            for (View v : all(p)) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) popup.add(((TextView) v).getText().toString());
            }
            System.out.println("popup: " + popup);
        }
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
