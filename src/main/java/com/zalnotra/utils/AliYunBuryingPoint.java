package com.zalnotra.utils;

import android.util.Log;

/** Counts a use of the classroom's tools under the tool's event code (e.g. "android_tool_027"). */
public class AliYunBuryingPoint {
    public static void BuryingPointEvent(String event) {
        Log.d("BuryingPoint", event);
    }
}
