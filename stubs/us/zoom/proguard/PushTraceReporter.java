// Stand-in for the meeting SDK runtime's push trace reporter (analytics, not available): writes each trace to the log.
package us.zoom.proguard;

import android.util.Log;

public final class PushTraceReporter {
    private static final PushTraceReporter INSTANCE = new PushTraceReporter();

    public static PushTraceReporter getInstance() { return INSTANCE; }

    public void trace(int type, String sid, String traceId, String data) { trace(type, sid, traceId, data, 0L); }

    public void trace(int type, String sid, String traceId, String data, long elapse) {
        Log.i("PushTrace", type + " sid=" + sid + " trace=" + traceId + " elapse=" + elapse + " " + data);
    }
}
