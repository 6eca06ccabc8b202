/*
 * Confirms the crop on click by calling the activity's confirmCrop.
 */
package com.shop.activity;

import android.view.View;

class CropConfirmListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropConfirmListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmCrop();
    }
}
