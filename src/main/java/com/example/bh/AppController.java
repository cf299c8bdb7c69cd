/*
 * AppController: the app's Application. It holds the Volley request queue and image loader
 * (AppController.getInstance().addToRequestQueue(req, tag)) and reads the server setting
 * (string resource main_link) into global_one.getInstance().mainLink.
 */
package com.example.bh;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.rendato.bhype.R;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	/**
	 * Set only in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static AppController mInstance;

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		global_one.getInstance().mainLink = getString(R.string.main_link);
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	/**
	 * Builds one queue on first use, on the application context, and every later request and the
	 * image loader share it.
	 */
	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			// LruCache's default sizeOf counts entries, so this holds at most 20 bitmaps whatever
			// their size, evicting the least recently used.
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
			mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so every queued request carries some tag.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}
}
