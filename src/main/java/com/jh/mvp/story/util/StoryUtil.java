/*
 * value() is the ordinal, audio 0 and video 1, so reordering the constants changes it.
 */
package com.jh.mvp.story.util;

public class StoryUtil {

	public enum MediaType {
		audio, video;

		public int value() {
			return ordinal();
		}
	}
}
