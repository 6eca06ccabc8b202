/*
 * Editor-action listener for the SearchActivity input. On the keyboard's search action it hides
 * the soft keyboard, then searches with the current input text.
 */
package com.shop.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the search action; any other action returns false, so the
        // editor's default handling still runs.
        boolean z = false;
        // The keyboard is hidden using the window token of the focused view, so getCurrentFocus
        // must not be null when search is pressed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) activity.searchInput
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            activity.doSearch(activity.searchInput.getText().toString());
            z = true;
        }
        return z;
    }
}
