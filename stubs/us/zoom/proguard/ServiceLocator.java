// Stand-in for the meeting SDK runtime's us.zoom.proguard.ServiceLocator (not available): the registry of the
// SDK's module services; none is registered unless a module (or a test) registers one.
package us.zoom.proguard;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() { return INSTANCE; }

    public <T> void registerService(Class<T> type, T service) { services.put(type, service); }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) { return (T) services.get(type); }
}
