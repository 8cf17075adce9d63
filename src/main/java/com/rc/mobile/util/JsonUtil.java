/*
 * Converts objects to and from JSON with one shared Gson instance. Reading returns null for null
 * or empty text rather than parsing it, and data-file lines pass through unchanged.
 */
package com.rc.mobile.util;

import com.google.gson.Gson;

public class JsonUtil {

	static final Gson GSON = new Gson();

	public static String getJsonStr(Object o) {
		return GSON.toJson(o);
	}

	/** The object of class c that json describes, or null for null or empty text. */
	public static <T> T getByJson(String json, Class<T> c) {
		if (json == null || json.length() == 0) {
			return null;
		}
		return GSON.fromJson(json, c);
	}

	/** One line of a downloaded data file; the server already writes each line as JSON. */
	public static String parsePlainJsonData(String line) {
		return line;
	}
}
