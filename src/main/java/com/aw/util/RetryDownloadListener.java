/*
 * Ok handler of the download-failure prompt: reopens the download flow with the owner's url, file
 * path and forced flag unchanged.
 */
package com.aw.util;

import android.view.View;
import android.view.View.OnClickListener;

class RetryDownloadListener implements OnClickListener {
	final ApkDownloadCallback owner;
	
	RetryDownloadListener(ApkDownloadCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.showUpdateDialog(owner.activity, owner.downloadUrl, owner.filePath, owner.forced);
	}
}
