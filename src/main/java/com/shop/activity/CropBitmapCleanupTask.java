/*
 * Clears the crop activity's image view and then recycles the given bitmap, in that order, when
 * run.
 */
package com.shop.activity;

import android.graphics.Bitmap;

class CropBitmapCleanupTask implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    CropBitmapCleanupTask(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.imageView.clear();
        bitmap.recycle();
    }
}
