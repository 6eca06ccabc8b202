/*
 * Arranges children in left-aligned rows that wrap at the available width, giving each child 60 px
 * of horizontal and 20 px of vertical gap, and can hide or show every row after the second.
 * onMeasure sizes the container from the visible children. onLayout regroups all children into
 * rows, stores that grouping in rows and rowHeights, and places the visible ones. The hide, show
 * and hasMoreRows calls read the grouping from the last layout pass, so before the first pass they
 * act on nothing.
 */
package com.aw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aw.constants.AwuConstants;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupBrandFlowLayout extends LinearLayout implements AwuConstants {

    /**
     * Children grouped per row by the last onLayout; rowHeights holds the matching heights, with
     * the gap included.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();

    private List<View> currentRow;

    private List<Integer> rowHeights = new ArrayList<Integer>();
    private boolean firstLayout = true;

    private boolean hideRows = false;

    public RadioGroupBrandFlowLayout(Context context) {
        super(context);
    }

    public RadioGroupBrandFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mWidth = 0;
        int mHeight = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE)
                continue;

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // onLayout uses the same gaps, so both passes wrap at the same children. Example:
            // width 500 and children 140 wide give 200 px slots; two fit in 400, and the third
            // would reach 600, so it starts a new row.
            int childWidth = child.getMeasuredWidth() + 60;
            int childHeight = child.getMeasuredHeight() + 20;

            if (lineWidth + childWidth > sizeWidth) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;

            } else {

                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;

            }

        }

        // The last row is never closed inside the loop, so it is added here; non-EXACTLY modes use
        // the widest row and the summed row heights.
        int maxWidth = Math.max(lineWidth, mWidth);

        mWidth = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : maxWidth;
        mHeight = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : mHeight + lineHeight;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();

        currentRow = new ArrayList<View>();

        // Unlike onMeasure, GONE children still count here, so rows keeps hidden rows and
        // showExtraRows can find them. If the first child alone is wider than the view, an empty
        // row of height 0 is recorded before it.
        for (int i = 0; i < cCount; i++) {

            View child = getChildAt(i);

            int childWidth = child.getMeasuredWidth() + 60;
            int childHeight = child.getMeasuredHeight() + 20;

            if (childWidth + lineWidth > width) {

                rowHeights.add(lineHeight);
                rows.add(currentRow);

                currentRow = new ArrayList<View>();

                lineWidth = 0;
                lineHeight = childHeight;
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);

            currentRow.add(child);

        }


        rowHeights.add(lineHeight);
        rows.add(currentRow);

        int left = 0;
        int top = 0;
        int rowCount = rows.size();

        for (int i = 0; i < rowCount; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);

            left = 0;

            for (int j = 0; j < currentRow.size(); j++) {

                final View child = currentRow.get(j);

                if (child.getVisibility() == View.GONE)
                    continue;

                int cl = left;
                int ct = top;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                left += child.getMeasuredWidth() + 60;
            }

            top += lineHeight;
        }

        // Hiding happens once, on the first layout pass that finds hideRows set; after that,
        // visibility changes only through showExtraRows and hideExtraRows.
        if (firstLayout && hideRows) {
            hideExtraRows();
            firstLayout = false;
        }
    }

    public void setHideRows(boolean hide) {
        hideRows = hide;
    }

    public void showExtraRows() {
        for (int i = 2; i < rows.size(); i++) {
            for (int j = 0; j < rows.get(i).size(); j++) {
                rows.get(i).get(j).setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideExtraRows() {
        for (int i = 2; i < rows.size(); i++) {
            for (int j = 0; j < rows.get(i).size(); j++) {
                rows.get(i).get(j).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each child must be a FrameLayout with a second child. That second child gets a
     * RadioSelectListener holding this layout, the child count and the card's position.
     */
    public void setClickListeners() {
        int childCount = getChildCount();
        for (int ii = 0; ii < childCount; ii++) {
            FrameLayout brandCard = (FrameLayout) getChildAt(ii);
            View r = brandCard.getChildAt(1);
            r.setOnClickListener(new RadioSelectListener(this, childCount, ii));
        }
    }

    /**
     * False until a layout pass has filled rows.
     */
    public boolean hasMoreRows() {
        return rows.size() > 2;
    }
}
