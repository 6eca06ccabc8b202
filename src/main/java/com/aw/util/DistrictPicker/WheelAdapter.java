package com.aw.util.DistrictPicker;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * Get number of items
	 *
	 * @return the number of items
	 */
	public int getItemsCount();

	/**
	 * Get an item value.
	 *
	 * @param index the item index
	 * @return the value of item at given index
	 */
	public String getItem(int index);
    /**
     * Get maximum item length
     *
     * @return the maximum item length
     */
    public int getMaximumLength();
}
