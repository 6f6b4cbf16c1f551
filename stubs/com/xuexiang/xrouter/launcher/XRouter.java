// Stand-in for XRouter's launcher (com.github.xuexiangjys:XRouter): navigation(service class) hands back the
// service; the serialization service is a Gson one.
package com.xuexiang.xrouter.launcher;

import com.google.gson.Gson;
import com.xuexiang.xrouter.facade.service.SerializationService;

import java.lang.reflect.Type;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();
    private final Gson gson = new Gson();
    private final SerializationService serialization = new SerializationService() {
        @Override
        public String object2Json(Object instance) {
            return gson.toJson(instance);
        }

        @Override
        public <T> T parseObject(String input, Type clazz) {
            return gson.fromJson(input, clazz);
        }
    };

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public <T> T navigation(Class<? extends T> service) {
        if (service == SerializationService.class) {
            return service.cast(serialization);
        }
        // Services other than SerializationService give null here, whereas XRouter looks up their
        // registered provider.
        return null;
    }
}
