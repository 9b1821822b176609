// Stand-in for the maker's JSON helper, on Gson.
package com.jh.util;

import com.google.gson.Gson;

public class GsonUtil {

	private static final Gson gson = new Gson();

	public static String format(Object object) {
		return gson.toJson(object);
	}

	/** null when the text doesn't parse. */
	public static <T> T parseMessage(String json, Class<T> type) {
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
