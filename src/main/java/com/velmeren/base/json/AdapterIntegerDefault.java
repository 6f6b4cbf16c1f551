/*
 * Gson adapter for Integer values that reads loose JSON without failing. An empty string, or any
 * value that cannot be read as an int, becomes 0. Writing emits the number as a plain JSON
 * primitive.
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

public class AdapterIntegerDefault implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
	@Override
	public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			// "" and null values become 0 instead of failing the whole object.
			if (json.isJsonPrimitive() && json.getAsString().isEmpty()) return 0;
			// Numeric strings such as "12" also parse here; text like "abc" throws, and the catch
			// below turns it into 0.
			return json.getAsInt();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}
}
