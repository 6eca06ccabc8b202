/*
 * Ignores clicks. Setting it as a listener still makes the view clickable, so taps on that view
 * stop there.
 */
package com.aw.fragment;

import android.view.View;

class MyEmptyClickListener implements View.OnClickListener {
    final MyFragment fragment;

    MyEmptyClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
