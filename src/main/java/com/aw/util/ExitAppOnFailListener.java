/*
 * Cancel handler of the download-failure prompt: ends the process only when the owning download is
 * forced, otherwise does nothing itself.
 */
package com.aw.util;

import android.view.View;
import android.view.View.OnClickListener;

class ExitAppOnFailListener implements OnClickListener {
	final ApkDownloadCallback owner;
	
	ExitAppOnFailListener(ApkDownloadCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.forced){
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
