package com.jh.mvp.common.net;

public class BasicResponse {

	/**
	 * False unless the parsed reply sets it. Callbacks treat false as a failed call.
	 */
	private boolean status;

	public boolean getStatus() {
		return status;
	}

	public interface APIFinishCallback {
		/**
		 * response is null, and displayErrMessage says why, when the request failed.
		 */
		void onRemoteApiFinish(BasicResponse response, String displayErrMessage);
	}
}
