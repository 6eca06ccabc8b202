/*
 * Drives an APK download through the xUtils request callback: onStart opens a horizontal progress
 * dialog, onLoading moves it as a percentage, and success, or a failure whose message says the
 * file is already complete, dismisses it, starts installation of apkPath and shows an install
 * prompt. Other failures show a retry prompt instead. The listeners created here read forced,
 * activity, apkPath, downloadUrl and filePath back from this object, so these fields stay fixed
 * after construction. With forced set, the dialogs cannot be cancelled and the alert ok buttons do
 * not dismiss them.
 */
package com.aw.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

final class ApkDownloadCallback extends RequestCallBack<File> {
	final boolean forced;
	final String apkPath;
	final String cancelText;
	final String downloadUrl;
	final String filePath;
	final Activity activity; 
	/**
	 * Created only in onStart; the null checks in installApk and onFailure cover a callback that
	 * reaches them while it is still unset.
	 */
	ProgressDialog progressDialog;
	
	ApkDownloadCallback(Activity activity,boolean forced, String apkPath, String cancelText, String downloadUrl, String filePath) {
		this.activity = activity;
		this.forced = forced;
		this.apkPath = apkPath;
		this.cancelText = cancelText;
		this.downloadUrl = downloadUrl;
		this.filePath = filePath;
	}
	
	@Override
	public void onStart() {
		LogUtils.i("wq 0718 下载文件 onStart()");
		progressDialog = new ProgressDialog(activity);// 进度条
		progressDialog.setTitle("app更新");
		progressDialog.setMessage("下载进度");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A forced update cannot be dismissed with the back key.
		progressDialog.setCancelable(!forced);
		progressDialog.setMax(100);
		progressDialog.show();
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Example: 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25; the double cast keeps the
		// fraction that long division would truncate to 0.
		progressDialog.setProgress((int) (((double)current / total) * 100));
	}
	
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
		LogUtils.i("wq 0718 下载文件 onSuccess:" + responseInfo.result.getPath());
		
		installApk();
	}
	
	private void installApk(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();// 结束掉进度条对话框
		}
		AppUtils.installApk(activity, apkPath);
		
		// Cancel goes to ExitAppClickListener, which exits only when forced; ok reinstalls through
		// ReinstallClickListener, and the dialog stays open after ok when forced.
		DialogUtil.showAlertDialogFull(activity, !forced, "安装app", "安装最新啊屋商城体验最新功能", new ExitAppClickListener(this), new ReinstallClickListener(this), cancelText, "安装", forced ? false : true);
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i("wq 0718 下载文件 onFailure:" + msg);
		// 文件此前已下载完成时直接安装
		if(msg != null && msg.contains("maybe the file has downloaded completely")){
			installApk();
		}else{
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();// 结束掉进度条对话框
			}
			
			// Cancel exits only for a forced update; ok restarts the download with the same url
			// and file path.
			DialogUtil.showAlertDialogFull(activity, !forced, "下载失败", msg + ",是否继续下载", new ExitAppOnFailListener(this), new RetryDownloadListener(this), this.cancelText, "下载", forced ? false : true);
		}
	}
	
}
