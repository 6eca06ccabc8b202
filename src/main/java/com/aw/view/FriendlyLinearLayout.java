package com.aw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A choice on a page of a pager: it takes no touch while the pager is moving between pages, so a
 * choice is made once, on the page in front.
 */
public class FriendlyLinearLayout extends LinearLayout {

    private NotSlideViewPager viewPager;

    public FriendlyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(NotSlideViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (viewPager != null && viewPager.getWidth() > 0 && viewPager.getScrollX() % viewPager.getWidth() != 0) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
