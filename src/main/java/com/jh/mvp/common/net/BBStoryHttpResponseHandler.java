/*
 * Registers itself on one BaseAPI and, on finish, parses the reply into that api's response class
 * for the callback.
 */
package com.jh.mvp.common.net;

import com.jh.util.GsonUtil;

public class BBStoryHttpResponseHandler {

	private final BaseAPI api;
	private final BasicResponse.APIFinishCallback callback;

	public BBStoryHttpResponseHandler(BaseAPI api, BasicResponse.APIFinishCallback callback) {
		this.api = api;
		this.callback = callback;
		api.setHandler(this);
	}

	/**
	 * Parses the reply text; reply is null when the request failed.
	 */
	void onFinish(String reply, String error) {
		BasicResponse response = reply == null ? null : GsonUtil.parseMessage(reply, api.getResponseClass());
		if (response == null && error == null) {
			error = "无法解析的回复";
		}
		// An error message is passed only when no response was parsed; a parsed response with
		// status false still arrives with null here.
		callback.onRemoteApiFinish(response, response == null ? error : null);
	}
}
