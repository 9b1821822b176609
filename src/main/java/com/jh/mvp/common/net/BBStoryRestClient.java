/*
 * Runs each request on a new thread and hands its reply or error to the api's handler on the main
 * thread.
 */
package com.jh.mvp.common.net;

import android.os.Handler;
import android.os.Looper;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.util.GsonUtil;

public class BBStoryRestClient {

	/**
	 * Posts the api's request off the main thread and hands the reply to its handler on the main thread.
	 */
	public static void execute(final BaseAPI api) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String reply = null;
				String error = null;
				try {
					// The URL is the BBStoryAddress base followed by the api's path, and the body
					// is the request object formatted by GsonUtil.
					reply = ContextDTO.getWebClient().request(
							AddressConfig.getInstance().getAddress("BBStoryAddress") + api.getPath(),
							GsonUtil.format(api.getRequest()));
				} catch (Exception e) {
					// Any exception leaves reply null, which the handler treats as a failed
					// request.
					error = e.getMessage();
				}
				final String finalReply = reply;
				final String finalError = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						api.getHandler().onFinish(finalReply, finalError);
					}
				});
			}
		}.start();
	}
}
