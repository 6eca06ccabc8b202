/*
 * Asks a HighlightBuilder to add its highlights to the crop image view and redraws the view. When
 * exactly one highlight exists, that highlight becomes the activity's current highlight and gets
 * focus.
 */
package com.shop.activity;

class CropCarouselUpdateTask implements Runnable {
    final CropImageActivity.HighlightBuilder task;

    CropCarouselUpdateTask(CropImageActivity.HighlightBuilder task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.addHighlights();
        task.activity.imageView.invalidate();
        if (task.activity.imageView.highlightViews.size() == 1) {
            task.activity.highlightView = task.activity.imageView.highlightViews.get(0);
            task.activity.highlightView.setFocus(true);
        }
    }
}
