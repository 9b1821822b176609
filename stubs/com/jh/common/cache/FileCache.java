// Stand-in for the maker's file cache: a file under the app's cache folder named from the URL.
package com.jh.common.cache;

import com.jh.common.app.application.AppSystem;

import java.io.File;

public class FileCache {

	public enum FileEnum {
		IMAGE
	}

	public String getLocalFileAbsoluteName(String url, FileEnum type) {
		File dir = new File(AppSystem.getInstance().getContext().getCacheDir(), type.name().toLowerCase());
		dir.mkdirs();
		return new File(dir, Integer.toHexString(url.hashCode())).getAbsolutePath();
	}
}
