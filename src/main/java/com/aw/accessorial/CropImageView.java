/*
 * Keeps each crop frame's matrix in step with the picture's image matrix and draws the frames
 * after the picture. It turns touches into frame changes: ACTION_DOWN picks a frame that was hit,
 * each ACTION_MOVE passes the finger's step to it, and ACTION_UP or ACTION_CANCEL ends the drag.
 */
package com.aw.accessorial;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The crop screen's picture with its crop frames (highlightViews) drawn over it; a drag moves or
 * grows the frame it starts on.
 */
public class CropImageView extends ImageViewTouchBase {

    public final ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
    private HighlightView motionHighlightView;
    private int motionEdge;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(HighlightView hv) {
        // The frame takes the current image matrix, so its drawRect maps cropRect onto the picture
        // as it is shown now.
        hv.matrix.set(getImageViewMatrix());
        hv.invalidate();
        highlightViews.add(hv);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can move or scale the picture, so each frame's matrix and drawRect are refreshed.
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(getImageViewMatrix());
            hv.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHitMode(event.getX(), event.getY());
                    // Hit mode 1 is outside the frame. The loop stops at the first frame hit, so
                    // earlier frames win where frames overlap.
                    if (edge != 1) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        // Inside (32) drags the frame in None mode; an edge hit uses Grow, which
                        // shows the handles when handleMode is Changing.
                        hv.setMode(edge == 32 ? ModifyMode.None : ModifyMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    // The step runs from the previous event, not from the drag's start, so lastX
                    // and lastY are updated after every move.
                    motionHighlightView.moveHandle(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (motionHighlightView != null) {
                    motionHighlightView.setMode(ModifyMode.None);
                    motionHighlightView = null;
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the gesture even when no frame was
        // hit.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.onDraw(canvas);
        }
    }
}
