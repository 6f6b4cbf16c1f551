/*
 * Checks the activity that hosts app pages. openAppPage starts a plain host activity and asks
 * ZappAppLauncher to start a fragment with parcelled start arguments. Robolectric only records the
 * requested intent, so the page activity is built from that intent and the main looper is drained.
 * The find helper collects views of a type from the page fragment's view. Every controller is kept
 * and torn down after each test. The tests check which URL and headers the page's single web view
 * loads, and that the page finishes when the new app context has only an install page.
 */
package us.zoom.zapp.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ZappComponentHost;
import us.zoom.proguard.ZappStartArguments;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappStartPageType;
import us.zoom.zapp.protos.ZappProtos;

@RunWith(RobolectricTestRunner.class)
public class ZappAppActivityTest {
    private static final String PAGE = "https://apps.example.com/whiteboard/index.html";
    /**
     * Controllers are added in creation order, and closePages pauses, stops and destroys each of
     * them after a test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Twenty rounds of idle with a 5 ms sleep, about 100 ms in all, give work posted from other
     * threads time to reach the main looper. A single idle would only run what is already queued.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The host opens the app page through the activity's launcher; the page is started as the phone would. */
    private ZappAppActivity openAppPage(String appId, String pageUrl) throws InterruptedException {
        ActivityController<SimpleActivity> host = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)).setup();
        started.add(host);
        Bundle args = new Bundle();
        args.putParcelable("ZAPP_START_ARGUMENTS",
                new ZappStartArguments(ZappAppInst.CONF_INST, ZappStartPageType.APP_PAGE, appId, pageUrl));
        // Request code 7 is checked below against the recorded intent; the last argument is not
        // checked.
        ZappAppActivity.ZappAppLauncher.startFragment(host.get(), ZappAppFragment.class.getName(), args, 7, 1);

        // Robolectric does not launch the started activity; it records the intent and the request
        // code, which the test reads here.
        ShadowActivity.IntentForResult next = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(7, next.requestCode);
        assertEquals(ZappAppActivity.class.getName(), next.intent.getComponent().getClassName());
        ActivityController<ZappAppActivity> page = Robolectric.buildActivity(ZappAppActivity.class, next.intent).setup();
        started.add(page);
        idle();
        return page.get();
    }

    /**
     * The walk is depth-first with each parent before its children. It appends to out and returns
     * that same list, so callers can pass a new list inline.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * requireView throws if the main fragment has no view, so any test that calls this needs the
     * page fully set up.
     */
    private static View root(ZappAppActivity activity) {
        return activity.findMainFragment().requireView();
    }

    @Test
    public void theInMeetingAppActivityOpensItsAppPage() throws Exception {
        ZappAppActivity activity = openAppPage("whiteboard", PAGE);

        assertTrue(activity.findMainFragment() instanceof ZappAppFragment);
        List<ZmSafeWebView> webViews = find(root(activity), ZmSafeWebView.class, new ArrayList<>());
        assertEquals(1, webViews.size());
        assertEquals(PAGE, shadowOf(webViews.get(0)).getLastLoadedUrl());
        assertEquals("whiteboard", webViews.get(0).getAppId());
        // After the page loads, the first progress bar found in the tree is gone.
        assertEquals(View.GONE, find(root(activity), ProgressBar.class, new ArrayList<>()).get(0).getVisibility());
        List<String> texts = new ArrayList<>();
        for (TextView t : find(root(activity), TextView.class, new ArrayList<>())) texts.add(t.getText().toString());
        // The title bar shows the app id as text. The whole list of texts is the assert message,
        // so a failure prints every text found.
        assertTrue(texts.toString(), texts.contains("whiteboard"));
    }

    @Test
    public void aNewAppContextLoadsItsHomePageAndOneWithOnlyAnInstallPageClosesThePage() throws Exception {
        // A first page for another app is opened so the next asserts can show that the second page
        // keeps none of its title.
        openAppPage("timer", "https://apps.example.com/timer/index.html");
        // With a null page URL, the second page starts without a web view.
        ZappAppActivity activity = openAppPage("polls", null);
        assertTrue(find(root(activity), ZmSafeWebView.class, new ArrayList<>()).isEmpty());
        for (TextView t : find(root(activity), TextView.class, new ArrayList<>()))
            assertFalse("the title bar keeps no other app's title", t.getText().toString().equals("timer"));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-App", "polls");
        // Setting a context on the shared host for this instance makes the open page load that
        // context's home URL with its headers. The page stays open.
        ZappComponentHost.getInstance(ZappAppInst.CONF_INST).setZappContext(
                new ZappProtos.ZappContext("polls", "https://apps.example.com/polls/home", "", headers));
        idle();
        List<ZmSafeWebView> webViews = find(root(activity), ZmSafeWebView.class, new ArrayList<>());
        assertEquals("https://apps.example.com/polls/home", shadowOf(webViews.get(0)).getLastLoadedUrl());
        assertEquals("polls", shadowOf(webViews.get(0)).getLastAdditionalHttpHeaders().get("X-App"));
        assertFalse(activity.isFinishing());

        // A context with an empty home URL and only an install URL makes the page finish.
        ZappComponentHost.getInstance(ZappAppInst.CONF_INST).setZappContext(
                new ZappProtos.ZappContext("quiz", "", "https://apps.example.com/quiz/install", null));
        idle();
        assertTrue(activity.isFinishing());
    }
}
