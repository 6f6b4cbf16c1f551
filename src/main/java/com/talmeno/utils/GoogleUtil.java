package com.talmeno.utils;

/** Whether this is the build for Google Play (it is not). */
public class GoogleUtil {
    public static boolean isGooglePacket = false;
}
