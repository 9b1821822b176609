/*
 * Keeps one shared map of boolean flags keyed by string; clearRefreshStatus drops every flag at
 * once.
 */
package com.jh.mvp.common.utils;

import java.util.HashMap;
import java.util.Map;

public class CacheRefreshManager {

	private static final CacheRefreshManager instance = new CacheRefreshManager();
	private final Map<String, Boolean> refreshStatus = new HashMap<String, Boolean>();

	public static CacheRefreshManager getInstance() {
		return instance;
	}

	public void clearRefreshStatus() {
		refreshStatus.clear();
	}
}
