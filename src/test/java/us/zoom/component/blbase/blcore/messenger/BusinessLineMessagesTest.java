/*
 * Checks that messages between the meeting and the app pass through the messenger classes: an
 * action broadcast reaches ZmPTMessageBroadcastReceiver, a query to ZmBLServiceBinder is answered
 * by its BlReceiver, and a slow answer to ZmPTServiceBinder gives way to the caller's default.
 * Each handler is a dynamic proxy built by side, which records every call it serves into heard, so
 * each test ends by comparing that record or the returned value.
 */
package us.zoom.component.blbase.blcore.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.BlReceiver;
import us.zoom.proguard.PTRequestHandler;

@RunWith(RobolectricTestRunner.class)
public class BusinessLineMessagesTest {
    /**
     * Thread-mode values, sent either as the arg_thread_mode extra or as the second query
     * argument.
     */
    private static final int UNSPECIFIED = 0, WORKER = 2;
    /**
     * A fresh list for each test, since JUnit builds a new instance per test method.
     */
    private final List<String> heard = new ArrayList<>();

    /** A side of the messenger that records each call by name and answers after delayMs. */
    @SuppressWarnings("unchecked")
    private <T> T side(Class<T> type, Object answer, long delayMs) {
        // The handler's answer is the same fixed value for every call, whatever the method.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // equals, hashCode and toString go to the test object, so the proxy can be compared or
            // printed without being recorded.
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
            // The delay comes before the record and the answer, which is how the third test makes
            // the answer late.
            Thread.sleep(delayMs);
            // Example: queryString called with 0, "q-1", 3 and more arguments records "queryString
            // 0 q-1 3"; a call with three or fewer arguments drops the third.
            heard.add(m.getName() + " " + args[0] + " " + args[1] + (args.length > 3 ? " " + args[2] : ""));
            return answer;
        });
    }

    @Test
    public void anActionBroadcastFromTheMeetingReachesTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        ZmPTMessageBroadcastReceiver receiver = new ZmPTMessageBroadcastReceiver(side(PTRequestHandler.class, true, 0));
        receiver.register(app);
        app.sendBroadcast(new Intent("us.zoom.videomeetings.send.to.pt")
                .putExtra("arg_type", "type_do_action").putExtra("arg_from", 1)
                .putExtra("arg_thread_mode", UNSPECIFIED).putExtra("arg_request_id", "req-1")
                .putExtra("arg_action", 5).putExtra("arg_param", new byte[]{1}),
                "us.zoom.videomeetings.permission-group.ipc.sender");
        // Runs the queued broadcast on the main looper; unregistering before this would leave
        // heard empty.
        shadowOf(Looper.getMainLooper()).idle();
        receiver.unregister(app);

        // The thread mode and byte parameter do not show in the record; only the first three
        // arguments are logged.
        assertEquals(Arrays.asList("doActionInPT 1 req-1 5"), heard);
    }

    @Test
    public void theAppsQueryIsAnsweredByTheMeetingOnItsWorkerThread() {
        ZmBLServiceBinder meeting = new ZmBLServiceBinder(side(BlReceiver.class, "host", 0));
        // The handler's "host" wins over the default "unknown" because it answers at once.
        assertEquals("host", meeting.queryStringResultInBL(0, WORKER, "q-1", 3, "unknown", null));
        assertEquals(Arrays.asList("queryString 0 q-1 3"), heard);
    }

    @Test
    public void aQueryTheAppDoesNotAnswerInTimeGivesTheCallersDefault() {
        ZmPTServiceBinder app = new ZmPTServiceBinder(side(PTRequestHandler.class, 42L, 600));
        // The handler sleeps 600 ms before answering 42, so the binder gives back the caller's
        // default 7.
        assertEquals(7L, app.queryLongResultInPT(1, WORKER, "q-2", 3, 7L, null));
    }
}
