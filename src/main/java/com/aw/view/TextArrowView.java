/*
 * Lays out one horizontal row with 12dp padding: a black label read from android:text, a grey text
 * set by setMiddleText, and a grey arrow at the end.
 */
package com.aw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带右箭头的一行: the label (android:text), a text in the middle, and an arrow at the right end.
 */
public class TextArrowView extends LinearLayout {

    private final TextView middleText;

    public TextArrowView(Context context) {
        this(context, null);
    }

    public TextArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Index 0 of the TypedArray is android.R.attr.text, the only attribute asked for; the
        // array is recycled right after the read.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(ta.getText(0));
        ta.recycle();
        label.setTextColor(Color.BLACK);
        // Width 0 with weight 1 lets the label take all leftover space, pushing the middle text
        // and the arrow to the right end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        middleText = new TextView(context);
        middleText.setTextColor(Color.GRAY);
        addView(middleText);
        TextView arrow = new TextView(context);
        arrow.setText(" \u203A");
        arrow.setTextColor(Color.GRAY);
        addView(arrow);
    }

    public void setMiddleText(String text) {
        middleText.setText(text);
    }
}
