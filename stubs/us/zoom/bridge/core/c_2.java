// Stand-in for the meeting SDK router's service lookup (us.zoom.bridge.core.c_2, not available). The router
// and its route table live in the vendor runtime; without it no service is registered and lookups answer null.
package us.zoom.bridge.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c_2 {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private c_2() {}

    public static <T> T a(Class<T> service) {
        return service.cast(services.get(service));
    }
}
