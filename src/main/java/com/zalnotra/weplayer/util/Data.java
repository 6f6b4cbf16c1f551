package com.zalnotra.weplayer.util;

/**
 * Playback session state shared by the player: whether the next start begins a new session id.
 */
public class Data {
    private static boolean uuidShouldChange = true;

    public static void setUuidShouldChange(boolean change) {
        uuidShouldChange = change;
    }
}
