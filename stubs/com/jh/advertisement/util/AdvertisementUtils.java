// Stand-in for the maker's advertisement component: whether an image is cached.
package com.jh.advertisement.util;

import java.io.File;

public class AdvertisementUtils {

	public static boolean hasImageCache(String path) {
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}
}
