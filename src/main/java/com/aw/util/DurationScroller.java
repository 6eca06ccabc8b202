/*
 * Scroller that ignores every requested duration and animates each startScroll over its own
 * duration, 500 ms unless setDuration changes it.
 */
package com.aw.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	private int duration = 500;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is dropped; a later setDuration affects only scrolls started after
		// it.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
