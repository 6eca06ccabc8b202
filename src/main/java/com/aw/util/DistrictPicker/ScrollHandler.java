/*
 * Drives WheelScroller's animation: each message advances the Scroller, forwards the pixel change
 * to the listener and reposts itself until the Scroller finishes. Message 0, sent by startScroll
 * and flings, ends in finishTouch; message 1 is the justify pass and ends in finishScrolling.
 */
package com.aw.util.DistrictPicker;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final WheelScroller owner;

	ScrollHandler(WheelScroller wheelScroller) {
		this.owner = wheelScroller;
	}

	@Override
	public void handleMessage(Message msg) {
		this.owner.scroller.computeScrollOffset();
		int currY = this.owner.scroller.getCurrY();
		int delta = this.owner.lastScrollOffset - currY;
		this.owner.lastScrollOffset = currY;
		if (delta != 0) {
			this.owner.listener.onScroll(delta);
		}
		// Within one pixel of the target the scroll is forced finished, so the loop stops once the
		// target is reached instead of waiting out the duration.
		if (Math.abs(currY - this.owner.scroller.getFinalY()) < 1) {
			currY = this.owner.scroller.getFinalY();
			this.owner.scroller.forceFinished(true);
		}
		if (!this.owner.scroller.isFinished()) {
			this.owner.handler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			this.owner.finishTouch();
		} else {
			this.owner.finishScrolling();
		}
	}
}
