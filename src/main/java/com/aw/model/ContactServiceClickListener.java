/*
 * When clicked, opens the customer service chat from the given context, passing two empty strings
 * as its extra arguments.
 */
package com.aw.model;

import android.content.Context;
import android.view.View;

import com.aw.util.CustomerServiceUtils;

final class ContactServiceClickListener implements View.OnClickListener {

    final Context context;

    ContactServiceClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        CustomerServiceUtils.openChat(context, "", "");
    }

}
