/*
 * Converts between JSON text, Gson trees, Java maps and typed objects. Typed reads and map writes
 * use a Gson from createGson, which registers the default-value adapters. The overloads that take
 * a deserializer build their own Gson with the same adapters plus the caller's one. Every call
 * builds a fresh Gson, so calls share no state. toList and toMap(JsonObject) call each other to
 * unfold nested trees.
 */
package com.velmeren.utils;

import com.velmeren.base.json.AdapterBooleanDefault;
import com.velmeren.base.json.AdapterHashMap;
import com.velmeren.base.json.AdapterIntegerDefault;
import com.velmeren.base.json.AdapterLongDefault;
import com.velmeren.base.json.AdapterStringDefault;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {

    private static Gson createGson() {
        return createGson(null);
    }

    public static <T> T jsonToInstance(String json, Class<T> clz) {
        return createGson().fromJson(json, clz);
    }
    /**
     * Expects an array class such as Foo[].class. Arrays.asList makes the list fixed-size and
     * backed by the parsed array, so add or remove throws UnsupportedOperationException.
     */
    public static <T> List<T> jsonToList(String json, Class<T[]> clz) {
        T[] is = createGson().fromJson(json, clz);
        return Arrays.asList(is);
    }


    public static String mapToJson(Map map){
        return createGson().toJson(map);
    }




    public static JsonObject parseJson(String json) {
        JsonParser parser = new JsonParser();
        // getAsJsonObject throws IllegalStateException when the top-level value is an array or
        // primitive, so the text must hold an object.
        JsonObject o = parser.parse(json).getAsJsonObject();
        return o;
    }

    /**
     * Recurses through itself and toMap, so arrays and objects at any depth become List and Map,
     * while primitives and nulls stay JsonElements. Example: [1,[2]] gives a JsonPrimitive 1 and a
     * List holding JsonPrimitive 2.
     */
    public static List<Object> toList(JsonArray jsonArr) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < jsonArr.size(); i++) {
            Object value = jsonArr.get(i);
            if (value instanceof JsonArray) {
                value = toList((JsonArray) value);
            } else if (value instanceof JsonObject) {
                value = toMap((JsonObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map<String, Object> toMap(String jsonStr) throws JsonSyntaxException {
        // Uses a plain Gson without the default adapters and reads into a HashMap of String to
        // String, returned under the wider Map type.
        Map<String, Object> retMap = new Gson().fromJson(jsonStr,
                new TypeToken<HashMap<String, String>>(){}.getType());
        return retMap;
    }

    private static Gson createGson(ExclusionStrategy strategy) {
        GsonBuilder builder = new GsonBuilder();
        // Each adapter is registered for both the boxed and the primitive class, because Gson
        // looks them up separately. An int field would bypass AdapterIntegerDefault without the
        // int.class entry.
        builder.registerTypeAdapter(Integer.class, new AdapterIntegerDefault())
                .registerTypeAdapter(int.class, new AdapterIntegerDefault())
                .registerTypeAdapter(Long.class, new AdapterLongDefault())
                .registerTypeAdapter(long.class, new AdapterLongDefault())
                .registerTypeAdapter(HashMap.class, new AdapterHashMap())
                .registerTypeAdapter(Boolean.class, new AdapterBooleanDefault())
                .registerTypeAdapter(boolean.class, new AdapterBooleanDefault())
                .registerTypeAdapter(String.class, new AdapterStringDefault());

        Gson gson;
        // The strategy only affects serialization and is added only when given.
        if (strategy != null) {
            gson = builder.addSerializationExclusionStrategy(strategy)
                    .create();
        } else {
            gson = builder.create();
        }
        return gson;
    }

    public static <T> T jsonToInstance(String json, Class<T> clz, ExclusionStrategy strategy) {
        return createGson(strategy).fromJson(json, clz);
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> clz, JsonDeserializer deserializer, Type type) {
        // A separate builder lets the caller's deserializer for type sit beside the default
        // adapters without reaching any other read.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(type, deserializer)
                .registerTypeAdapter(Integer.class, new AdapterIntegerDefault())
                .registerTypeAdapter(int.class, new AdapterIntegerDefault())
                .registerTypeAdapter(Long.class, new AdapterLongDefault())
                .registerTypeAdapter(long.class, new AdapterLongDefault())
                .registerTypeAdapter(HashMap.class, new AdapterHashMap())
                .registerTypeAdapter(Boolean.class, new AdapterBooleanDefault())
                .registerTypeAdapter(boolean.class, new AdapterBooleanDefault())
                .registerTypeAdapter(String.class, new AdapterStringDefault())
                .create();
        T[] is = gson.fromJson(json, clz);
        List<T> list = Arrays.asList(is);
        return list;
    }

    /**
     * Arrays and objects are unfolded recursively, and other values are stored as their
     * JsonElement. The casts change no value. Example: {"a":{"b":true}} maps a to a HashMap where
     * b maps to JsonPrimitive true.
     */
    public static Map<String, Object> toMap(JsonObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof JsonArray) {
                value = toList((JsonArray) value);
                map.put(key, (List<Object>) value);
            } else if (value instanceof JsonObject) {
                value = toMap((JsonObject) value);
                map.put(key, (Map<String, Object>) value);
            } else {
                map.put(key, (Object) value);
            }

        }
        return map;
    }
    public static <T> T jsonToInstance(String json, Class<T> clz, ExclusionStrategy strategy, JsonDeserializer deserializer, Type type) {

        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(strategy)
                .registerTypeAdapter(type, deserializer)
                .registerTypeAdapter(Integer.class, new AdapterIntegerDefault())
                .registerTypeAdapter(int.class, new AdapterIntegerDefault())
                .registerTypeAdapter(Long.class, new AdapterLongDefault())
                .registerTypeAdapter(long.class, new AdapterLongDefault())
                .registerTypeAdapter(HashMap.class, new AdapterHashMap())
                .registerTypeAdapter(Boolean.class, new AdapterBooleanDefault())
                .registerTypeAdapter(boolean.class, new AdapterBooleanDefault())
                .registerTypeAdapter(String.class, new AdapterStringDefault())
                .create();
        return gson.fromJson(json, clz);
    }

    /**
     * Round-trips the map through JSON text, so the default adapters apply both when writing and
     * when reading.
     */
    public static<T> T jsonToInstance(Map map,Class<T> clz){
       return jsonToInstance(mapToJson(map),clz);

    }

}
