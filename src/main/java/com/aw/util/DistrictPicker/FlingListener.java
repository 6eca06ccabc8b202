/*
 * Turns a fling into a Scroller fling on the owning WheelScroller, then starts its scroll-message
 * loop.
 */
package com.aw.util.DistrictPicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scroller;

	FlingListener(WheelScroller wheelScroller) {
		this.scroller = wheelScroller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		this.scroller.lastScrollOffset = 0;
		// Velocity is negated since ScrollHandler sends lastScrollOffset minus currY, so a
		// downward fling gives positive distances like a downward drag.
		this.scroller.scroller.fling(0, this.scroller.lastScrollOffset, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		this.scroller.sendMessage(0);
		// True tells WheelScroller the release was handled, so finishTouch waits until the fling
		// ends.
		return true;
	}
}
