/*
 * Immutable story record of name, media URL and media type, Serializable so VideoActivity can
 * carry it as an Intent extra.
 */
package com.jh.mvp.play.player;

import java.io.Serializable;

public class PlayControllerDTO implements Serializable {

	private final String name;
	private final String mediaUrl;
	/**
	 * audio is 0 and video is 1.
	 */
	private final int mediaType;

	/**
	 * @param mediaType StoryUtil.MediaType's value()
	 */
	public PlayControllerDTO(String name, String mediaUrl, int mediaType) {
		this.name = name;
		this.mediaUrl = mediaUrl;
		this.mediaType = mediaType;
	}

	public String getName() {
		return name;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public int getMediaType() {
		return mediaType;
	}
}
