/*
 * Handles the avatar-upload response. The avatar view shows the new bitmap only after the server
 * accepts the upload, and the progress dialog is dismissed on both paths.
 */
package com.aw.fragment.account;

import android.graphics.Bitmap;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class UploadAvatarCallback extends ApiCallback<Object> {
    final MemberDetailActivity activity;
    /**
     * Local image that was uploaded; it is displayed once the upload succeeds.
     */
    final Bitmap bitmap;

    UploadAvatarCallback(MemberDetailActivity memberDetailActivity, Bitmap bitmap) {
        this.activity = memberDetailActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        LogUtils.d(responseInfo.result.toString());
        // On failure the avatar view keeps its previous image.
        this.activity.avatarView.setImageBitmap(this.bitmap);
        this.activity.mProcessDialog.dismiss();
        ToastUtil.showToast("上传头像成功");
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        LogUtils.d(str.toString());
        this.activity.mProcessDialog.dismiss();
        ToastUtil.showToast("上传头像失败");
    }
}
