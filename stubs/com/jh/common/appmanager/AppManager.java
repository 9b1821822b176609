// Stand-in for the maker's activity manager: keeps the root activity.
package com.jh.common.appmanager;

import android.app.Activity;

public class AppManager {

	private static Activity rootActivity;

	public static void setRootActivity(Activity activity) {
		rootActivity = activity;
	}
}
