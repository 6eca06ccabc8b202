/*
 * Ok handler of the install prompt: starts installation of the owner's apkPath again, and for a
 * forced update the prompt stays open for another try.
 */
package com.aw.util;

import android.view.View;
import android.view.View.OnClickListener;

class ReinstallClickListener implements OnClickListener {
	final ApkDownloadCallback owner;
	
	ReinstallClickListener(ApkDownloadCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.installApk(owner.activity, owner.apkPath);
	}
}
