/*
 * Finishes an avatar upload for the account screen. Success logs the reply, shows the bitmap in
 * the avatar view and toasts; failure logs the message, recycles the bitmap and toasts. Both paths
 * dismiss the progress dialog.
 */
package com.aw.fragment.account;

import android.graphics.Bitmap;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class AvatarUploadCallback extends ApiCallback<Object> {

    final AccountActivity activity;
    final Bitmap bitmap;

    AvatarUploadCallback(AccountActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(
            ResponseInfo<Object> jsonStringResponseInfo){
        LogUtils.d(jsonStringResponseInfo.result.toString());
        // the bitmap is now shown by the avatar view, so it must not be recycled here
        activity.avatarView.setImageBitmap(bitmap);
        activity.mProcessDialog.dismiss();
        ToastUtil.showToast("上传头像成功");
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s.toString());
        activity.mProcessDialog.dismiss();
        // The bitmap was never shown on failure, so recycling frees its pixels; it must not be
        // drawn or used after this.
        bitmap.recycle();
        ToastUtil.showToast("上传头像失败");
    }

}
