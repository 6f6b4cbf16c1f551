// Stand-in for the phone engine's listener list of its native listener bridges (vendor runtime, not available).
package com.belrozo.videobox.sip.server;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.IListener;

public class ListenerList {
    private final CopyOnWriteArrayList<IListener> listeners = new CopyOnWriteArrayList<>();

    public void add(IListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void remove(IListener listener) {
        listeners.remove(listener);
    }

    public IListener[] getAll() {
        return listeners.toArray(new IListener[0]);
    }

    public IListener[] all() {
        return getAll();
    }

    public int size() {
        return listeners.size();
    }
}
