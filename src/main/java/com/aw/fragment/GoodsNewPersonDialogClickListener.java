/*
 * On click, asks the fragment's scroll container to begin its automatic upward scroll through
 * startAutoUp.
 */
package com.aw.fragment;

import android.view.View;

class GoodsNewPersonDialogClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonDialogClickListener(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollContainer.startAutoUp();
    }
}
