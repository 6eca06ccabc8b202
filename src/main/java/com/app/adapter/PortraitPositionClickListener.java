/*
 * On tap, calls updateIdentity with the tapped view, the stored position, and the adapter's
 * identityText and childIdentityText. Those two fields are read at click time.
 */
package com.app.adapter;

import android.view.View;

class PortraitPositionClickListener implements View.OnClickListener {
    final UserPortraitAdapter adapter;
    final int position;

    PortraitPositionClickListener(UserPortraitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.updateIdentity(view, this.position, this.adapter.identityText, this.adapter.childIdentityText);
    }
}
