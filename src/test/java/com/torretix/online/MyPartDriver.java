package com.torretix.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.torretix.online.start.Phone;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app from its launcher against the backend stand-in for the tests of the my-page, settings, message, push
 * and web jobs: starts the activities the app asks for, acts on the shown dialog or top page by view id name or
 * visible text, and lets app time pass. {@link #close()} destroys the activities, so their pages' shared instances
 * are dropped before the next test.
 */
public class MyPartDriver extends Phone {
    public MyPartDriver() throws Exception {
        super(Steps.backend());
        afterTap = 1100; // the app ignores a second tap on a page within a second
        SettingUtils.changeStudent();
        Steps.storedSiteConfig(backend);
        com.torretix.online.utils.LoadConfigData.INSTANCE.setSiteConfigs(SettingUtils.getSiteConfig());
        start(true);
    }

    /** Logs in through the splash and e-mail log-in pages; the main page shows when this returns. */
    @Override
    public MyPartDriver logIn(String email, String password) throws Exception {
        super.logIn(email, password);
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

    public boolean showing(Class<? extends androidx.fragment.app.Fragment> page) {
        return visible(page) != null;
    }

    /** Taps the switch of a settings row. */
    public MyPartDriver toggle(String key) throws InterruptedException {
        View sw = switchIn(key);
        assertTrue("no switch in " + key, sw != null);
        sw.performClick();
        pass(300);
        return this;
    }

    public boolean switchedOn(String key) {
        return switchIn(key) != null && switchIn(key).isChecked();
    }

    /** A backend call as another client makes it: path, form parameters, token; the parsed answer. */
    public JsonObject call(String path, String form, String token) throws Exception {
        return Steps.call(backend, path, form, token);
    }
}
