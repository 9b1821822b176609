// Stand-in for the maker's sign-in service: reads the user of ContextDTO.
package com.jh.common.login;

import com.jh.common.bean.ContextDTO;

public class ILoginService {

	private static final ILoginService instance = new ILoginService();

	public static ILoginService getIntance() {
		return instance;
	}

	public boolean isUserLogin() {
		return ContextDTO.getCurrentUserId() != null;
	}

	public String getLoginUserId() {
		return ContextDTO.getCurrentUserId();
	}
}
