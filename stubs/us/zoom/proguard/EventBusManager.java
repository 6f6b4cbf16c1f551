// Stand-in for the meeting SDK runtime's us.zoom.proguard.EventBusManager (not available): one process-wide
// Guava EventBus for the @Subscribe methods of the meeting family.
package us.zoom.proguard;

import com.google.common.eventbus.EventBus;

public final class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();
    private final EventBus bus = new EventBus("zm");

    public static EventBusManager getInstance() { return INSTANCE; }

    public void register(Object subscriber) { bus.register(subscriber); }

    public void unregister(Object subscriber) {
        try {
            bus.unregister(subscriber);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    public void post(Object event) { bus.post(event); }
}
