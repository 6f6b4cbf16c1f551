package com.main.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.main.classroom.TkyActivity;
import com.main.classroom.UtilClassroomInit;
import com.main.classroom.XdyActivity;
import com.main.edudemo2.web.WebActivity;
import com.main.online.view.activity.Act_Login;
import com.main.online.view.activity.Act_Splash;
import com.main.online.view.base.webview.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import app.lib.account.login.LoginManager;
import b.m.b.f.LoginPresenter;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
// com.main.online.App is a plain singleton, not an Application; the old app's screens run on any Application
@Config(application = Application.class)
public class OldAppTest {
    /**
     * The link carries classId inside the URL fragment, after "#/?".
     */
    private static final String CLASS_URL = "https://pclive.xuedianyun.com/pcRelease/index.html#/?classId=7";
    /**
     * The URL the class screen is expected to receive: the same page, with classId moved into a
     * real query and mobileWeb=true added.
     */
    private static final String JOINED_URL = "https://pclive.xuedianyun.com/pcRelease/index.html?classId=7&mobileWeb=true";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences where a saved "classroom_url" is read and then removed.
     */
    private final SharedPreferences config = app.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    private BackendServer server;

    @After
    public void tearDown() {
        // Only the login test starts a server.
        if (server != null) server.stop();
        // TkyActivity.map is static, so the value set in the room-link test would otherwise carry
        // into later tests.
        TkyActivity.map = null;
    }

