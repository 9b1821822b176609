package com.jh.mvp;

import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.login.ILoginService;
import com.jh.mvp.common.net.BBStoryHttpResponseHandler;
import com.jh.mvp.common.net.BBStoryRestClient;
import com.jh.mvp.common.net.BasicResponse;
import com.jh.mvp.start.net.GetChargedIdListAPI;
import com.jh.mvp.start.net.GetUserInfoAPI;

import java.util.List;

public class BBStoryApplication extends PublicApplication {

	private static BBStoryApplication inst;

	GetUserInfoAPI.GetUserInfoResponse userInfo;
	List<String> chargedCategoryIds;
	List<String> chargedStoryIds;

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
		BBStoryRestClient.execute(api);
	}

	/**
	 * 获取所有收费分类的id
	 */
	public void getAllChargedCategoryIdList() {
		GetChargedIdListAPI api = new GetChargedIdListAPI("GetAllChargedCategoryIdList");
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (response != null && response.getStatus()) {
					chargedCategoryIds = ((GetChargedIdListAPI.IdListResponse) response).getIds();
				}
			}
		});
		BBStoryRestClient.execute(api);
	}

	/**
	 * 获取所有收费故事的id
	 */
	public void GetAllChargedStoryIdList() {
		GetChargedIdListAPI api = new GetChargedIdListAPI("GetAllChargedStoryIdList");
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (response != null && response.getStatus()) {
					chargedStoryIds = ((GetChargedIdListAPI.IdListResponse) response).getIds();
				}
			}
		});
		BBStoryRestClient.execute(api);
	}
}
