/*
 * Calls the adapter's onFinished on tap, exactly as PortraitClickListener does.
 */
package com.app.adapter;

import android.view.View;

class PortraitExitClickListener implements View.OnClickListener {
    final UserPortraitAdapter adapter;

    PortraitExitClickListener(UserPortraitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.onFinished();
    }
}
