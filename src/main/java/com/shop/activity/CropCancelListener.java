/*
 * Cancels the crop: it sets RESULT_CANCELED as the activity result and then finishes, so the
 * caller receives a cancel.
 */
package com.shop.activity;

import android.app.Activity;
import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
