package com.aw.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the customer service number; the user places the call.
 */
final class DialServiceClickListener implements View.OnClickListener {

    final Context context;

    DialServiceClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000000")));
    }

}
