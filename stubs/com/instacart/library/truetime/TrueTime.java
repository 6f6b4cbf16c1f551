// Stand-in for TrueTime (com.github.instacart:truetime-android, JitPack only): isInitialized() and now().
// No NTP server is reached from here, so the time comes from the device clock.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    public static boolean isInitialized() {
        return true;
    }

    public static Date now() {
        return new Date(System.currentTimeMillis());
    }
}
