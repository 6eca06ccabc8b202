/*
 * Supplies the wheel's item count and its item and empty views, each given a convertView to reuse,
 * and registers data-set observers.
 */
package com.aw.util.DistrictPicker;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract interface WheelViewAdapter {
	public abstract int getItemsCount();

	public abstract View getItem(int index, View convertView, ViewGroup parent);

	public abstract View getEmptyItem(View convertView, ViewGroup parent);

	public abstract void registerDataSetObserver(DataSetObserver observer);

	public abstract void unregisterDataSetObserver(DataSetObserver observer);
}
