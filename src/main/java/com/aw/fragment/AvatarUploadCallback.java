/*
 * Finishes an avatar upload for MyFragment: success shows the uploaded bitmap in the avatar view.
 * Either outcome then dismisses the progress view, recycles the bitmap and shows a toast.
 */
package com.aw.fragment;

import android.graphics.Bitmap;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class AvatarUploadCallback extends ApiCallback<Object> {
    final Bitmap bitmap;
    final MyFragment fragment;

    AvatarUploadCallback(MyFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        LogUtils.d(objectd.result.toString());
        // The view gets an immutable ARGB_8888 copy because the original bitmap is recycled right
        // after this, and a recycled bitmap can no longer be drawn.
        fragment.avatarView.setImageBitmap(this.bitmap.copy(Bitmap.Config.ARGB_8888, false));
        fragment.progressView.dismiss();
        this.bitmap.recycle();
        ToastUtil.showToast("上传头像成功");
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s.toString());
        fragment.progressView.dismiss();
        this.bitmap.recycle();
        ToastUtil.showToast("上传头像失败");
    }
}
