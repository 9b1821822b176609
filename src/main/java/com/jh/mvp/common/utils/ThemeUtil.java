/*
 * Resolves drawable and colour resource ids by name, preferring the variant for the current theme
 * index.
 */
package com.jh.mvp.common.utils;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;

public class ThemeUtil {

	private static final ThemeUtil instance = new ThemeUtil();

	public static ThemeUtil getInstance() {
		return instance;
	}

	public int getDrawableResId(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	public int getColorResId(Context context, String name) {
		return getResId(context, name, "color");
	}

	/**
	 * name_<theme index> where that resource exists, else name.
	 */
	private int getResId(Context context, String name, String type) {
		String pkg = context.getPackageName();
		// With theme index 3, the colour bottombar_textcolor_selected resolves to
		// bottombar_textcolor_selected_3 if that exists; getIdentifier gives 0 when it does not,
		// and then the plain name is tried.
		int id = context.getResources().getIdentifier(name + "_" + CommonUtils.getThemeIndex(context), type, pkg);
		return id != 0 ? id : context.getResources().getIdentifier(name, type, pkg);
	}
}
