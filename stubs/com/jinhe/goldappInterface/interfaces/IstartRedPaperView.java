// Stand-in for the maker's gold interface; no stand-in component implements it.
package com.jinhe.goldappInterface.interfaces;

import android.content.Context;

public interface IstartRedPaperView {

	void startRedPaperView(Context context, String userId);
}
