// Stand-in for the maker's advertisement animations.
package com.jh.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AdvertisetiseAnimationFactory {

	public static Animation createTranslateAnimation(long duration, int type, float fromX, float toX,
			float fromY, float toY) {
		Animation animation = new TranslateAnimation(type, fromX, type, toX, type, fromY, type, toY);
		animation.setDuration(duration);
		return animation;
	}
}
