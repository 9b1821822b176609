/*
 * Saves a string under app_layout_style in the default preferences of AppSystem's context, so that
 * context must already be set, as BBStoryApplication.onCreate does.
 */
package com.jh.mvp.category.util;

import android.preference.PreferenceManager;

import com.jh.common.app.application.AppSystem;
import com.jh.mvp.common.utils.PreferenceUtils;

public class CategoryStyleManage {

	private static final CategoryStyleManage instance = new CategoryStyleManage();

	public static CategoryStyleManage getInstance() {
		return instance;
	}

	/**
	 * 保存应用背景
	 */
	public void putAppLayoutStyle(String url) {
		PreferenceUtils.putString(PreferenceManager.getDefaultSharedPreferences(AppSystem.getInstance()
				.getContext()), "app_layout_style", url);
	}
}
