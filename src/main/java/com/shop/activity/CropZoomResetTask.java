/*
 * Posted by CropSaveTask to the activity's handler. It centers the image when its scale is exactly
 * 1, then releases the latch that CropSaveTask blocks on.
 */
package com.shop.activity;

import java.util.concurrent.CountDownLatch;

class CropZoomResetTask implements Runnable {
    final CropSaveTask task;
    final CountDownLatch latch;

    CropZoomResetTask(CropSaveTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }
    @Override
    public void run() {
        if (task.activity.imageView.getScale() == 1f) {
            task.activity.imageView.center(true, true);
        }
        // countDown sits outside the if, so the waiting thread is released whatever the scale.
        latch.countDown();
    }
}
