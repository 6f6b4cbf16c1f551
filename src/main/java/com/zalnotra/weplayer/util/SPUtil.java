package com.zalnotra.weplayer.util;

import java.util.concurrent.ConcurrentHashMap;

/** Settings of the video player kept while the app runs (e.g. the address of the speed chosen last). */
public class SPUtil {
    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    public static void setStringData(String key, String value) {
        if (value == null) VALUES.remove(key);
        else VALUES.put(key, value);
    }
}
