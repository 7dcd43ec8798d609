/*
 * One Gson instance, created on the first instance call and then shared, converts server JSON to
 * models and back.
 */
package com.dalsarix.global.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON to models and back, over Gson.
 */
public class JSONUtil {

	private static JSONUtil jsonUtil;
	private final Gson gson = new Gson();

	public static JSONUtil instance() {
		if (jsonUtil == null) {
			jsonUtil = new JSONUtil();
		}
		return jsonUtil;
	}

	/**
	 * A JSON array to the list type the token names.
	 */
	public <T> T parseJSONList(String json, TypeToken<T> typeToken) {
		return gson.fromJson(json, typeToken.getType());
	}

	public <T> T parseJSONToObject(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public String toJson(Object object) {
		return gson.toJson(object);
	}
}
