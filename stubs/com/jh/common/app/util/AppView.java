// Stand-in for the maker's app launcher helper, through the PackageManager.
package com.jh.common.app.util;

import android.content.Context;
import android.content.Intent;

public class AppView {

	public static boolean hadInstall(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void startApp(Context context, String pkg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
