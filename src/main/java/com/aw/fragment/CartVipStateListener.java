/*
 * Receives gift-bag state callbacks and shows or hides the cart's free week and year VIP rows to
 * match. Each row is a text view plus a content view, toggled together so the label and its body
 * never disagree. Cloth ticket and error callbacks are ignored.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.view.TextArrowView;
import com.lidroid.xutils.util.LogUtils;

class CartVipStateListener implements GiftBagManager.GiftStateCallback {
    final CartFragment owner;
    final TextArrowView weekVipTextView;
    final View weekVipContent;
    final TextArrowView yearVipTextView;
    final View yearVipContent;
    CartVipStateListener(final CartFragment cartFragment, TextArrowView textArrowViewWeek, View viewWeek,
                         TextArrowView textArrowViewYear, View viewYear) {
        owner = cartFragment;
        weekVipTextView = textArrowViewWeek;
        weekVipContent = viewWeek;
        yearVipTextView = textArrowViewYear;
        yearVipContent = viewYear;
    }
    public void onClothTicketState(boolean ret) {

    }

    /**
     * ret true hides both week views with GONE, freeing their space; false makes them visible.
     */
    public void onFreeWeekVipState(boolean ret) {
        LogUtils.i("wq 0715 onReceivedWeekVip:" + ret);
        if (!ret) {
            weekVipTextView.setVisibility(View.VISIBLE);
            weekVipContent.setVisibility(View.VISIBLE);
        } else {
            weekVipTextView.setVisibility(View.GONE);
            weekVipContent.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the week row, applied to the year views.
     */
    public void onFreeYearVipState(boolean ret) {
        LogUtils.i("wq 0715 onReceivedYearVip:" + ret);
        if (!ret) {
            yearVipTextView.setVisibility(View.VISIBLE);
            yearVipContent.setVisibility(View.VISIBLE);
        } else {
            yearVipTextView.setVisibility(View.GONE);
            yearVipContent.setVisibility(View.GONE);
        }
    }

    public void onError(String error) {

    }
}
