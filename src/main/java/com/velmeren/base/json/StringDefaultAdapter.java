/*
 * Gson string adapter that turns JSON objects and arrays into an empty string and reads any other
 * element through getAsString. Strings are written back as JSON string primitives.
 */
package com.velmeren.base.json;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class StringDefaultAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A String field that receives {"a":1} or [1,2] therefore becomes "" instead of raising a
        // parse error.
        if (json.isJsonObject() || json.isJsonArray()) {
            return "";
        }
        return json.getAsString();
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
