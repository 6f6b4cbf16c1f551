package com.torretix.online.core.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torretix.online.R;
import com.torretix.online.activity.LoginActivity;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CustomExpiredInterceptorTest {
    private BackendServer backend;

    @Before
    public void backend() {
        backend = Steps.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The session runs out while the student is on the main page: the next answer (error_cd 604) logs out. */
    @Test
    public void anExpiredTokenLeadsBackToTheLogInPage() throws Exception {
        // Steps.logIn returns the main page, which the test later requires to be finishing.
        Activity main = Steps.logIn("amy@example.com", "amy-pass");
        backend.expireSessions();
        // The callback does nothing on success; the test watches only the log-out's effects
        // outside it.
        ApiKT.INSTANCE.findStudentNoCache(new HashMap<>(), new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onSuccess(ApiLoginStudent response) {
            }
        });
        // The next activity the app starts once the expired answer arrives.
        Activity next = Steps.next();
        assertEquals(LoginActivity.class, next.getClass());
        // the main page's own requests, answered "token is required" once logged out, may toast after it
        assertTrue(ShadowToast.showedToast(main.getString(R.string.login_token_expired)));
        // Both the token and the stored student are cleared, so no later start finds a login.
        assertFalse(TokenUtils.hasToken());
        assertNull(SettingUtils.getLoginStudent());
        assertTrue(main.isFinishing());
    }
}
