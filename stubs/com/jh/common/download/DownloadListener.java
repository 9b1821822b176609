// Stand-in for the maker's download listener.
package com.jh.common.download;

public interface DownloadListener {

	void success(String srcUrl, String saveLocation);

	void failed(String srcUrl, Exception exception);

	void setDownloadedSize(float downloadedSize);

	void setDownAllSize(float downLoadAllSize);
}
