/*
 * Animates a zoom step by step, reposting itself on the image view's handler until the duration
 * has passed.
 */
package com.aw.accessorial;

class ZoomAnimationRunnable implements Runnable {
	final float centerX;
	final float centerY;
	final float deltaValue;
	final float durationMs;
	final ImageViewTouchBase imageView;
	final float startValue;
	final long startTime;

	ZoomAnimationRunnable(ImageViewTouchBase imageView, float durationMs,
			long startTime, float startValue, float deltaValue, float centerX,
			float centerY) {
		this.imageView = imageView;
		this.durationMs = durationMs;
		this.startTime = startTime;
		this.startValue = startValue;
		this.deltaValue = deltaValue;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math
				.min(this.durationMs, (float) (now - this.startTime));
		// Elapsed time is capped at durationMs, and deltaValue is a change per millisecond: start
		// 1, delta 0.002 and duration 500 end at scale 2.
		this.imageView.zoomTo(this.startValue + this.deltaValue * currentMs,
				this.centerX, this.centerY);
		if (currentMs < this.durationMs) {
			this.imageView.handler.post(this);
		}
	}
}
