package com.shop.activity;

import android.view.View;

class SearchTagClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final String keyword;

    SearchTagClickListener(SearchActivity searchActivity, String str) {
        activity = searchActivity;
        keyword = str;
    }

    @Override
    public void onClick(View v) {
        // The keyword is fixed when the listener is built.
        activity.doSearch(keyword);
    }
}
