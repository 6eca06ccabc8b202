/*
 * Callback given the wheel plus its old and new values when a value changes.
 */
package com.aw.util.DistrictPicker;

public interface OnWheelChangedListener
{
  public abstract void onChanged(WheelView wheel, int oldValue, int newValue);
}
