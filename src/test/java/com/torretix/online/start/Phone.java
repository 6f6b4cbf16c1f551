package com.torretix.online.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.utils.TokenUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import stubserver.BackendServer;

/**
 * The phone the start and the tests' drivers run the app on: it starts the activities the app asks for as the system
 * does (a singleTop/singleTask activity on top gets the intent anew; a finished one is dropped wherever it is, and
 * the one that comes on top comes back; the display turns to the orientation that the activity on top asks for, in its
 * manifest or in code, else to the way the phone is held), runs the app's services that the app starts until it stops them, finds a shown
 * view by id name or visible text (with a dialog shown, in it only; else the pop-up windows, then the top page), acts on it and lets app
 * time pass. {@link #close()} destroys the activities (their pages' shared instances are dropped
 * before the next test) and stops the backend stand-in.
 */
public class Phone implements AutoCloseable {
    public final BackendServer backend;
    protected final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Intent> notFollowed = new ArrayList<>();
    /** The app's services that the app started and that run now, by class name. */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends Service>> services = new java.util.LinkedHashMap<>();
    private int startId;
    /** App time let pass after a tap or back. */
    protected long afterTap = 100;
    /** How the user holds the phone (upright until turned): the display's orientation for an activity that asks for none. */
    private String held = "port";

    public Phone(BackendServer backend) {
        this.backend = backend;
        sharedStorage();
    }

