// Stand-in for the maker's ad config reply; Gson reads the server's keys.
package com.jh.tccomponentinterface.model;

import java.util.List;

public class GDTResponse {

	private boolean IsSuccess;
	private String GDTAppId;
	private List<GDTRes> AdPosConfig;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getGDTAppId() {
		return GDTAppId;
	}

	public List<GDTRes> getAdPosConfig() {
		return AdPosConfig;
	}
}
