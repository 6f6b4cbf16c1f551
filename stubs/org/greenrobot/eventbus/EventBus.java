// Stand-in for org.greenrobot:eventbus (EventBus).
// Events reach each registered @Subscribe method whose parameter type accepts them, on the thread its mode asks for.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static volatile EventBus defaultInstance;

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) defaultInstance = new EventBus();
            }
        }
        return defaultInstance;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                if (s == null || (m.getModifiers() & Modifier.STATIC) != 0) continue;
                if (m.getParameterTypes().length != 1) {
                    throw new IllegalStateException("@Subscribe method " + m + " must have exactly 1 parameter");
                }
                if (!overridden(methods, m)) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " has no @Subscribe methods");
        }
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            subscribers.put(subscriber, methods);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getParameterTypes()[0].isInstance(event)) targets.add(new Object[]{e.getKey(), m});
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object[] t : targets) {
            Object subscriber = t[0];
            Method m = (Method) t[1];
            if (m.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN && !onMain) {
                mainHandler.post(() -> {
                    if (isRegistered(subscriber)) invoke(subscriber, m, event);
                });
            } else {
                invoke(subscriber, m, event);
            }
        }
    }

    private static void invoke(Object subscriber, Method m, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to " + m, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean overridden(List<Method> found, Method m) {
        for (Method f : found) {
            if (f.getName().equals(m.getName()) && f.getParameterTypes()[0] == m.getParameterTypes()[0]) return true;
        }
        return false;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }
}
