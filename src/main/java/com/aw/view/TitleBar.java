/*
 * Builds in code three white TextViews inside a RelativeLayout: left and right buttons aligned to
 * the edges and a title centred, each under the given id. The public methods set text, icons,
 * visibility and click listeners on those three views, and the bar's background colour.
 */
package com.aw.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;

/**
 * 标题栏：左侧按钮(title_bar_left)、中间标题(title_bar_title)、右侧按钮(title_bar_right)。
 * Pages tell the buttons apart by these ids in their onClick.
 */
public class TitleBar extends RelativeLayout {

    private final TextView leftView, titleView, rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This background from a colour resource holds until setTitleBarColor replaces it.
        setBackgroundColor(getResources().getColor(R.color.awu_unify_gray_black_color));
        leftView = addItem(R.id.title_bar_left, ALIGN_PARENT_LEFT);
        rightView = addItem(R.id.title_bar_right, ALIGN_PARENT_RIGHT);
        // The title is added last, so it draws over the side buttons where they overlap.
        titleView = addItem(R.id.title_bar_title, CENTER_IN_PARENT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    private TextView addItem(int id, int rule) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        // Each item is at least 48dp tall, with 12dp side padding and 4dp between icon and text:
        // 96, 24 and 8 px at density 2.
        view.setMinHeight((int) (48 * density));
        view.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        view.setCompoundDrawablePadding((int) (4 * density));
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // rule is a RelativeLayout verb placing the item against the parent.
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    /** isLeft: the icon stands left of the text, else right of it */
    private static void setTextAndIcon(TextView view, String text, int resId, boolean isLeft) {
        view.setText(text);
        // A resource id of 0 clears a slot, so the icon sits on one side only and any icon set
        // before is replaced; e.g. isLeft false puts it right of the text.
        view.setCompoundDrawablesWithIntrinsicBounds(isLeft ? resId : 0, 0, isLeft ? 0 : resId, 0);
    }

    public void setTitleBarText(String title) {
        titleView.setText(title);
    }

    /** color: a colour value, not a resource id */
    public void setTitleBarColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftDrawable(int resId) {
        // Sets the left slot and clears the other three on leftView.
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightDrawable(int resId) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    /** resId: a colour resource id */
    public void setRightTextColor(int resId) {
        // The id is resolved through getColor, so a raw colour value passed here is read as a
        // resource id.
        rightView.setTextColor(getResources().getColor(resId));
    }

    public void setLeftTextAndIcon(String text, int resId, boolean isLeft) {
        setTextAndIcon(leftView, text, resId, isLeft);
    }

    public void setRightTextAndIcon(String text, int resId, boolean isLeft) {
        setTextAndIcon(rightView, text, resId, isLeft);
    }

    public void setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setTitleBarLeftClick(OnClickListener listener) {
        // The listener is set on the view with id title_bar_left, so one shared onClick can switch
        // on that id.
        leftView.setOnClickListener(listener);
    }

    public void setTitleBarRightClick(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setTitleBarTitleClick(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }
}
