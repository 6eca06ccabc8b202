/*
 * Click handler that shows a tapped image in a PictureDialog, passing that image's Base64 text
 * from the activity's list through the dialog arguments.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aw.view.PictureDialog;

class ImagePreviewClickListener implements View.OnClickListener {

    final CommentActivity activity;
    final ImageView imageView;

    ImagePreviewClickListener(CommentActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {

        PictureDialog.PictureDialogBuilder pictureDialog
                = new PictureDialog.PictureDialogBuilder(this.activity.mContext);
        Bundle bundle = new Bundle();
        // The image view's id doubles as its index in imageBase64List; after a long-press delete
        // that slot holds an empty string, and that is what the dialog gets.
        bundle.putString("base64Str", activity.imageBase64List.get(imageView.getId()));
        pictureDialog
                .setArguments(bundle)
                .show();
    }
}