    /**
     * As a phone has: its shared storage mounted (the primary volume, the external storage directory) and the app not
     * yet granted all-files access (that app op at its default, so the permission decides: {@code grant:} gives it).
     */
    private static void sharedStorage() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
    }

    /** Starts the app from the launcher; agrees to the first start's privacy consent if asked to and it shows. */
    public void start(boolean agree) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        pass(300);
        if (agree && view(app.getString(R.string.lab_agree)) != null) click(app.getString(R.string.lab_agree));
    }

    /** Logs in through the splash's and the e-mail log-in page; the main activity is on top when this returns. */
    public Phone logIn(String email, String password) throws Exception {
        click("bt_login");
        type("text_email", email);
        type("text_password", password);
        click("login");
        await(() -> top().getClass().getSimpleName().equals("MainActivity"));
        return this;
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** The shown pages of the top activity, each followed by its own shown pages. */
    public List<Fragment> pages() {
        List<Fragment> out = new ArrayList<>();
        if (top() instanceof FragmentActivity) pages(((FragmentActivity) top()).getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void pages(List<Fragment> fs, List<Fragment> out) {
        for (Fragment f : fs) {
            if (f.isVisible()) {
                out.add(f);
                pages(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** The shown page of that type, or null. */
    public <T extends Fragment> T visible(Class<T> type) {
        return pages().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The dialog shown last that is still up over the top page (one left up over an earlier page does not cover it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && (!(c instanceof Activity) || c == top())) return shown.get(i);
        }
        return null;
    }

    /** The shown window: the dialog's if one is up, else the top activity's. */
    public View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The pop-up windows shown now (a classroom's tools), the last shown last. */
    public static List<View> popups() {
        List<View> out = new ArrayList<>();
        for (View v : ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            if (v.getClass().getName().endsWith("PopupDecorView") && v.isShown()) out.add(v);
        }
        return out;
    }

    /**
     * A shown view by id name or visible text (for a text, its nearest clickable holder; {@code key#n}: the n-th such, 1
     * first; an image with neither by its drawable's name), or null: in the pop-up windows (the newest first), the top
     * page, then a popup menu's entries; with a dialog
     * shown, as on a phone, only in the pop-ups shown from it and the dialog (a dialog that lets touches outside it
     * through to the windows under it also leaves the views outside it).
     */
    public View view(String key) {
        Dialog d = dialog();
        android.os.IBinder over = d == null ? null : d.getWindow().getDecorView().getWindowToken();
        View v = null;
        List<View> popups = popups();
        for (int i = popups.size() - 1; v == null && i >= 0; i--) if (d == null || above(popups.get(i), over)) v = find(popups.get(i), key);
        if (v == null && d != null) v = find(d.getWindow().getDecorView(), key);
        if (v == null && d != null && (d.getWindow().getAttributes().flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) != 0) {
            for (int i = popups.size() - 1; v == null && i >= 0; i--) v = find(popups.get(i), key);
            if (v == null) v = find(top().getWindow().getDecorView(), key);
            return v != null && !inside(v, d.getWindow().getDecorView()) ? v : null;
        }
        if (v == null && d == null) v = find(top().getWindow().getDecorView(), key);
        PopupWindow popup = shadowOf(top().getApplication()).getLatestPopupWindow();
        return v == null && popup != null && popup.isShowing() && (d == null || above(popup.getContentView().getRootView(), over)) ? find(popup.getContentView(), key) : v;
    }

    /** Whether the pop-up window was shown from that window (it lies over it). */
    private static boolean above(View popup, android.os.IBinder window) {
        return popup.getLayoutParams() instanceof android.view.WindowManager.LayoutParams && ((android.view.WindowManager.LayoutParams) popup.getLayoutParams()).token == window;
    }

    /** Whether the view's middle lies inside the window on the screen. */
    private static boolean inside(View v, View window) {
        int[] at = new int[2], w = new int[2];
        v.getLocationOnScreen(at);
        window.getLocationOnScreen(w);
        return new android.graphics.Rect(w[0], w[1], w[0] + window.getWidth(), w[1] + window.getHeight()).contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    private static View find(View root, String key) {
        if (root == null) return null;
        int n = key.matches(".*#\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 0;
        String k = n > 0 ? key.substring(0, key.lastIndexOf('#')) : key;
        int id = root.getResources().getIdentifier(k, "id", root.getContext().getPackageName());
        List<View> all = all(root);
        for (View v : all) {
            if (n > 0 && v.isShown() && (id != 0 && v.getId() == id || v instanceof TextView && k.contentEquals(((TextView) v).getText())) && --n == 0) {
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
                return v;
            }
            if (n == 0 && id != 0 && v.getId() == id && onScreen(v)) return holder(v); // a tap on it goes to its clickable holder
        }
        for (View v : all) {
            if (n == 0 && v instanceof TextView && onScreen(v) && k.contentEquals(((TextView) v).getText())) {
                return holder(v);
            }
        }
        for (View v : all) { // an image without id or text, such as a title bar's action, by its drawable's name
            int res = v instanceof ImageView && ((ImageView) v).getDrawable() != null ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() : 0;
            if (n == 0 && res > 0 && onScreen(v) && k.equals(v.getResources().getResourceEntryName(res))) return holder(v);
        }
        return null;
    }

    /** The view if it is clickable, else its nearest clickable holder or list row if it has one, else the view. */
    private static View holder(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) c = (View) c.getParent();
        return c.isClickable() || c.getParent() instanceof AdapterView ? c : v;
    }

    /**
     * A tap on the view: a list's row that takes no click itself is the list's item click (as the list takes the touch
     * on it: an AlertDialog's items, a ListView's rows), another view is clicked.
     */
    public static void tapOn(View v) {
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
    }

    /** Shown and inside its window's width (not on a view pager's page off to the side), not kept below its parent's box (a hidden bottom sheet). */
    public static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) { // a scrolled list's rows stay in their parent's box
            ViewGroup p = (ViewGroup) c.getParent();
            if (p.getClipChildren() && p.getHeight() > 0 && c.getY() - p.getScrollY() >= p.getHeight()) return false;
        }
        return v.isShown() && at[0] >= 0 && at[0] < v.getRootView().getWidth();
    }

    public static List<View> all(View root) {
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

    /** The texts of the Compose screens under the view, from their semantics. */
    public static List<String> composeTexts(View root) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : composeNodes(root)) for (Object t : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(t.toString());
        return out;
    }

    /** Clicks the first Compose node under the view that shows that text (or its nearest clickable holder); whether one was. */
    public static boolean composeClick(View root, String text) {
        for (SemanticsNode n : composeNodes(root)) {
            if (!n.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> text.contentEquals(t))) continue;
            for (SemanticsNode h = n; h != null; h = h.getParent()) {
                if (h.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    ((Function0<?>) h.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                    return true;
                }
            }
        }
        return false;
    }

    /** The Compose semantics nodes with a text under the shown Compose views. */
    private static List<SemanticsNode> composeNodes(View root) {
        List<SemanticsNode> out = new ArrayList<>();
        Deque<SemanticsNode> next = new ArrayDeque<>();
        for (View v : all(root)) {
            if (v instanceof RootForTest && v.isShown()) {
                ((RootForTest) v).measureAndLayoutForTest(); // as its next frame would: a lazy list composes the items it shows
                next.add(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
            }
        }
        for (SemanticsNode n; (n = next.poll()) != null; ) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) out.add(n);
            for (int i = n.getChildren().size() - 1; i >= 0; i--) next.push(n.getChildren().get(i));
        }
        return out;
    }

    /** The visible texts of the shown window. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : all(root())) {
            if (v instanceof TextView && onScreen(v) && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Whether a visible text holds that text. */
    public boolean shows(String text) {
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view (see {@link #view}) once it is shown. */
    public Phone click(String key) throws InterruptedException {
        await("no view '" + key + "'", () -> view(key) != null);
        tapOn(view(key));
        pass(afterTap);
        return this;
    }

    /** The text field, or a row's first shown edit field (a settings row's centre field), or null. */
    public TextView field(String key) {
        View v = view(key);
        if (v instanceof ViewGroup) v = all(v).stream().filter(x -> x instanceof EditText && x.isShown()).findFirst().orElse(v);
        return v instanceof TextView ? (TextView) v : null;
    }

    public Phone type(String key, String text) throws InterruptedException {
        TextView f = field(key);
        assertTrue("no text field " + key, f != null);
        f.setText(text);
        pass(50);
        return this;
    }

    /** A touch at that share of the view's width and height. */
    public void tap(String key, float x, float y) throws InterruptedException {
        View v = view(key);
        assertTrue("no view '" + key + "'", v != null);
        tap(v, x, y);
    }

    public void tap(View v, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() * x, v.getHeight() * y, 0));
        }
        pass(50);
    }

    /** The switch shown in that row, or null. */
    public CompoundButton switchIn(String key) {
        View row = view(key);
        return (CompoundButton) all(row).stream().filter(x -> x instanceof CompoundButton && x.isShown()).findFirst().orElse(null);
    }

    /** The shown list that has an item at that position, or null. */
    public RecyclerView list(int position) {
        return (RecyclerView) all(root()).stream().filter(v -> v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > position).findFirst().orElse(null);
    }

    /**
     * The back key (down, up), as a phone sends it: to the shown dialog if one is up (a cancelable one closes), else to the
     * top activity (its onKeyDown gets it; without one of its own the activity goes back through onBackPressed).
     */
    public Phone back() throws InterruptedException {
        Dialog d = dialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            if (d != null) d.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            else top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        pass(afterTap);
        return this;
    }

    /** Lets app time pass on the main looper (and a little real time for background threads), following the app. */
    public void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms || t == 0; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, Math.max(ms, 1))));
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    public void await(BooleanSupplier done) throws InterruptedException {
        await("condition not met", done);
    }

    private void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) pass(50);
        assertTrue(what + " on " + top().getClass().getSimpleName() + ": " + texts(), done.getAsBoolean());
    }

    /** Starts each activity of the app it asked for, and drops finished ones, as the system would. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        if (!stack.isEmpty()) prompts(top()); // a permission prompt shown now is the top activity's
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) launch(next);
            else notFollowed(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) startService(next);
        while ((next = shadowOf(app).getNextStoppedService()) != null) stopService(next);
        // a finished activity is destroyed and dropped wherever it is in the stack (the last one stays shown, finished);
        // the one that comes on top comes back
        ActivityController<? extends Activity> shown = stack.peek();
        for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            Activity gone = c.get();
            if (!gone.isFinishing()) continue;
            if (!gone.isDestroyed()) {
                android.os.IBinder window = gone.getWindow().getDecorView().getWindowToken();
                finished(gone);
                if (!ReflectionHelpers.<Boolean>getField(gone, "mStopped")) c.pause().stop(); // one under the top was stopped when covered
                c.destroy();
                // as the system does, the windows the activity left up (its pop-ups) go with it
                if (window != null) android.view.WindowManagerGlobal.getInstance().closeAll(window, gone.getClass().getName(), "Activity");
            }
            if (stack.size() > 1) it.remove();
        }
        if (stack.peek() != shown && !top().isFinishing()) {
            turnTo(fixed(asks(top())));
            stack.peek().restart().resume();
            // it comes back in the display's configuration now (made anew unless it handles the change itself), and
            // its window, sized while it was covered (the display turned for the one above), takes the display's size
            Activity back = top();
            if (ReflectionHelpers.<android.content.res.Configuration>getField(back, "mCurrentConfig").orientation
                    != back.getApplication().getResources().getConfiguration().orientation) stack.peek().configurationChange();
            if (top() != back) stack.peek().visible();
            View decor = top().getWindow().getDecorView();
            android.util.DisplayMetrics d = top().getApplication().getResources().getDisplayMetrics();
            if (decor.getViewRootImpl() != null && (decor.getWidth() != d.widthPixels || decor.getHeight() != d.heightPixels)) {
                org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowViewRootImpl>extract(decor.getViewRootImpl()).callDispatchResized();
            }
        }
        // the top activity asks for an orientation in code (setRequestedOrientation): the display turns, and the
        // activity takes the change as the system gives it (made anew unless it handles the change itself)
        Activity was = top();
        if (!was.isFinishing() && fixed(asks(was)) != null && turnTo(fixed(asks(was)))) {
            stack.peek().configurationChange();
            if (top() != was) stack.peek().visible(); // the one made anew is shown as the one on top
        }
    }

    /** The user turns the phone (land or port): the activities opened from now on that ask for no orientation take it. */
    public void turn(String orientation) {
        held = orientation;
        RuntimeEnvironment.setQualifiers("+" + orientation);
    }

    /** Turns the display to that orientation (the held one for null), as the phone does; whether it turned. */
    private boolean turnTo(String orientation) {
        String o = orientation != null ? orientation : held;
        boolean land = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (land == o.equals("land")) return false;
        RuntimeEnvironment.setQualifiers("+" + o);
        return true;
    }

    /** "land" or "port" for an orientation (ActivityInfo.SCREEN_ORIENTATION_*) that fixes one, else null. */
    private static String fixed(int orientation) {
        return ActivityInfo.isFixedOrientationLandscape(orientation) ? "land" : ActivityInfo.isFixedOrientationPortrait(orientation) ? "port" : null;
    }

    /** The orientation the activity asks for: the one it requested in code, else its manifest's. */
    private static int asks(Activity a) {
        try {
            return a.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ? a.getRequestedOrientation()
                    : a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    /**
     * A service of the app that the app started, as the system runs it: created if it is not running, given the start
     * command, and listed among the running services (ActivityManager.getRunningServices).
     */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo r = app.getPackageManager().resolveService(intent, 0);
        if (r == null || !r.serviceInfo.packageName.equals(app.getPackageName())) {
            notFollowed(intent);
            return;
        }
        org.robolectric.android.controller.ServiceController<? extends Service> c = services.get(r.serviceInfo.name);
        if (c == null) {
            try {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(r.serviceInfo.name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(r.serviceInfo.name, c);
            listServices();
        }
        c.withIntent(intent).startCommand(0, ++startId);
    }

    /** A running service of the app that the app stopped: destroyed, and no longer listed among the running services. */
    private void stopService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo r = app.getPackageManager().resolveService(intent, 0);
        org.robolectric.android.controller.ServiceController<? extends Service> c = r == null ? null : services.remove(r.serviceInfo.name);
        if (c == null) return;
        c.destroy();
        listServices();
    }

    private void listServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new android.content.ComponentName(app, name);
            info.process = app.getPackageName();
            info.started = true;
            running.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running);
    }

    /** A finished activity, before it is dropped. */
    protected void finished(Activity activity) {
    }

    /** An intent the app started that no activity of the app answers (a system page, another app). */
    protected void notFollowed(Intent intent) {
        notFollowed.add(intent);
    }

    public List<Intent> outsideIntents() {
        return notFollowed;
    }

    @SuppressWarnings("unchecked")
    public void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // a singleTop/singleTask activity already on top gets the intent as a new one, as the system hands it on
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if (!stack.isEmpty() && top().getClass() == cls && !top().isFinishing() && info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                stack.peek().newIntent(intent);
                return;
            }
            if (!stack.isEmpty() && !top().isFinishing()) stack.peek().pause().stop();
            turnTo(fixed(info.screenOrientation)); // before it is laid out: the orientation its manifest asks for, else the held one
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user answers the newest permission prompt still up "Allow", whether the activity asked it or a page of it: the
     * system grants the permissions and hands the answer back to the asker by the prompt's own result path (so the next
     * request is asked anew). False if none is up. A prompt not seen yet is the given activity's.
     */
    public static boolean allow(Activity a) {
        List<ShadowActivity.IntentForResult> started = prompts(a);
        for (int i = started.size() - 1; i >= 0; i--) {
            Object[] asker = asked.remove(started.get(i).intent);
            if (asker == null) continue;
            ShadowActivity.IntentForResult r = started.remove(i);
            if (((Activity) asker[0]).isDestroyed()) continue; // the prompt went with its activity
            String[] names = r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(a.getApplication()).grantPermissions(names);
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
            shadowOf((Activity) asker[0]).internalCallDispatchActivityResult((String) asker[1], r.requestCode, Activity.RESULT_OK, answer);
            return true;
        }
        return false;
    }

    /** The permission prompts up (the system's permission page that the app started), each with its asker and the target of its answer. */
    private static final java.util.Map<Intent, Object[]> asked = new java.util.WeakHashMap<>();

    /** The activities the app started for a result; the permission prompts among them not seen yet are taken as that activity's. */
    private static List<ShadowActivity.IntentForResult> prompts(Activity asker) {
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        List<ShadowActivity.IntentForResult> started = ReflectionHelpers.getField(instrumentation, "startedActivitiesForResults");
        for (ShadowActivity.IntentForResult r : started) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction()) || asked.containsKey(r.intent)) continue;
            Object target = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, r.intent));
            asked.put(r.intent, new Object[]{asker, ReflectionHelpers.getField(target, "target")}); // "@android:requestPermissions:" and the asking page's id
        }
        return started;
    }

    /** Closes the shown dialogs and the activities, stops the backend stand-in and forgets the log-in. */
    @Override
    public void close() {
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) if (d.isShowing()) d.dismiss();
        while (!stack.isEmpty()) {
            try {
                stack.pop().pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (backend != null) backend.stop();
        TokenUtils.clearToken();
    }
}
