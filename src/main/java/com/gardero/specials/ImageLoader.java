/*
 * Shows remote pictures in ImageViews. DisplayImage notes which url each view wants, serves a
 * cached bitmap at once, and otherwise hands the download to a pool of three threads; the result
 * is cached and posted to the main thread, where it is set only if the view still wants that url.
 * Cache, pool and view map are static and shared by every instance.
 */
package com.gardero.specials;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures off the main thread into ImageViews, keeping each one in a memory cache that all
 * loaders share, so a list row that is shown again does not download it again.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	/** The url each ImageView waits for; a recycled row may have asked for another since. */
	private static final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The url is recorded before the cache lookup, so a download this view started earlier for
		// another url is dropped when it arrives instead of being shown.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap downloaded = download(url);
				// A failed or undecodable download is neither cached nor shown, so the view keeps
				// its current picture and a later call tries again.
				if (downloaded == null) {
					return;
				}
				memoryCache.put(url, downloaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Example: a row asks for A, is recycled and asks for B before A arrives;
						// the map then holds B, so A is cached but not set on the view.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(downloaded);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("ImageLoader", "Could not load " + url, e);
			return null;
		}
	}
}
