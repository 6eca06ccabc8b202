/*
 * Long-press handler that removes a picked image's view from the comment activity's container and
 * blanks that image's Base64 entry.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.ImageView;

import com.aw.util.ToastUtil;

class ImageDeleteLongClickListener implements View.OnLongClickListener {

    final CommentActivity activity;
    final ImageView imageView;

    ImageDeleteLongClickListener(CommentActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.imageContainer.removeView(imageView);
        // The slot is set to an empty string rather than removed, so the ids of the other image
        // views stay valid as list indexes.
        activity.imageBase64List.set(imageView.getId(), "");

        ToastUtil.showToast("删除成功");

        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
