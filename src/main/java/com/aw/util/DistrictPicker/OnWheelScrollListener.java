/*
 * Callbacks for when a wheel starts and when it finishes scrolling.
 */
package com.aw.util.DistrictPicker;

public interface OnWheelScrollListener
{
  public abstract void onScrollingStarted(WheelView wheel);

  public abstract void onScrollingFinished(WheelView wheel);
}
