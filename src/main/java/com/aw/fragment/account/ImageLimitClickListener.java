/*
 * Click handler that opens the image picker popup, anchored to the window's decor view, unless the
 * image container is already full.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.util.ToastUtil;

class ImageLimitClickListener implements View.OnClickListener {

    final CommentActivity activity;

    ImageLimitClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The container counts as full at exactly 10 children, while the message shown states a
        // 9-image limit.
        if (activity.imageContainer.getChildCount() == 10) {
            ToastUtil.showToast("最多只能上传9张图片");
        } else {
            activity.showPopupWindow(activity.getWindow().getDecorView());
        }
    }
}
