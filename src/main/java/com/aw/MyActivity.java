package com.aw;

import android.content.Context;
import android.content.Intent;

import com.aw.activity.base.BaseActivity;

/**
 * Base of plain full-screen pages that open the next page themselves (the first-run guide).
 * They record no page statistics.
 */
public abstract class MyActivity extends BaseActivity {

	/**
	 * Opens cls; finish closes this page, so Back does not return to it; clearTop brings an
	 * already open cls to the front, closing the pages above it.
	 */
	public void openActivity(Context context, Class<?> cls, boolean finish, boolean clearTop) {
		Intent intent = new Intent(context, cls);
		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.startActivity(intent);
		if (finish) {
			finish();
		}
	}

	@Override
	public String pageTitle() {
		return null;
	}

	@Override
	public String pageEventName() {
		return null;
	}
}
