package com.torretix.online.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torretix.online.R;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.fragment.main.home.HomeFragment;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torretix.online.bean.master.SiteConfig;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void emailLoginRefusesAWrongPasswordAndOpensTheMainPageWithTheRightOne() throws Exception {
        TokenUtils.clearToken();
        BackendServer backend = BackendServer.start(0);
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        // the site configs as an earlier run stored them (their version check goes to a fixed host that the tests don't reach)
        String cfg = new String(new URL(backend.baseUrl() + "api/app/1/site_config").openStream().readAllBytes(), "UTF-8");
        SettingUtils.setSiteConfig(new Gson().fromJson(JsonParser.parseString(cfg).getAsJsonObject().get("data"),
                new TypeToken<List<SiteConfig>>() { }.getType()));
        Robolectric.buildActivity(ActSplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Activity splash = next();
        splash.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = next();
        ((EditText) login.findViewById(R.id.text_email)).setText("amy@example.com");
        ((EditText) login.findViewById(R.id.text_password)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        String refused = login.getString(R.string.login_error);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.text_password)).setText("amy-pass");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        assertTrue(TokenUtils.hasToken());
        assertEquals("amy@example.com", SettingUtils.getLoginStudent().getStudent().getEmail());
        backend.stop();
    }

    private static Activity next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 100 && !(met = done.getAsBoolean()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(true, met);
    }
}
