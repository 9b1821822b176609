/*
 * Sets one clickable view with the guide background as the whole content; the click writes
 * app_first_use as false to the default preferences before leaving.
 */
package com.jh.mvp.start.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.jh.mvp.main.activity.BBStoryMainActivity;
import com.jinher.commonlib.R;

/**
 * 首次使用的引导页，点击进入首页
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundResource(R.drawable.guidbackground);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
						.putBoolean("app_first_use", false).commit();
				BBStoryMainActivity.startActivity(GuideActivity.this);
				// Finishing keeps the guide out of the back stack behind the main screen.
				finish();
			}
		});
		setContentView(view);
	}
}
