/*
 * Wraps a call that hands a RotateBitmap and the resetBase flag to the image view's
 * setImageRotateBitmapResetBase, so that call can be queued and run later as a Runnable.
 */
package com.aw.accessorial;

class SetRotateBitmapRunnable implements Runnable {
	final boolean resetBase;
	final RotateBitmap rotateBitmap;
	final ImageViewTouchBase imageView;

	SetRotateBitmapRunnable(ImageViewTouchBase imageView,
			RotateBitmap rotateBitmap, boolean resetBase) {
		this.imageView = imageView;
		this.rotateBitmap = rotateBitmap;
		this.resetBase = resetBase;
	}

	@Override
	public void run() {
		this.imageView.setImageRotateBitmapResetBase(this.rotateBitmap, this.resetBase);
	}
}
