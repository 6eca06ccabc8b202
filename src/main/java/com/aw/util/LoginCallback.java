/*
 * Receives the result of a customer-service login and keeps the login arguments so that
 * RetryClickListener can repeat the same call. Success marks CustomerServiceUtils online, closes
 * the progress dialog and opens the chat when asked. Failure marks it offline and, when the chat
 * was requested, offers a dialog whose retry button logs in again.
 */
package com.aw.util;

import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.aw.view.ProcessDialog;
import com.lidroid.xutils.util.LogUtils;

final class LoginCallback implements IWxCallback {
    final ProcessDialog loadingDialog;
    final boolean openCSWindow;
    final Context context;
    final String usr;
    final String psw;

    LoginCallback(ProcessDialog loadingDialog, boolean openCSWindow, Context context, String usr, String psw) {
        this.loadingDialog = loadingDialog;
        this.openCSWindow = openCSWindow;
        this.context = context;
        this.usr = usr;
        this.psw = psw;
    }

    @Override
    public void onSuccess(Object... arg0) {
        System.out.println("login ok");
        CustomerServiceUtils.isOnline = true;
        // Dismissed even when it was never shown, because openCSWindow false skips show().
        loadingDialog.dismissSafely();
        if (openCSWindow) {
            CustomerServiceUtils.openChat(context, "", "");
        }
    }

    @Override
    public void onProgress(int arg0) {
        LogUtils.i("wq 0713 客服系统登录进度：" + arg0);
    }

    @Override
    public void onError(int arg0, String arg1) {
        CustomerServiceUtils.isOnline = false;
        System.out.println(arg0 + ":" + arg1);
        loadingDialog.dismissSafely();
        if (openCSWindow) {
            DialogUtil.showAlertDialogWithListeners(context, true, "连接失败", "错误码" + arg0 + ":" + arg1,
                    null, new RetryClickListener(this), "取消连接", "再次连接");
        }
    }
}
