package com.velmeren.base.json;

import java.lang.reflect.Type;

import thirdpatry.gson.JsonDeserializationContext;
import thirdpatry.gson.JsonDeserializer;
import thirdpatry.gson.JsonElement;
import thirdpatry.gson.JsonPrimitive;
import thirdpatry.gson.JsonSerializationContext;
import thirdpatry.gson.JsonSerializer;

public class StringDefaultAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Objects and arrays become "" so a string field never holds structured JSON text.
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
