/*
 * Recycler hook for the crop image view: recycles each bitmap it is handed, then requests a
 * garbage collection through System.gc.
 */
package com.shop.activity;

import android.graphics.Bitmap;

import com.aw.accessorial.ImageViewTouchBase;

class CropBitmapRecycler implements ImageViewTouchBase.Recycler {
    final CropImageActivity activity;

    CropBitmapRecycler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycle(Bitmap b) {
        b.recycle();
        System.gc();
    }
}
