package com.shop.activity;

import java.util.concurrent.CountDownLatch;

class CropSaveTask implements Runnable {
    final CropImageActivity activity;

    CropSaveTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Adjust the image view on the UI thread and wait until that is done
        CountDownLatch latch = new CountDownLatch(1);
        activity.handler.post(new CropZoomResetTask(this, latch));
        try {
            // Blocks until CropZoomResetTask counts down. This must not run on the UI thread, or
            // the posted task could never run.
            latch.await();
        } catch (InterruptedException e) {
            // On interrupt the highlights are not built.
            throw new RuntimeException(e);
        }
        activity.new HighlightBuilder().build();
    }
}
