// Stand-in for the maker's application base class.
package com.jh.common.application;

import android.app.Activity;
import android.app.Application;

import com.jh.common.appmanager.AppManager;

public class PublicApplication extends Application {

	public void setRootActivity(Activity activity) {
		AppManager.setRootActivity(activity);
	}
}
