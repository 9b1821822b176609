/*
 * Passes a splash ad request for the container, app id and position id to the tccomponent
 * ISplashAD, and does nothing when the lookup returns null.
 */
package com.jh.mvp.reflection;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;
import com.jh.tccomponentinterface.ISplashAD;

public class TcADRefectManager {

	public static void splashAD(Activity activity, ViewGroup container, String appId, String posId) {
		ISplashAD splashAD = (ISplashAD) ImplerControl.getInstance().getImpl("tccomponent", "ISplashAD", null);
		if (splashAD != null) {
			splashAD.splashAD(activity, container, appId, posId);
		}
	}
}
