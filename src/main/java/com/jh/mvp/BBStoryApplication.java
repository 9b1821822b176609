/*
 * Keeps app-wide state: onCreate records the application instance for getInst and hands AppSystem
 * its context, and each fetch method sends at most one request through BBStoryRestClient. Every
 * request gets a BBStoryHttpResponseHandler before execute, so its callback runs on the main
 * thread. Only a reply with status true updates userInfo or the chargedIdLists entry keyed by the
 * request path; a failed one keeps the old value.
 */
package com.jh.mvp;

import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.login.ILoginService;
import com.jh.mvp.common.net.BBStoryHttpResponseHandler;
import com.jh.mvp.common.net.BBStoryRestClient;
import com.jh.mvp.common.net.BasicResponse;
import com.jh.mvp.start.net.GetChargedIdListAPI;
import com.jh.mvp.start.net.GetUserInfoAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBStoryApplication extends PublicApplication {

	/**
	 * Set in onCreate, so getInst returns null until the platform has created the application.
	 */
	private static BBStoryApplication inst;

	GetUserInfoAPI.GetUserInfoResponse userInfo;
	/** The ids of each charged id list, by its request path. */
	final Map<String, List<String>> chargedIdLists = new HashMap<String, List<String>>();

	public static BBStoryApplication getInst() {
		return inst;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		inst = this;
		// InitActivity reads appId.xml before any activity sets the context.
		AppSystem.getInstance().setContext(this);
	}

	/**
	 * 获取登录用户的信息
	 */
	public void getUserInfoFromServer() {
		if (!ILoginService.getIntance().isUserLogin()) {
			return;
		}
		GetUserInfoAPI api = new GetUserInfoAPI(ILoginService.getIntance().getLoginUserId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (response != null && response.getStatus()) {
					userInfo = (GetUserInfoAPI.GetUserInfoResponse) response;
				}
			}
		});
		// The handler must exist before execute, because the worker thread delivers its result
		// through api.getHandler().
		BBStoryRestClient.execute(api);
	}

	/**
	 * 获取所有收费分类的id
	 */
	public void getAllChargedCategoryIdList() {
		getChargedIdList("GetAllChargedCategoryIdList");
	}

	/**
	 * 获取所有收费故事的id
	 */
	public void GetAllChargedStoryIdList() {
		getChargedIdList("GetAllChargedStoryIdList");
	}

	private void getChargedIdList(final String path) {
		GetChargedIdListAPI api = new GetChargedIdListAPI(path);
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (response != null && response.getStatus()) {
					chargedIdLists.put(path, ((GetChargedIdListAPI.IdListResponse) response).getIds());
				}
			}
		});
		BBStoryRestClient.execute(api);
	}
}
