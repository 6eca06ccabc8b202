/*
 * Click listener that runs a search with one entry of a search-history list, held as the list plus
 * an index.
 */
package com.shop.activity;

import android.view.View;

import java.util.ArrayList;

class SearchHistoryClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final ArrayList list;
    final int index;

    SearchHistoryClickListener(SearchActivity searchActivity, ArrayList arrayList, int index) {
        activity = searchActivity;
        list = arrayList;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The entry is read at click time, so changing the list after construction changes the
        // keyword; the element must be a String.
        activity.doSearch((String) list.get(index));
    }
}
