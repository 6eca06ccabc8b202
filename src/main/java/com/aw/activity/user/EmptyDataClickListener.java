/*
 * Handles a tap on the balance page's empty-data prompt by posting a refresh runnable to the list
 * view's message queue.
 */
package com.aw.activity.user;

import android.view.View;

class EmptyDataClickListener implements View.OnClickListener {

    final UserBalanceActivity activity;

    EmptyDataClickListener(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.post(new EmptyDataRefreshRunnable(this));
    }
}
