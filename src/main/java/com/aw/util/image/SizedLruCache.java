/*
 * Bounds cached bitmaps by memory rather than by count, sizing each entry in bytes.
 */
package com.aw.util.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class SizedLruCache extends LruCache {

	final ImageLoaderHelper.LruBitmapCache owner;

	SizedLruCache(ImageLoaderHelper.LruBitmapCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	protected int sizeOf(final Object key, final Object value) {
		final String url_key = (String) key;
		final Bitmap bitmap = (Bitmap) value;
		return this.measureBitmap(url_key, bitmap);
	}

	protected int measureBitmap(final String url_key, final Bitmap bitmap) {
		// Bytes per row times rows, e.g. a 100x100 ARGB_8888 bitmap gives 400 * 100 = 40,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
