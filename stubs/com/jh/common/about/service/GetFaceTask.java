// Stand-in for the maker's face task: asks the AboutAddress server for the app's face data.
package com.jh.common.about.service;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Collections;

public abstract class GetFaceTask extends BaseActivityTask {

	private AppPackFaceStartImgDTO reponse;

	public GetFaceTask() {
		super(null, null);
	}

	@Override
	public void doTask() throws JHException {
		try {
			reponse = GsonUtil.parseMessage(ContextDTO.getWebClient().request(
					AddressConfig.getInstance().getAddress("AboutAddress") + "GetAppPackFaceStartImg",
					GsonUtil.format(Collections.singletonMap("appId", AppSystem.getInstance().getAppId()))),
					AppPackFaceStartImgDTO.class);
		} catch (Exception e) {
			throw new JHException(e.getMessage());
		}
		if (reponse == null) {
			throw new JHException("no face data");
		}
	}

	@Override
	public void success() {
		success(reponse);
	}

	public abstract void success(AppPackFaceStartImgDTO reponse);
}
