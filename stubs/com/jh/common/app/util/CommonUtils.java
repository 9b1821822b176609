// Stand-in for the maker's common utilities: the theme index, in memory and in preferences.
package com.jh.common.app.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class CommonUtils {

	private static int themeIndex;

	public static int getThemeIndex(Context context) {
		if (themeIndex == 0) {
			themeIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt("theme_index", 0);
		}
		return themeIndex;
	}

	public static void setThemeIndex(int index) {
		themeIndex = index;
	}

	public static void saveThemeIndex(Context context, int index) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("theme_index", index).commit();
	}
}
