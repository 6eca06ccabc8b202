/*
 * Click listener that launches the system camera through the comment activity for a result, then
 * closes the popup window it was given.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

class CameraCaptureClickListener implements View.OnClickListener {

    final CommentActivity activity;
    final PopupWindow popupWindow;

    CameraCaptureClickListener(CommentActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // 调用系统相机拍摄照片
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 1 comes back with the camera result to the activity's result callback,
        // which is how that result is matched to this launch.
        activity.startActivityForResult(openCameraIntent, 1);
        popupWindow.dismiss();
    }
}
