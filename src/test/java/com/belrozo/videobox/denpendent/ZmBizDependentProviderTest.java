/*
 * Tests the audio API that ZmBizDependentProvider hands out. The first test installs a
 * ZmDirectPTMessageSender on the PTAwareBridge singleton, wrapping a dynamic-proxy
 * PTRequestHandler. Every request the audio API sends is then recorded in heard as method name
 * plus third argument. The second test checks the holding-audio tip with and without a live
 * ZmConfActivity. noBusinessLine clears the sender afterwards so the singleton keeps no test
 * handler.
 */
package com.belrozo.videobox.denpendent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmDirectPTMessageSender;
import us.zoom.proguard.IAudioDependentApi;
import us.zoom.proguard.PTAwareBridge;
import us.zoom.proguard.PTRequestHandler;
import us.zoom.uicommon.fragment.ZMTipFragment;

@RunWith(RobolectricTestRunner.class)
public class ZmBizDependentProviderTest {
    private final List<String> heard = new ArrayList<>();

    /** The app's side of the business line: records each request by name and what it asks, answers yes. */
    private PTRequestHandler theApp() {
        // Object methods such as equals and toString are answered by the test instance, so the
        // proxy still behaves as an ordinary object. Every other call is recorded and answered
        // with true, and for void methods the proxy's return value is ignored.
        return (PTRequestHandler) Proxy.newProxyInstance(PTRequestHandler.class.getClassLoader(),
                new Class<?>[]{PTRequestHandler.class}, (p, m, args) -> {
                    if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
                    // The third argument is what the assertion compares with the ordinal of an
                    // IZmPTAwareMessage constant.
                    heard.add(m.getName() + " " + args[2]);
                    return true;
                });
    }

    @After
    public void noBusinessLine() {
        PTAwareBridge.getInstance().setSender(null);
    }

    @Test
    public void theMeetingsAudioDependentAsksTheAppThroughTheBusinessLine() {
        PTAwareBridge.getInstance().setSender(new ZmDirectPTMessageSender(theApp()));
        ZmBizDependentProvider provider = new ZmBizDependentProvider();
        IAudioDependentApi audio = provider.getAudioDependentApi();
        // A second call returns the same instance, so the audio API is created once per provider.
        assertSame(audio, provider.getAudioDependentApi());

        audio.disablePhoneAudio();
        // The result is true only because the proxy answers every query with true.
        assertTrue(audio.isPhoneCallInProgress());
        assertEquals(Arrays.asList("doAction " + IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal(),
                "queryBoolean " + IZmPTAwareMessage.QUERY_HAS_ACTIVE_PHONE_CALL.ordinal()), heard);
    }

    @Test
    public void theHoldingAudioTipShowsOnlyOnALiveMeetingScreenAndClosesWhenAudioResumes() {
        IAudioDependentApi audio = new ZmBizDependentProvider().getAudioDependentApi();
        audio.updateHoldingAudioTip(true);
        // With no meeting screen running, the request to show the tip has no effect.
        assertFalse(ZMTipFragment.isTipShown("TIP_HOLDING_AUDIO"));

        ActivityController<ZmConfActivity> screen = Robolectric.buildActivity(ZmConfActivity.class).setup();
        audio.updateHoldingAudioTip(true);
        // Idling is needed because the tip appears only after posted work on the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ZMTipFragment.isTipShown("TIP_HOLDING_AUDIO"));
        assertEquals("Msg unhold meeting audio", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Passing false closes the tip that the earlier true opened.
        audio.updateHoldingAudioTip(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ZMTipFragment.isTipShown("TIP_HOLDING_AUDIO"));
        screen.pause().stop().destroy();
    }
}
