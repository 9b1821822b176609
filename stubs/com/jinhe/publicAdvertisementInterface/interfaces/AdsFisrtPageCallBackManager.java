// Stand-in for the maker's advertisement interface: passes the first-page ad to the current callback.
package com.jinhe.publicAdvertisementInterface.interfaces;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

public class AdsFisrtPageCallBackManager {

	private static final AdsFisrtPageCallBackManager instance = new AdsFisrtPageCallBackManager();
	private IAdsFisrtPageCallBack callBack;

	public static AdsFisrtPageCallBackManager getInstance() {
		return instance;
	}

	public void setCurrentActivity(IAdsFisrtPageCallBack callBack) {
		this.callBack = callBack;
	}

	public void notifyFirstPageLoadSuccess(AdvertiseResponseDTO advertisebean, String location) {
		if (callBack != null) {
			callBack.loadAdsSuccess(advertisebean, location);
		}
	}

	public void notifyFirstPageLoadFaild(String errMsg) {
		if (callBack != null) {
			callBack.loadAdsFailed(errMsg);
		}
	}
}
