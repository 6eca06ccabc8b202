/*
 * Cancel handler of the install prompt: when the owning download is forced it kills the process
 * and exits; otherwise the click does nothing here.
 */
package com.aw.util;

import android.view.View;
import android.view.View.OnClickListener;

class ExitAppClickListener implements OnClickListener {
	
	final ApkDownloadCallback owner;

	ExitAppClickListener(ApkDownloadCallback loader) {
		owner = loader;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.forced){
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
