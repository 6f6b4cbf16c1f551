/*
 * Gson adapter for Long values, reading as leniently as the Integer adapter. An empty string, or
 * anything that cannot be read as a long, becomes 0. Writing emits a plain JSON number.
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

public class AdapterLongDefault implements JsonSerializer<Long>, JsonDeserializer<Long> {
	@Override
	public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			// "" and null values become 0 instead of failing the whole object.
			if (json.isJsonPrimitive() && json.getAsString().isEmpty()) return 0L;
			return json.getAsLong();
		} catch (Exception e) {
			// Because every exception is caught, objects, arrays and non-numeric text all read as
			// 0 instead of stopping the parse.
			return 0L;
		}
	}

	@Override
	public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}
}
