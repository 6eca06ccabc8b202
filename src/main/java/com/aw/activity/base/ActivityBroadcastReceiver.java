/*
 * Relays every broadcast it receives to the BaseActivity given at construction, passing the
 * intent's action and the intent itself to onReceiveBroadcast.
 */
package com.aw.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityBroadcastReceiver extends BroadcastReceiver{

		final BaseActivity activity;

		ActivityBroadcastReceiver(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			activity.onReceiveBroadcast(action, intent);
		}
	}
