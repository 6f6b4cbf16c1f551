// Stand-in for the meeting runtime's com.belrozo.videobox.ptapp.ZoomPerfTelemetry (native telemetry, not available):
// the events are written to the log only.
package com.belrozo.videobox.ptapp;

import android.util.Log;

public final class ZoomPerfTelemetry {
    private ZoomPerfTelemetry() {}

    public static void addPerfTelemetry(PTAppProtos.PerfMetricsEvents event) { Log.d("ZoomPerfTelemetry", "event " + event.getPlatformEvent()); }

    public static void addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents event, String traceId) {
        Log.d("ZoomPerfTelemetry", "start " + event.getPlatformEvent() + " " + traceId);
    }

    public static void addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents event, String traceId) {
        Log.d("ZoomPerfTelemetry", "end " + event.getPlatformEvent() + " " + traceId);
    }
}
