package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.main.classroom.TkyActivity;
import com.main.classroom.UtilClassroom;
import com.main.classroom.UtilClassroomInit;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test driver of the classroom: a room server on this machine, a lesson's link entered as the lesson page enters it
 * (UtilClassroom, TkyActivity's permission prompt, the room screen it starts), other students joining at the server,
 * and the waits and look-ups the classroom tests share. Open it in @Before, close it in @After.
 */
public final class Classroom {
    public final RoomServer server;
    public final RoomServer.Hub hub = RoomServer.hub();
    private final Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public Classroom() {
        app = RuntimeEnvironment.getApplication();
        server = RoomServer.start(0);
        AsyncHttpUrlConnection.plainHttp = true;
        UtilClassroomInit.application = app;
        UtilClassroom.setTalkHost(TalkHost.to(server));
        TkyActivity.map = null;
        // a fresh app: no click remembered from another test (its clock starts at the same time again)
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(com.zalnotra.viewutils.CommonUtil.class, "lastClicks").clear();
    }

    /** Leaves the room, closes the screens it started (newest first) and stops the server. */
    public void close() {
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    public static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    /** As waitFor, moving the main looper's clock on meanwhile (animations, countdowns). */
    public static void runFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(c.getAsBoolean());
    }

    /** The shown texts under the view, each followed by " | ". */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The shown view with that text. */
    public static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the view, or the clickable row holding it. */
    public static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A tap on the bar's icon (the bar takes the touches itself and finds the icon under them). */
    public static void touch(View bar, View icon) {
        int[] at = new int[2];
        icon.getLocationOnScreen(at);
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the latest popup window, while it shows. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** The shown popup window (of those open at once, e.g. a tool and its notice) that holds a view of that id. */
    public static View popupWith(int id) {
        for (View v : org.robolectric.util.ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews"))
            if (v.getClass().getName().endsWith("PopupDecorView") && v.isShown() && v.findViewById(id) != null) return v;
        return null;
    }

    /** The intent of the latest screen of that class that the app started. */
    public Intent started(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen of that class that the app started, set up and kept for closing. */
    public <T extends Activity> T screen(Class<T> cls) throws Exception {
        return screen(cls, started(cls));
    }

    /** The screen of that class built from the intent, set up and kept for closing. */
    public <T extends Activity> T screen(Class<T> cls, Intent intent) {
        // the screens the app finished are destroyed before the next one opens, as the system does
        for (ActivityController<?> s : new ArrayList<>(screens)) if (s.get().isFinishing()) screens.remove(s.pause().stop().destroy());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(0, c);
        return c.get();
    }

    /** Opens a lesson's link ("username/Amy/usertype/2/pid/1001" after the serial) as the lesson page does, granting the permissions TkyActivity asks for. */
    public TkyActivity open(String serial, String who) throws Exception {
        assertTrue(UtilClassroom.getInstance().enterClassroom("http://lessons.example/WebAPI/entry/domain/t/serial/" + serial + "/" + who));
        TkyActivity tky = screen(TkyActivity.class);
        com.torretix.online.start.Phone.allow(tky); // nothing asked when granted before
        return tky;
    }

    /** Opens the link and returns the room screen of that class that it starts. */
    public <T extends Activity> T enter(String serial, String who, Class<T> room) throws Exception {
        open(serial, who);
        return screen(room);
    }

    /** The teacher Tom's link into a room made with the teacher's password 567890. */
    public static final String TEACHER = "username/Tom/usertype/0/confuserpwd/567890";
    /** The student Amy's link (seed user 1001). */
    public static final String AMY = "username/Amy/usertype/2/pid/1001";

    /** Another student's app joins the room at the room server. */
    public void student(String serial, String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.hostAndPort() + "/ClientAPI/joinroom").openConnection();
        c.setDoOutput(true);
        String user = "{\"id\":\"" + id + "\",\"properties\":{\"role\":2,\"nickname\":\"" + id + "\",\"tk_version\":\"15\",\"hasvideo\":true,\"hasaudio\":true}}";
        c.getOutputStream().write(("serial=" + serial + "&user=" + URLEncoder.encode(user, "UTF-8")).getBytes());
        assertEquals(200, c.getResponseCode());
    }
}
