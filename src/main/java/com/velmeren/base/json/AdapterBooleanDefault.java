/*
 * Gson adapter that reads booleans leniently, returning false when the element cannot be read as
 * one, and writes them back as plain JSON booleans.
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

public class AdapterBooleanDefault implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			return json.getAsBoolean();
		} catch (Exception e) {
			// Any failure of getAsBoolean, for example on an object or array, ends in false,
			// whether or not the int probe succeeds.
			try {
				json.getAsInt();
			} catch (Exception e1) {
				return false;
			}
			return false;
		}
	}

	@Override
	public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}
}
