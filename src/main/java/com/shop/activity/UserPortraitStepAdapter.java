/*
 * Drives the step-by-step portrait pager. Each choice stores the chosen view's tag for its step,
 * updates the matching text and moves the pager forward. The third choice also sends message 3 and
 * starts the countdown. Back clicks step the pager back, and finishing closes the screen.
 */
package com.shop.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.UserPortraitAdapter;
import com.aw.view.NotSlideViewPager;

class UserPortraitStepAdapter extends UserPortraitAdapter {
    final UserPortraitActivity activity;

    UserPortraitStepAdapter(UserPortraitActivity activity, Context context, NotSlideViewPager viewPager) {
        super(context, viewPager);
        this.activity = activity;
    }

    @Override
    public void updateIdentity(View view, int i, TextView label, TextView preview) {
        if (i == 0) {
            // String.valueOf turns a null tag into the text "null".
            activity.titleValue = String.valueOf(view.getTag());
            label.setText(activity.titleValue);
        } else if (i == 1) {
            activity.subtitleValue = String.valueOf(view.getTag());
            preview.setText(activity.subtitleValue);
        } else if (i == 2) {
            activity.hintValue = String.valueOf(view.getTag());
            activity.timerMessage = new Message();
            activity.timerMessage.what = 3;
            activity.handler.sendMessage(activity.timerMessage);
            activity.startTimer();
        }
        // Runs for every i, so a choice on step 2 moves the pager to page 3; an i outside 0 to 2
        // still advances the pager.
        activity.viewPager.setCurrentItem(i + 1);
    }

    @Override
    public void onItemClicked(View view, int i) {
        // Moves exactly one page back from the clicked page.
        activity.viewPager.setCurrentItem(i - 1);
    }

    @Override
    public void onFinished() {
        activity.finish();
        activity.overridePendingTransition(R.anim.dialog_stay, R.anim.user_portrait_out);
    }

    @Override
    public void setChildSecondLabel(TextView secondLabel) {
        // The countdown handler writes into this label, so it must be set before the first message
        // 1 arrives.
        activity.timerText = secondLabel;
    }
}
