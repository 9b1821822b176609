// Stand-in for the maker's ad component interface: shows a splash ad in a container.
package com.jh.tccomponentinterface;

import android.app.Activity;
import android.view.ViewGroup;

public interface ISplashAD {

	void splashAD(Activity activity, ViewGroup container, String appId, String posId);
}
