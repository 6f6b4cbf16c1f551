package com.torretix.online.fragment.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.utils.SettingUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** The tab tests' run of the app: the backend stand-in, log-in through the screens as amy, then the user's moves. */
public final class MainTabsRun {
    public final BackendServer backend = com.torretix.online.start.Steps.backend();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Logs in from the launcher and waits for the main page with its home tab's lessons. */
    public MainTabsRun() throws Exception {
        String cfg = new String(new URL(backend.baseUrl() + "api/app/1/site_config").openStream().readAllBytes(), "UTF-8");
        SettingUtils.setSiteConfig(new Gson().fromJson(JsonParser.parseString(cfg).getAsJsonObject().get("data"),
                new TypeToken<List<SiteConfig>>() { }.getType()));
        if (!SettingUtils.isAgreePrivacy()) {
            // the privacy consent as an earlier run stored it, and the set-up the app makes at its start when it finds it
            SettingUtils.setIsAgreePrivacy(true);
            CommonApp.getInstance().initClassRoom();
        }
        launch(new Intent(RuntimeEnvironment.getApplication(), ActSplash.class));
        await(() -> top().findViewById(R.id.bt_login) != null);
        click(R.id.bt_login);
        ((EditText) top().findViewById(R.id.text_email)).setText("amy@example.com");
        ((EditText) top().findViewById(R.id.text_password)).setText("amy-pass");
        click(R.id.login);
        await(() -> top() instanceof MainActivity && find(top().getWindow().getDecorView(), "Daily Conversation") != null);
        // the unread notice that pops up on the home tab (once: the app keeps it in its cache)
        for (int i = 0; i < 40 && find(root(), "Welcome to Torretix Online") == null; i++) idle(50);
        if (find(root(), "Welcome to Torretix Online") != null) click(top().getString(R.string.close));
    }

    public Activity top() {
        return stack.peek().get();
    }

    public <T extends Fragment> T page(Class<T> type) throws Exception {
        await(() -> visible(type) != null);
        return visible(type);
    }

    public <T extends Fragment> T visible(Class<T> type) {
        if (!(top() instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /** The showing dialog's window, else the top activity's. */
    public View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public void click(int id) throws Exception {
        View v = root().findViewById(id);
        assertTrue("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v != null && v.isShown());
        v.performClick();
        idle(100);
    }

    /** Clicks the shown text's nearest clickable view, once the text is there. */
    public void click(String text) throws Exception {
        await(() -> find(root(), text) != null);
        View v = find(root(), text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(100);
    }

    /** Scrolls the shown list that has an item at that position to it, as a user swipes. */
    public void scrollTo(int position) throws Exception {
        await(() -> list(position) != null);
        list(position).scrollToPosition(position);
        idle(100);
    }

    private RecyclerView list(int position) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                    && ((RecyclerView) v).getAdapter().getItemCount() > position) return (RecyclerView) v;
        }
        return null;
    }

    /** Clicks a tab of the main page's bottom bar. */
    public void tab(String title) throws Exception {
        View v = find(top().findViewById(R.id.tl_3), title);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(100);
    }

    /** Clicks the n-th shown view (0 first) with that id, once there are that many. */
    public void click(int id, int n) throws Exception {
        await(() -> all(id).size() > n);
        all(id).get(n).performClick();
        idle(100);
    }

    public List<View> all(int id) {
        List<View> all = new ArrayList<>(), out = new ArrayList<>();
        collect(root(), all);
        for (View v : all) if (v.getId() == id && v.isShown()) out.add(v);
        return out;
    }

    public void type(int id, String text) throws Exception {
        ((TextView) root().findViewById(id)).setText(text);
        idle(50);
    }

    public static View find(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** The shown texts, for a failure's message. */
    private String texts() {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        StringBuilder b = new StringBuilder();
        for (View v : all) if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        return b.toString();
    }

    public boolean shows(String text) {
        return find(root(), text) != null;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Waits (in app and real time) until the condition holds, starting the activities the app asks for. */
    public void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) idle(50);
        assertTrue("condition not met on " + top().getClass().getSimpleName() + ": " + texts(), done.getAsBoolean());
    }

    public void idle(long ms) throws Exception {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) launch(next);
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty() && !top().isFinishing()) stack.peek().pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        c.setup();
    }

    /** The started activity nearest the top of the given type. */
    public <T extends Activity> T activity(Class<T> type) {
        for (ActivityController<? extends Activity> c : stack) if (type.isInstance(c.get())) return type.cast(c.get());
        return null;
    }

    /** Closes the app's activities (the tabs keep static instances that a later run must not meet) and the backend. */
    public void stop() {
        while (!stack.isEmpty()) {
            try {
                stack.pop().pause().stop().destroy();
            } catch (RuntimeException e) {
                // an activity already finished
            }
        }
        backend.stop();
    }
}
