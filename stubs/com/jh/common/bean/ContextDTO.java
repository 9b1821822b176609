// Stand-in for the maker's session holder: the web client and the signed-in user (none until setCurrentUser).
package com.jh.common.bean;

import com.jh.net.JHHttpClient;

public class ContextDTO {

	private static String userId;
	private static String sessionId;

	public static JHHttpClient getWebClient() {
		return new JHHttpClient();
	}

	public static void setCurrentUser(String currentUserId, String currentSessionId) {
		userId = currentUserId;
		sessionId = currentSessionId;
	}

	public static String getCurrentUserId() {
		return userId;
	}

	public static String getCurrentSessionId() {
		return sessionId;
	}
}
