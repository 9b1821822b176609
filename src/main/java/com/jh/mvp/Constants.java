/*
 * Lists five fragment tags and five fragment classes, all of them BaseFragment, in two arrays of
 * the same length.
 */
package com.jh.mvp;

import com.jh.mvp.common.fragment.BaseFragment;

public class Constants {

	public static final String[] TAGS = { "tag0_story_store", "tag0_play", "tag0_my", "tag0_more",
			"tag0_discover" };

	public static final Class<?>[] CLASSES = { BaseFragment.class, BaseFragment.class, BaseFragment.class,
			BaseFragment.class, BaseFragment.class };
}
