/*
 * Keeps a single list of listeners and sends each app event to every listener, in the order they
 * registered.
 */
package com.belrozo.videobox.ptapp;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.PTUIEventListener;

/**
 * Hands the app-level events (sign-in state, network) to the listeners that registered for them.
 */
public final class PTUI {
    private static final PTUI INSTANCE = new PTUI();

    /**
     * Copy-on-write lets a listener add or remove listeners during dispatch without a
     * ConcurrentModificationException; each dispatch walks the list as it was when the loop began.
     */
    private final CopyOnWriteArrayList<PTUIEventListener> listeners = new CopyOnWriteArrayList<>();

    public static PTUI getInstance() {
        return INSTANCE;
    }

    public void addPTUIListener(PTUIEventListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets an event once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removePTUIListener(PTUIEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatchPTAppEvent(int eventId, long result) {
        for (PTUIEventListener l : listeners) l.onPTAppEvent(eventId, result);
    }
}
