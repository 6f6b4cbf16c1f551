/*
 * Gson adapter that accepts any JSON element where a string is expected. Primitives give their
 * text, objects and arrays give their compact JSON text, and anything else gives an empty string.
 */
package com.velmeren.base.json;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class AdapterStringDefault implements JsonSerializer<String>, JsonDeserializer<String> {
	@Override
	public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		if (json.isJsonPrimitive()) return json.getAsString();
		// For example, an incoming {"a":1} becomes the string {"a":1} instead of failing.
		if (json.isJsonObject()) return json.getAsJsonObject().toString();
		if (json.isJsonArray()) return json.getAsJsonArray().toString();
		return "";
	}

	@Override
	public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}
}
