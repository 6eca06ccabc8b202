/*
 * Ok handler of the update prompt: builds the target APK path from the storage APK directory and
 * the advertised version, stops if the file would not sit directly in that directory, and
 * otherwise passes url, path and forced flag to AppUtils.showUpdateDialog.
 */
package com.aw.util;

import android.view.View;
import android.view.View.OnClickListener;

import com.aw.request.bean.app.CheckAppUpdateBean;

import java.io.File;
import java.io.IOException;

class DownloadOnClickListener implements OnClickListener {
	final UpdateCheckCallback owner;
	final CheckAppUpdateBean bean;
	final boolean forced;

	DownloadOnClickListener(UpdateCheckCallback owner, CheckAppUpdateBean bean, boolean forced) {
		this.owner = owner;
		this.bean = bean;
		this.forced = forced;
	}
	
	@Override
	public void onClick(View v) {
		String downloadUrl = bean.getDownload_url();
		String apkDir = String.valueOf(StorageDirs.getApkDir());
		// Example: version 2.1 under /x/apk gives /x/apk/awu_2.1.apk; a version containing ../
		// would place the file elsewhere and is rejected by isInsideDir.
		String filePath = apkDir + "/awu_" + bean.getVersion() + ".apk";
		if (!isInsideDir(apkDir, filePath)) {
			return;
		}
		AppUtils.showUpdateDialog(owner.activity, downloadUrl, filePath, forced);
	}

	/**
	 * Compares canonical forms, which resolve dot segments and symbolic links, and requires the
	 * parent to equal the directory itself, so subdirectories fail too; an IOException counts as
	 * outside.
	 */
	private static boolean isInsideDir(String dir, String filePath) {
		try {
			File base = new File(dir + "/").getCanonicalFile();
			File parent = new File(filePath).getCanonicalFile().getParentFile();
			return parent != null && parent.equals(base);
		} catch (IOException e) {
			return false;
		}
	}
}
