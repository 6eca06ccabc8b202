/*
 * Pairs a bitmap with a rotation in degrees and derives the rotated size and a drawing Matrix from
 * them.
 */
package com.aw.accessorial;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {
	private Bitmap bitmap;
	private int rotation;

	public RotateBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		// Only the constructor reduces rotation modulo 360; setRotation stores its value as given.
		this.rotation = rotation % 360;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public int getRotation() {
		return this.rotation;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Matrix getMatrix() {
		Matrix matrix = new Matrix();
		// Moves the bitmap's centre to the origin, rotates it, then moves it to the centre of the
		// rotated bounds: a 200x100 bitmap at 90 degrees is shifted by (-100, -50), then by (50,
		// 100).
		if (!(this.bitmap == null || this.rotation == 0)) {
			matrix.preTranslate((float) (-(this.bitmap.getWidth() / 2)), (float) (-(this.bitmap
					.getHeight() / 2)));
			matrix.postRotate((float) this.rotation);
			matrix.postTranslate((float) (getRotatedWidth() / 2),
					(float) (getRotatedHeight() / 2));
		}
		return matrix;
	}

	public boolean isRotated90() {
		// Odd multiples of 90, such as 270 or -90, swap width and height.
		return (this.rotation / 90) % 2 != 0;
	}

	public int getRotatedHeight() {
		if (this.bitmap == null) {
			return 0;
		}
		return isRotated90() ? this.bitmap.getWidth() : this.bitmap.getHeight();
	}

	public int getRotatedWidth() {
		if (this.bitmap == null) {
			return 0;
		}
		return isRotated90() ? this.bitmap.getHeight() : this.bitmap.getWidth();
	}

	public void recycle() {
		if (this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
	}
}
