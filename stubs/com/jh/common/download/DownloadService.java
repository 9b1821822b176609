// Stand-in for the maker's download queue: GETs a URL into a file, the listener called on the main thread.
package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import com.jh.net.JHHttpClient;

import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService {

	private final ExecutorService executor;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private DownloadService(int threads) {
		executor = Executors.newFixedThreadPool(threads);
	}

	public static DownloadService newDownLoadQueue(int threads) {
		return new DownloadService(threads);
	}

	public void executeDownloadTask(final String url, final String saveLocation, final DownloadListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = JHHttpClient.read(new URL(url).openStream());
					FileOutputStream out = new FileOutputStream(saveLocation);
					out.write(data);
					out.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.success(url, saveLocation);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.failed(url, e);
						}
					});
				}
			}
		});
	}
}
