// Stand-in for the Bugly crash-report SDK (com.tencent.bugly:crashreport). No report service can be reached;
// the user data that would go with a report is kept here.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {
    private static final Map<String, String> userData = new ConcurrentHashMap<>();

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
