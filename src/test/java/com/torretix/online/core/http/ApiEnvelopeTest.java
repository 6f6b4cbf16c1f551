package com.torretix.online.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.http.callback.NoTipCallBack;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import stubserver.BackendServer;

/** The answer envelope {is_success, error_cd, error, data} as the app's request code reads it from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {
    private BackendServer backend;

    @Before
    public void backend() {
        backend = Steps.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** A callback that keeps the answer or the error (the answer's type comes from the subclass, as in the app). */
    private abstract static class Into<T> extends TipCallBack<T> {
        /**
         * Holds either the answer or the ApiException; it stays null until one arrives, which is
         * what the waits poll for.
         */
        final AtomicReference<Object> out = new AtomicReference<>();

        @Override
        public void onSuccess(T response) {
            out.set(response);
        }

        @Override
        public void onError(ApiException e) {
            // Keeps TipCallBack's own error handling, which shows the toast that the error test
            // checks.
            super.onError(e);
            out.set(e);
        }
    }

    /**
     * Returns Object because the result is either an ApiLoginStudent or an ApiException; the
     * password goes under the key passwd.
     */
    private static Object logIn(String password) throws InterruptedException {
        Into<ApiLoginStudent> answer = new Into<ApiLoginStudent>() { };
        Map<String, String> map = new HashMap<>();
        map.put("email", "amy@example.com");
        map.put("passwd", password);
        ApiKT.INSTANCE.login(map, answer);
        Steps.await(() -> answer.out.get() != null);
        return answer.out.get();
    }

    @Test
    public void aSuccessAnswerHandsItsDataToTheCallback() throws Exception {
        ApiLoginStudent login = (ApiLoginStudent) logIn("amy-pass");
        assertTrue(login.getToken().length() > 0);
        assertEquals("amy@example.com", login.getStudent().getEmail());
        assertEquals(backend.baseUrl(), login.getDomain());
    }

    @Test
    public void theLogInPostsItsAccountAndPasswordAsAFormNotInTheAddress() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        // Records only the first request through compareAndSet and passes every request on
        // unchanged.
        XHttpSDK.addInterceptor(chain -> {
            sent.compareAndSet(null, chain.request());
            return chain.proceed(chain.request());
        });
        assertTrue(logIn("amy-pass") instanceof ApiLoginStudent);
        assertEquals("POST", sent.get().method());
        // No query string means neither the account nor the password is in the address.
        assertEquals(null, sent.get().url().query());
    }

    @Test
    public void anErrorAnswerHandsItsCodeAndMessageToTheCallbackWhichShowsIt() throws Exception {
        // A wrong password gets error_cd 1001, and its message is passed on unchanged.
        ApiException refused = (ApiException) logIn("wrong");
        assertEquals(1001, refused.getCode());
        assertEquals("login_id or passwd is incorrect.", refused.getMessage());
        assertEquals("login_id or passwd is incorrect.", ShadowToast.getTextOfLatestToast());

        // an error other than 602-604 on a signed-in call keeps the session
        TokenUtils.handleLoginSuccess(((ApiLoginStudent) logIn("amy-pass")).getToken());
        // Curriculum id 99 makes the backend answer 404 on this signed-in call.
        Into<Student> updated = new Into<Student>() { };
        Map<String, String> update = new HashMap<>();
        update.put("common_curriculum_ids", "[99]");
        ApiKT.INSTANCE.updateStudent(update, updated);
        Steps.await(() -> updated.out.get() != null);
        assertEquals(404, ((ApiException) updated.out.get()).getCode());
        // A 404 is not one of the session codes, so the token stays stored.
        assertTrue(TokenUtils.hasToken());
    }

    /** The site settings' version moved on (to the seed's "1") and their request fails: the version is kept only once they arrive. */
    @Test
    public void aSiteConfigVersionIsStoredOnlyWithItsConfig() throws Exception {
        // Starts from version "0" so a stored "1" can only come from this test's requests.
        SettingUtils.setSiteConfigVersion("0");
        AtomicReference<Object> out = new AtomicReference<>();
        // NoTipCallBack is used here, so a failure shows no toast.
        NoTipCallBack<List<SiteConfig>> into = new NoTipCallBack<List<SiteConfig>>() {
            @Override
            public void onSuccess(List<SiteConfig> response) {
                out.set(response);
            }

            @Override
            public void onError(ApiException e) {
                out.set(e);
            }
        };
        // Port 9 gives no answer, so this request ends in an ApiException.
        ApiKT.INSTANCE.getSiteConfig("SiteConfig", "http://127.0.0.1:9/", into); // a base that answers nothing
        Steps.await(() -> out.get() instanceof ApiException);
        // The failed request leaves the version at "0".
        assertEquals("0", SettingUtils.getSiteConfigVersion());
        // Clears the earlier error so the next wait stops only on the new answer.
        out.set(null);
        ApiKT.INSTANCE.getSiteConfig("SiteConfig", "", into);
        Steps.await(() -> out.get() instanceof List);
        // The version "1" is stored once the list has arrived.
        assertEquals("1", SettingUtils.getSiteConfigVersion());
    }
}
