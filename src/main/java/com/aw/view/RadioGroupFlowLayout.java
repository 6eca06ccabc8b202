/*
 * A RadioGroup that places its children in left-aligned rows, where each child takes a slot 60 px
 * wider and 20 px taller than its measured size. onMeasure computes the container size from the
 * visible children. onLayout rebuilds rows and rowHeights from all children, places the visible
 * ones and, on the first pass with hideRows set, hides every row after the second. showExtraRows,
 * hideExtraRows and hasMoreRows work from the grouping of the last layout pass.
 */
package com.aw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.aw.constants.AwuConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout based on RadioGroup that wraps its children into rows.
 * 
 */
public class RadioGroupFlowLayout extends RadioGroup implements AwuConstants {

    private List<List<View>> rows = new ArrayList<List<View>>();

    private List<View> currentRow;

    private List<Integer> rowHeights = new ArrayList<Integer>();
    private boolean firstLayout = true;

    private boolean hideRows = false;

    public RadioGroupFlowLayout(Context context) {
        super(context);
    }

    public RadioGroupFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // RadioGroup measures the children first; its size is then replaced by
        // setMeasuredDimension below.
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

            // The same gaps are added in onLayout, so both passes break rows at the same child.
            // Example: width 500 and a 150 px child give a 210 px slot; the third such child would
            // need 630, so it wraps.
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

        // The open last row is folded in here; without EXACTLY, width is the widest row and height
        // the sum of the row heights.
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

        // GONE children are grouped too, so hidden rows remain in rows for showExtraRows. A first
        // child wider than the view makes an empty row of height 0 before it.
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

                // Placement starts at the left edge with no centring, and the next row starts one
                // full row height, gap included, lower.
                int cl = left;
                int ct = top;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                left += child.getMeasuredWidth() + 60;
            }

            top += lineHeight;
        }

        // Runs once, on the first pass where hideRows is true; later passes do not hide again.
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
     * False before the first layout, when rows is empty.
     */
    public boolean hasMoreRows() {
        return rows.size() > 2;
    }
}
