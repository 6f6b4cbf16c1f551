package com.torretix.online.utils;

import com.tencent.mmkv.MMKV;

/**
 * Key-value storage on the default MMKV instance (MMKV.initialize must have run, see CommonApp).
 * The type of a value follows what is put, or the default given when reading.
 */
public final class MMKVUtils {

    private MMKVUtils() {
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    /**
     * Stores Integer and Boolean values as such; any other value is stored
     * as its toString() text. A null value removes the key.
     */
    public static boolean put(String key, Object value) {
        if (value == null) {
            remove(key);
            return true;
        }
        if (value instanceof Integer) {
            return kv().encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            return kv().encode(key, (Boolean) value);
        }
        return kv().encode(key, value.toString());
    }

    /**
     * Reads the value with the type of defaultValue (Integer, Boolean, otherwise String).
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return getBoolean(key, (Boolean) defaultValue);
        }
        return getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public static void remove(String key) {
        kv().removeValueForKey(key);
    }
}
