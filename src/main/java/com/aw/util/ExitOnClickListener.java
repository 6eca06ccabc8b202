/*
 * Cancel handler of the update-available prompt: with forced set it kills the process and exits,
 * because a forced update offers no way to continue; without it the click does nothing here.
 */
package com.aw.util;

import android.view.View;
import android.view.View.OnClickListener;

class ExitOnClickListener implements OnClickListener {
	final UpdateCheckCallback owner;
	final boolean forced;

	ExitOnClickListener(UpdateCheckCallback owner, boolean forced) {
		this.owner = owner;
		this.forced = forced;
	}

	@Override
	public void onClick(View v) {
		if(forced){
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
