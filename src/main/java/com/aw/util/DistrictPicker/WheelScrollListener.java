/*
 * Connects WheelScroller events to the WheelView's scroll flag, offset and scroll listeners.
 */
package com.aw.util.DistrictPicker;

class WheelScrollListener implements WheelScroller.ScrollingListener {  
    final WheelView wheel;

    WheelScrollListener(WheelView wheel) {
        this.wheel = wheel;
    }

    /** 
     * 开始滚动
     */
    @Override
    public void onScrollStarted() {
        wheel.isScrollingPerformed = true;
        wheel.notifyScrollingStarted();
    }

    /** 
     * 滚动
     */
    @Override
    public void onScroll(int distance) {
        wheel.doScroll(distance);
        int height = wheel.getHeight();
        // Clamps the offset to one view height in each direction and halts any running Scroller
        // animation at that bound.
        if (wheel.scrollingOffset > height) {
            wheel.scrollingOffset = height;
            wheel.scroller.stopScroll();
        } else if (wheel.scrollingOffset < -height) {
            wheel.scrollingOffset = -height;
            wheel.scroller.stopScroll();
        }
    }

    /**
     * 松手后校正滚动位置
     */
    @Override
    public void onScrollRelease() {
        // A startScroll time of 0 selects the 400 ms default; offsets of one pixel or less are
        // left for onScrollFinished to zero.
        if (Math.abs(wheel.scrollingOffset) > 1) {
            wheel.scroller.startScroll(wheel.scrollingOffset, 0);
        }
    }

    /**
     * 完成滚动
     */
    @Override
    public void onScrollFinished() {
        // The flag keeps listeners from hearing finished without a matching started; the offset is
        // always reset and the view redrawn.
        if (wheel.isScrollingPerformed) {
            wheel.notifyScrollingFinished();
            wheel.isScrollingPerformed = false;
        }
        wheel.scrollingOffset = 0;
        wheel.invalidate();
    }
}