    /** Lets app time pass until the activity starts one of cls (other starts are dropped), or gives null. */
    private static Intent started(Activity from, Class<?> cls, long ms) throws InterruptedException {
        // do-while means a wait of 0 still runs one pass: it idles the looper once and drains the
        // queued starts.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every queued start, so non-matching intents are discarded and cannot be found
            // by a later call.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static String toastAfter(long ms) throws InterruptedException {
        // With ms 0 the loop never runs, so toastAfter(0) returns only a toast that is already
        // shown.
        long end = System.currentTimeMillis() + ms;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private Act_Splash splash(Intent intent) {
        // setup() takes the splash through create, start and resume, which is where it decides its
        // route.
        return Robolectric.buildActivity(Act_Splash.class, intent).setup().get();
    }

    @Test
    public void splashRoutesToLoginThenToTheWebPageOnceLoggedIn() throws Exception {
        // With no saved login the splash routes to login.
        assertNotNull(started(splash(new Intent()), Act_Login.class, 2000));

        // The saved URL is the page WebActivity is expected to load afterwards.
        LoginManager.saveLoginInfo("tok", "amy@example.com", "Amy", "", "", "https://school.example/m/", 1001, app);
        Act_Splash again = splash(new Intent());
        assertNotNull(started(again, WebActivity.class, 2000));
        // Built without an intent, the web page takes its URL from the saved login info.
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("https://school.example/m/", shadowOf((WebView) web.findViewById(com.main.edudemo2.R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void loginIsCheckedByTheBackendAndOpensTheLoggedInPage() throws Exception {
        // Port 0 lets the system choose a free port, and the presenter is pointed at the server's
        // actual URL.
        server = BackendServer.start(0);
        LoginPresenter.apiUrl = server.baseUrl();
        Intent toLogin = started(splash(new Intent()), Act_Login.class, 2000);
        Act_Login login = Robolectric.buildActivity(Act_Login.class, toLogin).setup().get();

        login.binding.accountInput.setText("amy@example.com");
        login.binding.loginButton.performClick();
        // A missing password is refused without a request, so the toast is already there and is
        // read with no wait.
        assertEquals(app.getString(com.torretix.online.R.string.login_error_empty), toastAfter(0));

        // Clears the last toast so the next toastAfter waits for a new one instead of returning
        // the old message.
        ShadowToast.reset();
        login.binding.actionInput.setText("bob-pass");
        login.binding.loginButton.performClick();
        // The backend's own error text is shown.
        assertEquals("login_id or passwd is incorrect.", toastAfter(3000));
        assertFalse(LoginManager.isLoggedIn());
        assertNull(started(login, WebActivity.class, 0));

        login.binding.actionInput.setText("amy-pass");
        login.binding.loginButton.performClick();
        Intent toWeb = started(login, WebActivity.class, 3000);
        assertTrue(LoginManager.isLoggedIn());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, toWeb).setup().get();
        // After a good login the web page loads the stub server's base URL.
        assertEquals(server.baseUrl(), shadowOf((WebView) web.findViewById(com.main.edudemo2.R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void splashFollowsAnEnterRoomLinkAndATokenLink() throws Exception {
        Act_Splash room = splash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("online://enterroom?url_enterroom=" + URLEncoder.encode(CLASS_URL, "UTF-8"))));
        Intent toBrowser = started(room, BrowserActivity.class, 2000);
        // The browser receives the marker "enter_classroom" as its URL instead of the classroom
        // link.
        assertEquals("enter_classroom", toBrowser.getStringExtra("param_url"));
        assertNull("a link into a room does not also show the log-in", started(room, Act_Login.class, 500));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, toBrowser).setup().get();
        assertNull("no join before the camera and microphone are asked for", started(browser, XdyActivity.class, 0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // new int[2] is two zeros, which is PERMISSION_GRANTED for both requested permissions; 3
        // is the request code the test passes.
        browser.onRequestPermissionsResult(3, shadowOf(browser).getLastRequestedPermission().requestedPermissions, new int[2]);
        assertEquals(JOINED_URL, started(browser, XdyActivity.class, 0).getStringExtra("class_url"));

        // After this link, the token URL itself is the page WebActivity loads and the user counts
        // as logged in.
        String tokenUrl = "https://school.example/m/?id=1001&token=t-9";
        Act_Splash token = splash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("online://login_with_token?url_login_mobile=" + URLEncoder.encode(tokenUrl, "UTF-8"))));
        assertNotNull(started(token, WebActivity.class, 2000));
        assertTrue(LoginManager.isLoggedIn());
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(tokenUrl, shadowOf((WebView) web.findViewById(com.main.edudemo2.R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void aRoomLinkOpensTheClassroomSetUpOnTheOldAppsOwnPath() throws Exception {
        // Both statics are preset to show that the link sets them: the application from null, and
        // the room serial from 514 to the link's 512.
        UtilClassroomInit.application = null; // the new app's consent was never given
        TkyActivity.map = new java.util.HashMap<>(java.util.Map.of("serial", "514")); // the room a link entered before
        String roomUrl = "https://global.talk-cloud.net/WebAPI/entry/domain/kkyy/serial/512/username/Amy/confuserpwd/1234";
        Act_Splash room = splash(new Intent(Intent.ACTION_VIEW, Uri.parse("online://enterroom?url_enterroom=" + URLEncoder.encode(roomUrl, "UTF-8"))));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started(room, BrowserActivity.class, 2000)).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        browser.onRequestPermissionsResult(3, shadowOf(browser).getLastRequestedPermission().requestedPermissions, new int[2]);
        assertEquals("512", ((java.util.Map<?, ?>) started(browser, TkyActivity.class, 0).getSerializableExtra("map")).get("serial"));
        assertEquals("the classroom page joins this link's room", "512", TkyActivity.map.get("serial"));
        // Following the link fills in the application too.
        assertEquals("the classroom's class-begin notice has its application", app, UtilClassroomInit.application);
    }

    @Test
    public void webPageEntersASavedClassroomOnceThePermissionsAreAnswered() throws Exception {
        // commit writes synchronously, so the value exists when WebActivity is created.
        config.edit().putString("classroom_url", CLASS_URL).commit();
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // WebActivity consumes the saved link when it is created.
        assertFalse("a saved classroom link is used once", config.contains("classroom_url"));
        assertNull("no join before the camera and microphone are asked for", started(web, XdyActivity.class, 0));
        // Camera and microphone are the two permissions requested.
        assertEquals(2, shadowOf(web).getLastRequestedPermission().requestedPermissions.length);

        // Empty arrays are passed and the join is still expected, so any permissions result lets
        // the saved classroom open.
        web.onRequestPermissionsResult(3, new String[0], new int[0]);
        assertEquals(JOINED_URL, started(web, XdyActivity.class, 0).getStringExtra("class_url"));

    }

    @Test
    public void browserOpensItsPageOrClosesWithoutOne() {
        // Only the recorded load is checked, so the address need not answer.
        Intent page = new Intent().putExtra("param_url", "http://127.0.0.1:1/page").putExtra("param_title", "T").putExtra("param_mode", 0);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1:1/page", shadowOf(browser.webView).getLastLoadedUrl());
        android.widget.TextView title = browser.findViewById(com.torretix.online.R.id.title_bar);
        // The title must also be laid out with a nonzero height, not only set.
        assertTrue("the page's title shows over it", "T".contentEquals(title.getText()) && title.getHeight() > 0);
        assertFalse("the error page shows only on an error", browser.errorView.isShown());

        // With a param_url of "x" and no title or mode, the browser finishes at once.
        BrowserActivity none = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("param_url", "x")).setup().get();
        assertTrue(none.isFinishing());
    }
}
