/*
 * Describes the GetAppBackground request: the body maps appId to AppSystem's app id, read when the
 * request is built, and the reply parses into GetAppBackgroundResponse, which exposes
 * backgroundUrl.
 */
package com.jh.mvp.start.net;

import com.jh.common.app.application.AppSystem;
import com.jh.mvp.common.net.BaseAPI;
import com.jh.mvp.common.net.BasicResponse;

import java.util.Collections;

/**
 * 获取应用背景
 */
public class GetAppBackgroundAPI extends BaseAPI {

	public GetAppBackgroundAPI() {
		super("GetAppBackground", Collections.singletonMap("appId", AppSystem.getInstance().getAppId()),
				GetAppBackgroundResponse.class);
	}

	public static class GetAppBackgroundResponse extends BasicResponse {

		private String backgroundUrl;

		public String getBackgroundUrl() {
			return backgroundUrl;
		}
	}
}
