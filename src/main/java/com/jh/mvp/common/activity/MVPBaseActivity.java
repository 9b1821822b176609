/*
 * Base activity that runs a BaseActivityTask's doTask on a new thread and posts the outcome back
 * through a Handler bound to the main looper.
 */
package com.jh.mvp.common.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jh.app.util.BaseActivityTask;
import com.jh.exception.JHException;

public class MVPBaseActivity extends Activity {

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * doTask() runs off the main thread; success() or fail() follow on the main thread.
	 */
	public void excuteTask(final BaseActivityTask task) {
		new Thread() {
			@Override
			public void run() {
				try {
					// A JHException skips success and hands its message to fail; any other
					// exception ends the thread with neither callback.
					task.doTask();
					handler.post(new Runnable() {
						@Override
						public void run() {
							task.success();
						}
					});
				} catch (final JHException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							task.fail(e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
