/*
 * A click listener whose onClick does nothing, for dialogs that require a listener but need no
 * follow-up action.
 */
package com.aw.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final DirectBuyStepTwoCallback callback;

    EmptyClickListener(DirectBuyStepTwoCallback callback) {this.callback = callback;}

    @Override
    public void onClick(View v) {}
}
