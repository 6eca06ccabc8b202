/*
 * Retry handler for the magazine error dialog; on retry it asks the callback's activity to request
 * the list again.
 */
package com.shop.activity;

import com.aw.view.ErrorDialog;

class MagazineRetryListener implements ErrorDialog.ErrorDialogCallback {

    final MagazineLoadCallback owner;

    MagazineRetryListener(MagazineLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.activity.requestMagazines();
    }
}
