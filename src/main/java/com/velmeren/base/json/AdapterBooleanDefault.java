package com.velmeren.base.json;

import java.lang.reflect.Type;

import thirdpatry.gson.JsonDeserializationContext;
import thirdpatry.gson.JsonDeserializer;
import thirdpatry.gson.JsonElement;
import thirdpatry.gson.JsonParseException;
import thirdpatry.gson.JsonPrimitive;
import thirdpatry.gson.JsonSerializationContext;
import thirdpatry.gson.JsonSerializer;

public class AdapterBooleanDefault implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			// Strings like "true" are also accepted here, since getAsBoolean parses a string
			// primitive.
			return json.getAsBoolean();
		} catch (Exception e) {
			// A numeric value such as 1 still falls through to false, so only real JSON booleans
			// ever give true.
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
