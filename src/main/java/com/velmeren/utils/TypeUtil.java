package com.velmeren.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Reads the type arguments that an object's class names for its generic interface or superclass. */
public final class TypeUtil {
    private TypeUtil() {
    }

    /** The index-th type argument of the first generic interface o's class implements (Foo for a Respose<Foo>). */
    public static Type getInterfaceType(Object o, int index) {
        for (Type t : o.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                return ((ParameterizedType) t).getActualTypeArguments()[index];
            }
        }
        return Object.class;
    }

    /** A new instance of the index-th type argument of o's generic superclass, or null when none can be made. */
    @SuppressWarnings("unchecked")
    public static <T> T getClassType(Object o, int index) {
        try {
            Type t = ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[index];
            return (T) ((Class<?>) t).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
