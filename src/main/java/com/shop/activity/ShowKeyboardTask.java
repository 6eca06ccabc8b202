/*
 * TimerTask for SearchActivity that gets the input method service from the search field's context
 * and stores it on the activity. It then asks that service to show the soft keyboard for the
 * field.
 */
package com.shop.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final SearchActivity activity;

    ShowKeyboardTask(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void run() {
        activity.inputMethodManager = (InputMethodManager) activity.searchInput
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示软键盘
        activity.inputMethodManager.showSoftInput(activity.searchInput, 0);

    }
}
