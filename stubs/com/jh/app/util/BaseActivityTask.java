// Stand-in for the maker's activity task: MVPBaseActivity.excuteTask runs doTask() off the main thread.
package com.jh.app.util;

import android.app.Activity;

import com.jh.exception.JHException;

public abstract class BaseActivityTask {

	protected Activity activity;
	protected String message;

	public BaseActivityTask(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public abstract void doTask() throws JHException;

	public void success() {
	}

	public void fail(String message) {
	}
}
