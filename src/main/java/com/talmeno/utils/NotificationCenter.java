package com.talmeno.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whiteboard's notices by number, to the observers that asked for that number, on the main thread: 1 the current
 * document is to be shown again, 103 a room signal published or deleted, 105 a user joined, 106 a user left,
 * 107 a user's properties changed.
 */
public class NotificationCenter {
    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    private static final NotificationCenter INSTANCE = new NotificationCenter();
    private final Map<Integer, List<NotificationCenterDelegate>> observers = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(Object observer, int id) {
        List<NotificationCenterDelegate> list = observers.computeIfAbsent(id, k -> new ArrayList<>());
        if (observer instanceof NotificationCenterDelegate && !list.contains(observer)) {
            list.add((NotificationCenterDelegate) observer);
        }
    }

    /** The observer is told nothing more, of any number. */
    public synchronized void removeObserver(Object observer) {
        for (List<NotificationCenterDelegate> list : observers.values()) {
            list.remove(observer);
        }
    }

    /** The observer is told nothing more of that number. */
    public synchronized void removeObserver(Object observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) list.remove(observer);
    }

    public void postNotificationName(int id, Object... args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> postNotificationName(id, args));
            return;
        }
        List<NotificationCenterDelegate> list;
        synchronized (this) {
            list = new ArrayList<>(observers.getOrDefault(id, new ArrayList<>()));
        }
        for (NotificationCenterDelegate d : list) {
            d.didReceivedNotification(id, args);
        }
    }
}
