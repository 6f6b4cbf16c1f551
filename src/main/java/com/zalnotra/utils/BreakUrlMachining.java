package com.zalnotra.utils;

import android.net.Uri;

/** Makes the address that playback progress is reported to usable: decoded, with https:// when it has no scheme. */
public class BreakUrlMachining {
    public static String machiningUrl(String url) {
        if (url == null) return "";
        String u = Uri.decode(url.trim());
        return u.isEmpty() || u.contains("://") ? u : "https://" + u;
    }
}
