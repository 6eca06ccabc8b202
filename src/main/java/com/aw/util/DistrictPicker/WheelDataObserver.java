/*
 * Passes adapter data-set events to the wheel: a change calls invalidateWheel(false), an
 * invalidation calls invalidateWheel(true).
 */
package com.aw.util.DistrictPicker;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
	final WheelView wheel;

	WheelDataObserver(WheelView wheel) {
		this.wheel = wheel;
	}

	/** 改变 */
	@Override
	public void onChanged() {
		this.wheel.invalidateWheel(false);
	}

	/** 无效 */
	@Override
	public void onInvalidated() {
		this.wheel.invalidateWheel(true);
	}
}
