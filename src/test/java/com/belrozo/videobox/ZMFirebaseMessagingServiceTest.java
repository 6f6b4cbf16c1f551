/*
 * Checks what the push-message service does with data messages under Robolectric. Each test builds
 * a message, hands it to onMessageReceived, and then inspects three things: the call-manager
 * singleton, the notifications posted through the notification manager's shadow, and the job
 * scheduler. The avaya and incoming helpers wrap a telephony object in the JSON envelope that
 * every call push in these tests carries. The call manager and the login-recovery time are
 * process-wide, so each test uses its own call ids, c1 to c4, to keep one test's state from
 * changing another's.
 */
package com.belrozo.videobox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;

import com.belrozo.videobox.sip.server.CmmAvayaNosManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZMFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ZMFirebaseMessagingService service = Robolectric.setupService(ZMFirebaseMessagingService.class);
    private final CmmAvayaNosManager calls = CmmAvayaNosManager.getInstance();

    private void push(String key, String value, String time) {
        // The message id comes from the payload's hashCode, so identical payloads get identical
        // ids; the repeated incoming push in the cancel test reuses its first id.
        RemoteMessage.Builder b = new RemoteMessage.Builder("fcm").setMessageId("m-" + value.hashCode()).addData(key, value);
        // The "time" entry is left out when time is null, as the chat push does.
        if (time != null) b.addData("time", time);
        service.onMessageReceived(b.build());
    }

    private static String avaya(String telephony) {
        return "{\"content\":{\"timeStamp\":\"2024-01-01T00:00:00.000Z\",\"telephony\":{" + telephony + "}}}";
    }

    private static String incoming(String callId, String sid, String number) {
        return avaya("\"incomingCall\":{\"globalSessionId\":\"" + sid + "\",\"callId\":\"" + callId
                + "\",\"callingName\":\"Ann\",\"callingNumber\":\"" + number + "\"}");
    }

    private String shownCaller() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Returns null when nothing is posted, otherwise the text of the first notification; the
        // tests expect "sip:+15551234@pbx" to be shown as "5551234".
        return shadowOf(nm).getAllNotifications().isEmpty() ? null
                : shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString();
    }

    @Test
    public void avayaCallIsAnnouncedAndChatPushSchedulesLoginRecoveryNow() {
        push("avayaPush", incoming("c1", "s1", "sip:+15551234@pbx"), "1");
        assertEquals("s1", calls.getSidByTraceId("c1"));
        assertEquals("5551234", shownCaller());
        // the engine is not up yet: the call waits for it and the job that starts it is scheduled
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        // The call push leaves the recovery time at 0; only the chat push below sets it, to no
        // earlier than the clock read just before.
        assertEquals(0L, ZMFirebaseMessagingService.getLoginRecoveryTime());

        long before = System.currentTimeMillis();
        push("chatPush", "hello", null);
        assertTrue(ZMFirebaseMessagingService.getLoginRecoveryTime() >= before);
    }

    @Test
    public void cancelPushWithdrawsTheCallAndALateRepeatIsIgnored() {
        push("avayaPush", incoming("c2", "s2", "sip:5550002@pbx"), "1");
        assertEquals("5550002", shownCaller());
        // The cancel carries a later "time" value ("2") than the incoming push it withdraws.
        push("avayaPush", avaya("\"callCancelled\":{\"callId\":\"c2\"}"), "2");
        assertNull(calls.getSidByTraceId("c2"));
        assertNotEquals("5550002", shownCaller());

        // The same incoming payload arriving again with time "3" after the cancel is expected to
        // leave no session id for c2.
        push("avayaPush", incoming("c2", "s2", "sip:5550002@pbx"), "3");
        assertNull(calls.getSidByTraceId("c2"));
    }

    @Test
    public void malformedAvayaPushesAnnounceNoCall() {
        // c3 uses a "tel:" number instead of a sip URI, and c4 a non-numeric time "soon"; neither
        // is expected to register a session.
        push("avayaPush", incoming("c3", "s3", "tel:5550003"), "1");
        push("avayaPush", incoming("c4", "s4", "sip:5550004@pbx"), "soon");
        assertNull(calls.getSidByTraceId("c3"));
        assertNull(calls.getSidByTraceId("c4"));
    }
}
