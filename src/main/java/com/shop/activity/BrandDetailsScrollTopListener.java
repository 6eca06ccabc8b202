/*
 * Scrolls the brand details list back to its first item when the back-to-top button is clicked,
 * but only if the list has child views.
 */
package com.shop.activity;

import android.view.View;

class BrandDetailsScrollTopListener implements View.OnClickListener {
    final BrandDetailsActivity activity;

    BrandDetailsScrollTopListener(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.recyclerView.getChildCount() > 0) {
            activity.recyclerView.scrollToPosition(0);
        }
    }
}
