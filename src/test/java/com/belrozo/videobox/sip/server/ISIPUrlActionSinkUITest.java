/*
 * Feeds the ISIPUrlActionSinkUI singleton URL actions and new-SMS byte arrays, and records in
 * heard which of them reach a listener adapter. The sms helper builds the event bytes by Java
 * serialization of a LinkedHashMap holding "toNumber". The second test registers a listener of
 * another kind and expects the resulting ClassCastException to reach the default uncaught handler,
 * not propagate out of HandleUrlAction.
 */
package com.belrozo.videobox.sip.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.proguard.IListener;

@RunWith(RobolectricTestRunner.class)
public class ISIPUrlActionSinkUITest {
    private final List<String> heard = new ArrayList<>();

    /**
     * The adapter lets the test override just the two callbacks it records.
     */
    private final ISIPUrlActionSinkUI.ISIPUrlActionSinkUIListener screen = new ISIPUrlActionSinkUI.ISIPUrlActionSinkUIListenerAdapter() {
        @Override public void onHandleUrlAction(int type, String url) { heard.add(type + " " + url); }
        @Override public void onNewSMS(PhoneProtos.CmmPBXUrlActionSMSParamProto info) { heard.add("sms to " + info.getToNumber()); }
    };

    /** A new-SMS event's bytes as the phone engine raises them. */
    private static byte[] sms(String toNumber) throws Exception {
        LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
        fields.put("toNumber", toNumber);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the stream before toByteArray, so the buffered bytes are
        // written out first.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(fields);
        }
        return bytes.toByteArray();
    }

    @Test
    public void urlActionsAndNewMessagesReachTheListenersButEmptyOrBrokenOnesDoNot() throws Exception {
        ISIPUrlActionSinkUI sink = ISIPUrlActionSinkUI.getInstance();
        sink.addListener(screen);
        try {
            sink.HandleUrlAction(2, "tel:+15550100");
            // The empty URL, the three arbitrary bytes and the empty array are expected to add
            // nothing, leaving two entries.
            sink.HandleUrlAction(2, "");
            sink.OnNewSMS(sms("+15550123"));
            sink.OnNewSMS(new byte[] {1, 2, 3});
            sink.OnNewSMS(new byte[0]);
            assertEquals(List.of("2 tel:+15550100", "sms to +15550123"), heard);
            // calling, messaging and history are off without the phone engine: no phone screen opens
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Removed in finally so the singleton is not left holding this listener after a
            // failure.
            sink.removeListener(screen);
        }
    }

    @Test
    public void aListenerOfAnotherKindGoesToTheUncaughtHandlerInsteadOfUnwinding() {
        ISIPUrlActionSinkUI sink = ISIPUrlActionSinkUI.getInstance();
        IListener other = new IListener() { };
        List<Throwable> caught = new ArrayList<>();
        // The default handler is saved and restored in finally, so later tests keep the original
        // one.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> caught.add(e));
        sink.addListener(other);
        try {
            sink.HandleUrlAction(1, "tel:+15550100");
        } finally {
            sink.removeListener(other);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Exactly one exception is expected, from the single action sent.
        assertEquals(1, caught.size());
        assertTrue(caught.get(0) instanceof ClassCastException);
    }
}
