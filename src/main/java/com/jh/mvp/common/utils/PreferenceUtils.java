/*
 * Wraps string preferences: putString commits before returning, and getString supplies a default
 * when the key is missing.
 */
package com.jh.mvp.common.utils;

import android.content.SharedPreferences;

public class PreferenceUtils {

	public static void putString(SharedPreferences sp, String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public static String getString(SharedPreferences sp, String key) {
		return sp.getString(key, "");
	}
}
