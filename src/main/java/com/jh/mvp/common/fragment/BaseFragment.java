package com.jh.mvp.common.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	/**
	 * The tag of the bottom bar item that is highlighted while this fragment shows.
	 */
	public String getNavigationTag() {
		// This is the tag given when the fragment was added, such as "tag0_my" from
		// Constants.TAGS. It is null if the fragment was added untagged.
		return getTag();
	}
}
