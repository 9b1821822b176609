/*
 * Builds a request on a caller-given path, such as GetAllChargedStoryIdList from
 * BBStoryApplication, with the app id as its body and IdListResponse as its reply type.
 */
package com.jh.mvp.start.net;

import com.jh.common.app.application.AppSystem;
import com.jh.mvp.common.net.BaseAPI;
import com.jh.mvp.common.net.BasicResponse;

import java.util.Collections;
import java.util.List;

/**
 * 获取收费分类或收费故事的id列表
 */
public class GetChargedIdListAPI extends BaseAPI {

	public GetChargedIdListAPI(String path) {
		super(path, Collections.singletonMap("appId", AppSystem.getInstance().getAppId()), IdListResponse.class);
	}

	public static class IdListResponse extends BasicResponse {

		private List<String> ids;

		public List<String> getIds() {
			return ids;
		}
	}
}
