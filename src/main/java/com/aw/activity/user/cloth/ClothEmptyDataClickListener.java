/*
 * Handles a tap on the cloth-ticket list's empty-data prompt by posting a refresh runnable to that
 * list view's message queue.
 */
package com.aw.activity.user.cloth;

import android.view.View;

class ClothEmptyDataClickListener implements View.OnClickListener {

    final ClothTicketListActivity activity;

    ClothEmptyDataClickListener(ClothTicketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.post(new ClothEmptyDataRefreshRunnable(this));
    }
}
