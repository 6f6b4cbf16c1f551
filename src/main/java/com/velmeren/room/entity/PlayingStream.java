/*
 * Keeps three flags per stream id in a concurrent map: put replaces any earlier entry, and each
 * reader returns false for a stream never put or already removed.
 */
package com.velmeren.room.entity;

import java.util.concurrent.ConcurrentHashMap;

/** The streams of one user that are being played, with their mute and size states. */
public class PlayingStream {
    /**
     * Each array holds audio mute, video mute and small at indexes 0, 1 and 2.
     */
    private final ConcurrentHashMap<String, boolean[]> states = new ConcurrentHashMap<>();

    public void put(String stream, boolean isMuteAudio, boolean isMuteVideo, boolean isSmall) {
        states.put(stream, new boolean[]{isMuteAudio, isMuteVideo, isSmall});
    }

    public boolean has(String stream) {
        return states.containsKey(stream);
    }

    public String remove(String stream) {
        // Hands the id back only when an entry existed, so null means nothing was removed.
        return states.remove(stream) != null ? stream : null;
    }

    public boolean isMuteAudio(String stream) {
        boolean[] s = states.get(stream);
        return s != null && s[0];
    }

    public boolean isMuteVideo(String stream) {
        boolean[] s = states.get(stream);
        return s != null && s[1];
    }

    public boolean isSmall(String stream) {
        boolean[] s = states.get(stream);
        return s != null && s[2];
    }
}
