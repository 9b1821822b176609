// Stand-in for the maker's ad component: puts a placeholder naming the ad position into the container.
package com.jh.tccomponent.impl;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.tccomponentinterface.ISplashAD;

public class SplashADImpl implements ISplashAD {

	@Override
	public void splashAD(Activity activity, ViewGroup container, String appId, String posId) {
		TextView placeholder = new TextView(activity);
		placeholder.setText("广告 " + posId);
		container.addView(placeholder);
	}
}
