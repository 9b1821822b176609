/*
 * Asks NetStatus whether the device has a network.
 */
package com.jh.mvp.common.utils;

import android.content.Context;

import com.jh.net.NetStatus;

public class NetworkUtils {

	public static boolean isNetworkAvaliable(Context context) {
		return NetStatus.hasNet(context);
	}
}
