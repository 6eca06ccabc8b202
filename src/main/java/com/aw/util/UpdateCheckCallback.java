/*
 * Handles the update-check response: when the request succeeded and the bean asks for a prompt,
 * shows an update dialog whose cancel button goes to ExitOnClickListener and whose ok button goes
 * to DownloadOnClickListener. The bean's forced flag sets the cancel label, whether the dialog can
 * be cancelled and whether ok dismisses it. Failures are only logged.
 */
package com.aw.util;

import android.app.Activity;

import com.aw.request.api.app.ApiCheckAppUpdate;
import com.aw.request.bean.app.CheckAppUpdateBean;
import com.aw.request.bean.app.enums.AppInterfaceWhether;
import com.aw.request.interfaces.ApiRequestCallback;
import com.lidroid.xutils.util.LogUtils;

final class UpdateCheckCallback implements ApiRequestCallback {
	final ApiCheckAppUpdate api;
	final Activity activity;

	UpdateCheckCallback(ApiCheckAppUpdate api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}
	
	@Override
	public void success(String result) {
		LogUtils.i("wq 0718 检查APP：" + result);
		CheckAppUpdateBean bean = api.getCheckAppUpdate();
		if (api.isSuccessCode() && bean != null && AppInterfaceWhether.TRUE.getValue().equals(bean.getIs_prompt_update())) {
			boolean forced = AppInterfaceWhether.TRUE.getValue().equals(bean.getIs_forced_updating());
			String cancelBtnText = (forced ? "退出" : "返回");
			DialogUtil.showAlertDialogFull(activity, !forced, "检查到有新版本", bean.getUpdate_description(),
					new ExitOnClickListener(this, forced),
					new DownloadOnClickListener(this, bean, forced),
					cancelBtnText,
					"更新",
					(forced ? false : true));
		}
	}

	@Override
	public void fail(String msg) {
		LogUtils.i("wq 0718 检查APP msg：" + msg);
	}
}
