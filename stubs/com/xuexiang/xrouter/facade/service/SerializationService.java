// Stand-in for XRouter's SerializationService (com.github.xuexiangjys:XRouter): turns objects into JSON and back.
package com.xuexiang.xrouter.facade.service;

import java.lang.reflect.Type;

public interface SerializationService {
    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
