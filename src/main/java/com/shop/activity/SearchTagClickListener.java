/*
 * Click listener for a keyword tag in SearchActivity. The keyword is fixed when the listener is
 * made and searched on each click.
 */
package com.shop.activity;

import android.view.View;

class SearchTagClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final String keyword;

    SearchTagClickListener(SearchActivity searchActivity, String keyword) {
        activity = searchActivity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.doSearch(keyword);
    }
}
