/*
 * Serializes a subclass instance with Gson, then reshapes the JSON either into a map through
 * JsonUtils or into a query string of URL-encoded key=value pairs joined by ampersands, dropping
 * entries that hold the NULL sentinel.
 */
package com.velmeren.base.data;

import com.velmeren.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

abstract public class BaseEntity {
	/**
	 * Sentinel for "no value": toUrl skips any entry whose string form equals "-100". Because it
	 * is static, Gson leaves it out of the JSON.
	 */
	@Expose
	public static final int NULL = -100;

	public String toJsonStr() {
		return new Gson().toJson(this, this.getClass());
	}

	public Map<String, Object> toMap() {
		String s = toJsonStr();
		Map<String, Object> toMap=null;
		try {
			toMap = JsonUtils.toMap(s);
		} catch (Exception e) {
			// On a parse failure the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return toMap;
	}

	public String toUrl() {
		String s = toJsonStr();
		Map<String, Object> toMap=null;
		try {
			toMap = JsonUtils.toMap(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean notFirst = false;
		String url = "";
		for (String s1 : toMap.keySet()) {
			String value = String.valueOf(toMap.get(s1));
			if (String.valueOf(NULL).equals(value)) continue;
			if (!notFirst) {
				notFirst = true;
			} else {
				url += "&";
			}
			// Keys and values are URL encoded as UTF-8 before being appended.
			url += encode(s1) + "=" + encode(value);
		}
		return url;
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
