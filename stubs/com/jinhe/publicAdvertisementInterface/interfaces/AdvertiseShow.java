// Stand-in for the maker's advertisement interface: told when an ad view shows its ad.
package com.jinhe.publicAdvertisementInterface.interfaces;

import android.widget.RelativeLayout;

public interface AdvertiseShow {

	void advertiseShowing(RelativeLayout rl, int type);
}
