/*
 * Loads remote images into ImageViews through a singleton that lazily creates one Volley request
 * queue and one ImageLoader backed by a 10 MiB in-memory bitmap cache; later loads share both.
 */
package com.aw.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageLoaderHelper {

	/**
	 * http请求的对象
	 */
	private static RequestQueue requestQueue;

	/**
	 * 图片载入对象
	 */
	private static ImageLoader imageLoader;

	private static final ImageLoaderHelper instance = new ImageLoaderHelper();

	static private ImageLoader.ImageListener listener;

	private int loadingImageRes = android.R.drawable.ic_menu_rotate;

	private int errorImageRes = android.R.drawable.ic_menu_rotate;

	private ImageLoaderHelper() {
	}

	public static ImageLoaderHelper getInstance() {
		return instance;
	}

	/**
	 * 加载指定的url的图片
	 *
	 * @param url
	 */
	public void loadImage(Context context, ImageView view, String url) {
		// The queue and loader are created on the first call with that call's context; contexts
		// passed later are ignored.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		if (imageLoader == null) {
			imageLoader = new ImageLoader(requestQueue, new LruBitmapCache());
		}
		// The listener shows loadingImageRes while the request runs and errorImageRes if it fails;
		// both are the same drawable.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(view, loadingImageRes, errorImageRes);
		imageLoader.get(url, listener);
	}


	public static  class LruBitmapCache implements ImageLoader.ImageCache {
		private LruCache<String, Bitmap> cache;

		public LruBitmapCache() {
			// 10 << 20 is 10,485,760, the byte budget that SizedLruCache measures entries against.
			cache = new SizedLruCache(this, (10 << 20));
		}

		@Override
		public Bitmap getBitmap(String url) {
			return cache.get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			cache.put(url, bitmap);
		}
	}
}
