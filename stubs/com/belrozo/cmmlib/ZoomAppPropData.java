// Stand-in for the meeting SDK's native app-property store (com.belrozo.cmmlib.ZoomAppPropData, not available):
// only its ready flag.
package com.belrozo.cmmlib;

public final class ZoomAppPropData {
    private static volatile boolean ready;

    public static void setIsReady(boolean value) { ready = value; }
    public static boolean isReady() { return ready; }
}
