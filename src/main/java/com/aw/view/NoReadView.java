/*
 * Shows an unread count as white 10sp text on a red oval, resizing and re-texting itself through
 * update whenever the count or the mode changes.
 */
package com.aw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读数角标: a red badge with the count (99+ above 99), or only a red dot in dot mode; hidden
 * while the count is 0.
 */
public class NoReadView extends TextView {

    private boolean dotShow;
    private int noRead;

    public NoReadView(Context context) {
        this(context, null);
    }

    public NoReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Built with a count of 0, so the view starts hidden until setNoRead gets a positive
        // count.
        update();
    }

    /** true: a dot instead of the number */
    public void setDotShow(boolean dotShow) {
        this.dotShow = dotShow;
        update();
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
        update();
    }

    private void update() {
        // Minimum size 8dp for the dot and 16dp for the number, e.g. 32 px at density 2.
        int size = (int) ((dotShow ? 8 : 16) * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        // A count of 5 shows "5" and 120 shows "99+"; a count of 0 or below hides the view in
        // either mode.
        setText(dotShow ? "" : noRead > 99 ? "99+" : String.valueOf(noRead));
        setVisibility(noRead > 0 ? VISIBLE : GONE);
    }
}
