// Stand-in for the maker's advertisement data: its image and its link.
package com.jinhe.publicAdvertisementInterface.bean;

public class AdvertiseResponseDTO {

	private String imageUrl;
	private String linkUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
