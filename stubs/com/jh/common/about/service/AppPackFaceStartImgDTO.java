// Stand-in for the maker's face data: the start page image and the face style.
package com.jh.common.about.service;

public class AppPackFaceStartImgDTO {

	private String startPageUrl;
	private short faceStyle;

	public String getStartPageUrl() {
		return startPageUrl;
	}

	public short getFaceStyle() {
		return faceStyle;
	}
}
