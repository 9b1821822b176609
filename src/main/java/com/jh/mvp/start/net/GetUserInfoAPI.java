/*
 * Builds the GetUserInfo request with a one-entry userId body; the reply parses into
 * GetUserInfoResponse, which exposes userName.
 */
package com.jh.mvp.start.net;

import com.jh.mvp.common.net.BaseAPI;
import com.jh.mvp.common.net.BasicResponse;

import java.util.Collections;

/**
 * 获取用户信息
 */
public class GetUserInfoAPI extends BaseAPI {

	public GetUserInfoAPI(String userId) {
		super("GetUserInfo", Collections.singletonMap("userId", userId), GetUserInfoResponse.class);
	}

	public static class GetUserInfoResponse extends BasicResponse {

		private String userName;

		public String getUserName() {
			return userName;
		}
	}
}
