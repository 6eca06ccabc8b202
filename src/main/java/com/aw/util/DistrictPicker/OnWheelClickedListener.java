package com.aw.util.DistrictPicker;

/**
 * Wheel Clicked listener interface
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex index of item clicked
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
