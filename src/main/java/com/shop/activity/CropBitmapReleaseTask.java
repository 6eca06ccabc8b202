/*
 * Defers a call to CropImageActivity.releaseBitmap with the stored activity and bitmap, so the
 * release can be posted to run later.
 */
package com.shop.activity;

import android.graphics.Bitmap;

class CropBitmapReleaseTask implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    CropBitmapReleaseTask(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
    public void run() {
        CropImageActivity.releaseBitmap(activity, bitmap);
    }
}
