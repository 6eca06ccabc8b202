/*
 * Dialog click listener that finishes the BaseActivity given at construction, whichever button it
 * is attached to.
 */
package com.aw.activity.base;

import android.content.DialogInterface;

class ActivityFinishListener implements DialogInterface.OnClickListener{

	final BaseActivity activity;

	ActivityFinishListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
