/*
 * Re-encodes each bitmap as PNG in memory and decodes it again, giving a new Bitmap for the
 * disk-cache step set up in ImageLoaderHelper.
 */
package com.aw.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

class PngRecompressor implements BitmapProcessor{
	final ImageLoaderHelper owner;

	PngRecompressor(ImageLoaderHelper helper) {
		this.owner = helper;
	}

	@Override
	public Bitmap process(Bitmap bmp) {
		Bitmap newBitmap = null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 50 is ignored and the pixels are kept.
		bmp.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
		byte[] compressedImage = outputStream.toByteArray();
		ByteArrayInputStream inputStream = new ByteArrayInputStream(compressedImage);
		newBitmap = BitmapFactory.decodeStream(inputStream, null, new BitmapFactory.Options());
		return newBitmap;
	}
}
