// Stand-in for the maker's advertisement interface: the first-page ad's result.
package com.jinhe.publicAdvertisementInterface.interfaces;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

public interface IAdsFisrtPageCallBack {

	void loadAdsSuccess(AdvertiseResponseDTO advertisebean, String location);

	void loadAdsFailed(String errMsg);
}
