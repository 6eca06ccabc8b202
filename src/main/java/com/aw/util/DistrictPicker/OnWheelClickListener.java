/*
 * Callback given the wheel and the index of the clicked item.
 */
package com.aw.util.DistrictPicker;

public interface OnWheelClickListener
{
  public abstract void onClick(WheelView wheel, int itemIndex);
}
