/*
 * Shows a URL's image on a view through one shared instance: the caller's DefaultImageProvider
 * paints a default image first, then the file is decoded and shown. FileCache maps the URL to a
 * local path, and when AdvertisementUtils.hasImageCache accepts that path the file is shown
 * without a download; otherwise a new download queue saves it there and shows it on success.
 */
package com.jh.mvp.common.photoload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jh.advertisement.util.AdvertisementUtils;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;

public class PhotoManager {

	public enum PhotoShapeType {
		quadrate
	}

	public abstract class DefaultImageProvider {
		public abstract void applyDefaultImage(View view, PhotoShapeType photoShapeType, boolean showClickEffect);
	}

	private static final PhotoManager instance = new PhotoManager();

	public static PhotoManager getInstance() {
		return instance;
	}

	/**
	 * Shows the default image at once, then the image of url (downloaded once into the file cache) as the
	 * view's background, or an ImageView's image.
	 */
	public void loadPhoto(final View view, String url, PhotoShapeType shapeType, DefaultImageProvider provider,
			boolean showClickEffect, boolean flag) {
		provider.applyDefaultImage(view, shapeType, showClickEffect);
		String path = new FileCache().getLocalFileAbsoluteName(url, FileCache.FileEnum.IMAGE);
		if (AdvertisementUtils.hasImageCache(path)) {
			show(view, path);
			return;
		}
		DownloadService.newDownLoadQueue(1).executeDownloadTask(url, path, new DownloadListener() {
			@Override
			public void success(String srcUrl, String saveLocation) {
				show(view, saveLocation);
			}

			// A failed download leaves the default image in place.
			@Override
			public void failed(String srcUrl, Exception exception) {
			}

			@Override
			public void setDownloadedSize(float downloadedSize) {
			}

			@Override
			public void setDownAllSize(float downLoadAllSize) {
			}
		});
	}

	private static void show(View view, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// A file that fails to decode leaves the view as it was.
		if (bitmap == null) {
			return;
		}
		// An ImageView receives the bitmap as its image, any other view as its background
		// drawable.
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}
}
