/*
 * Drives BiometricActivity's authentication callbacks directly and checks whether it finishes and
 * which activity it starts, read through the application's shadow. BiometricAuthManager.setMode is
 * process-wide and decides whether a failure retries or signs out. The last test makes the
 * biometric manager report that it cannot authenticate, then reads and clicks the setup screen
 * through the Phone helper's compose lookups.
 */
package com.belrozo.videobox.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import com.belrozo.videobox.WelcomeActivity;
import com.torretix.online.start.Phone;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.proguard.BiometricAuthManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiometricActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static BiometricActivity launch() {
        return Robolectric.buildActivity(BiometricActivity.class).setup().get();
    }

    private Intent nextStarted() {
        // Takes the next started intent off the shadow's queue, so each call consumes one; it
        // returns null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void successfulSignInFinishesThePrompt() throws Exception {
        BiometricActivity activity = launch();
        // AuthenticationResult has no public constructor, so the first declared one is opened by
        // reflection.
        Constructor<?> c = BiometricPrompt.AuthenticationResult.class.getDeclaredConstructors()[0];
        c.setAccessible(true);
        // Passes null and 2 to the two-parameter form, or null alone to the single-parameter one,
        // to fit whichever constructor is present.
        Object result = c.getParameterCount() == 2 ? c.newInstance(null, 2) : c.newInstance((Object) null);
        activity.onBiometricAuthenticateSuccess((BiometricPrompt.AuthenticationResult) result);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureRetriesWhileBiometricModeIsOnElseSignsOut() {
        BiometricAuthManager.setMode(1);
        BiometricActivity retried = launch();
        retried.onAuthenticationFailed();
        Intent retry = nextStarted();
        assertEquals(BiometricActivity.class.getName(), retry.getComponent().getClassName());
        // The default of true means this fails if the extra is missing, not only if it is true.
        assertFalse(retry.getBooleanExtra("SHOW_PROMPT", true));
        assertTrue(retried.isFinishing());

        BiometricAuthManager.setMode(0);
        BiometricActivity signedOut = launch();
        signedOut.onAuthenticationFailed();
        // Nothing happens at 499 ms; one more millisecond reaches the 500 ms delay, after which
        // the activity finishes and starts WelcomeActivity.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertFalse(signedOut.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(signedOut.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlyAUserCancelReopensThePrompt() {
        BiometricActivity activity = launch();
        // A lockout error neither finishes the activity nor starts anything.
        activity.onBiometricAuthenticateError(BiometricPrompt.ERROR_LOCKOUT, "locked");
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        // A user cancel finishes the activity and starts one with no extras; nextStarted must not
        // be null here.
        activity.onBiometricAuthenticateError(BiometricPrompt.ERROR_USER_CANCELED, "cancel");
        assertTrue(activity.isFinishing());
        assertNull(nextStarted().getExtras());
    }

    @Test
    public void withoutEnrolledBiometricsTheSetupScreenOpensTheSecuritySettingsOrSignsOut() {
        Shadow.<ShadowBiometricManager>extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class)).setCanAuthenticate(false);
        View screen = launch().getWindow().getDecorView();
        // The setup screen shows exactly these three texts, in this order.
        assertEquals(Arrays.asList("Biometric require", "Biometric ok", "Cancel"), Phone.composeTexts(screen));
        assertTrue(Phone.composeClick(screen, "Biometric ok"));
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextStarted().getAction());
        assertTrue(Phone.composeClick(screen, "Cancel"));
        // The sign-out after Cancel runs only once 500 ms have passed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
