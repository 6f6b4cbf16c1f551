/*
 * One shared instance maps each notification id to a list of observers. Posting an id schedules
 * one main-thread task, which calls every observer in that id's list with the posted arguments.
 */
package com.velmeren.room;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Posts numbered notifications to the observers added for their number, on the main thread. */
public class TKNotificationCenter {
    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    private static final TKNotificationCenter INSTANCE = new TKNotificationCenter();
    private final Map<Integer, List<NotificationCenterDelegate>> observers = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TKNotificationCenter getInstance() {
        return INSTANCE;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        // Copy-on-write lists let the main thread iterate while other threads add or remove
        // observers. An observer added twice is called twice, and one removal takes away only one
        // of those entries.
        observers.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(observer);
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) list.remove(observer);
    }

    public void postNotificationName(int id, Object... args) {
        List<NotificationCenterDelegate> list = observers.get(id);
        // An id that no one has registered for posts nothing.
        if (list == null) return;
        handler.post(() -> {
            // The list is read when the task runs, so an observer removed before then is not
            // called.
            for (NotificationCenterDelegate o : list) o.didReceivedNotification(id, args);
        });
    }
}
