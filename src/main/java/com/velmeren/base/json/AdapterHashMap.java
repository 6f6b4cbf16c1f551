/*
 * Gson deserializer that builds a HashMap from a JSON object by re-parsing its text with org.json
 * and copying each top-level key and value.
 */
package com.velmeren.base.json;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class AdapterHashMap implements JsonDeserializer<HashMap>{

	@Override
	public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		HashMap<String, Object> hashMap = new HashMap();
		JSONObject mJSonObject = null;
		try {
			mJSonObject = new JSONObject(json.getAsJsonObject().toString());
			Iterator<String> keys = mJSonObject.keys();
			while(keys.hasNext()){
				String key = (String) keys.next();
				// Values keep their org.json types, so nested objects and arrays arrive as
				// JSONObject or JSONArray, and JSON null arrives as JSONObject.NULL.
				Object obj = mJSonObject.get(key);
				hashMap.put(key, obj);
			}

		} catch (JSONException e) {
			// On a JSONException, the entries copied so far are still returned.
			e.printStackTrace();
		}
		return hashMap;
	}

}
