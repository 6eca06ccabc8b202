/*
 * Arranges CheckBox children left to right, starting a new row when the next box would pass the
 * width inside the padding, with an 8dp gap between boxes and between rows. onMeasure rebuilds
 * checkBoxLists on every pass, and onLayout, hasMore and the measured height all read those rows,
 * so they hold only after a measure. setFolded, expand and collapse change the folded flag and
 * request a new layout; while folded, rows past the first two get zero-size bounds. addView gives
 * the first box one listener type and each later box another.
 */
package com.aw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of check boxes that wraps them into rows. The first box means "all": checking it
 * clears the others, checking another clears it. Folded, it shows only the first two rows.
 */
public class CheckBoxFlowLayout extends ViewGroup {

    private static final int SHOWN_ROWS = 2;
    /** the boxes by row, as laid out by the last measure */
    public List<List<CheckBox>> checkBoxLists = new ArrayList<List<CheckBox>>();
    private final int gap;
    private boolean folded;

    public CheckBoxFlowLayout(Context context) {
        this(context, null);
    }

    public CheckBoxFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap in pixels: 8dp scaled by density, e.g. 16 px at density 2.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void addView(CheckBox box) {
        // The listener is chosen by the child count when the box is added, so only a box added to
        // an empty layout gets the first-item listener. This overload runs only when the
        // argument's static type is CheckBox.
        box.setOnCheckedChangeListener(getChildCount() == 0
                ? new FirstItemExclusiveListener(this) : new FirstItemUncheckListener(this));
        super.addView(box);
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        requestLayout();
    }

    public void expand() {
        setFolded(false);
    }

    public void collapse() {
        setFolded(true);
    }

    public void refresh() {
        requestLayout();
    }

    /** more rows than a folded layout shows; known after a layout pass */
    public boolean hasMore() {
        return checkBoxLists.size() > SHOWN_ROWS;
    }

    private int shownRows() {
        return folded ? Math.min(SHOWN_ROWS, checkBoxLists.size()) : checkBoxLists.size();
    }

    private int rowHeight(List<CheckBox> row) {
        int height = 0;
        for (CheckBox box : row) height = Math.max(height, box.getMeasuredHeight());
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width becomes Integer.MAX_VALUE, so no row ever wraps.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        checkBoxLists.clear();
        List<CheckBox> row = null;
        int lineWidth = 0, maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox box = (CheckBox) getChildAt(i);
            measureChild(box, widthMeasureSpec, heightMeasureSpec);
            // lineWidth already holds a gap after each box: with width 300 and boxes 100 wide it
            // goes 108, then 216, then 216 + 100 > 300 starts a second row.
            if (row == null || lineWidth + box.getMeasuredWidth() > width) {
                row = new ArrayList<CheckBox>();
                checkBoxLists.add(row);
                lineWidth = 0;
            }
            row.add(box);
            lineWidth += box.getMeasuredWidth() + gap;
            // Subtracting the trailing gap makes the widest row count only the gaps between its
            // boxes.
            maxWidth = Math.max(maxWidth, lineWidth - gap);
        }
        int height = 0;
        // Each shown row adds its tallest box plus one gap, so a gap after the last shown row is
        // counted too.
        for (int i = 0; i < shownRows(); i++) height += rowHeight(checkBoxLists.get(i)) + gap;
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < checkBoxLists.size(); i++) {
            int left = getPaddingLeft();
            for (CheckBox box : checkBoxLists.get(i)) {
                if (i < shownRows()) {
                    box.layout(left, top, left + box.getMeasuredWidth(), top + box.getMeasuredHeight());
                } else {
                    // Hidden rows still move left and top on, but zero bounds keep their boxes off
                    // screen.
                    box.layout(0, 0, 0, 0);
                }
                left += box.getMeasuredWidth() + gap;
            }
            top += rowHeight(checkBoxLists.get(i)) + gap;
        }
    }
}
