/*
 * Opens the search screen from the search results page. When the results activity holds extras,
 * the same bundle is passed along; when it holds none, a plain intent is sent.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchButtonListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, SearchActivity.class);
        if (activity.extras != null) {
            intent.putExtras(activity.extras);
        }
        activity.startActivity(intent);
    }
}
