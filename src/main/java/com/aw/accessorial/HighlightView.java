package com.aw.accessorial;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

/**
 * The crop frame over the picture: cropRect in the picture's pixels, drawRect where it shows on
 * the owner view. Outside the frame is dimmed; dragging inside moves it, dragging an edge grows it.
 * Hit modes: 1 outside, bits 2/4/8/16 the left/right/top/bottom edge, 32 inside (move).
 */
public class HighlightView {

    final View ownerView;
    /** picture pixels to owner view pixels */
    final Matrix matrix = new Matrix();
    RectF cropRect;
    Rect drawRect;
    private RectF imageRect;
    private boolean keepAspect;
    private boolean focused;

    protected final Paint outlinePaint = new Paint();
    protected final Paint outsidePaint = new Paint();
    private final Paint handlePaint = new Paint();
    protected float outlineWidth;
    protected int highlightColor = 0xFFFF6D00;
    protected HandleMode handleMode = HandleMode.Changing;
    protected ModifyMode modifyMode = ModifyMode.None;
    private final float handleRadius;

    public HighlightView(View ownerView) {
        this.ownerView = ownerView;
        float density = ownerView.getResources().getDisplayMetrics().density;
        outlineWidth = 2 * density;
        handleRadius = 8 * density;
        outsidePaint.setColor(0x7F000000);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        handlePaint.setColor(highlightColor);
        handlePaint.setAntiAlias(true);
    }

    /** the frame cropRect within a picture of imageRect; keepAspect keeps its side ratio */
    public void setup(Rect imageRect, RectF cropRect, boolean keepAspect) {
        this.imageRect = new RectF(imageRect);
        this.cropRect = cropRect;
        this.keepAspect = keepAspect;
        invalidate();
    }

    /** after the picture moved or zoomed on the view */
    void invalidate() {
        drawRect = computeLayout();
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    void setMode(ModifyMode mode) {
        modifyMode = mode;
        ownerView.invalidate();
    }

    /** the frame in the picture's pixels */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    protected void onDraw(Canvas canvas) {
        outlinePaint.setStrokeWidth(outlineWidth);
        if (!hasFocus()) {
            outlinePaint.setColor(Color.BLACK);
            canvas.drawRect(drawRect, outlinePaint);
            return;
        }
        Rect viewRect = new Rect();
        ownerView.getDrawingRect(viewRect);
        if (isClipPathSupported(canvas)) {
            Path path = new Path();
            path.addRect(new RectF(drawRect), Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(viewRect, outsidePaint);
            canvas.restore();
        } else {
            canvas.drawRect(viewRect.left, viewRect.top, viewRect.right, drawRect.top, outsidePaint);
            canvas.drawRect(viewRect.left, drawRect.bottom, viewRect.right, viewRect.bottom, outsidePaint);
            canvas.drawRect(viewRect.left, drawRect.top, drawRect.left, drawRect.bottom, outsidePaint);
            canvas.drawRect(drawRect.right, drawRect.top, viewRect.right, drawRect.bottom, outsidePaint);
        }
        outlinePaint.setColor(highlightColor);
        canvas.drawRect(drawRect, outlinePaint);
        if (handleMode == HandleMode.Always || handleMode == HandleMode.Changing && modifyMode == ModifyMode.Grow) {
            drawHandles(canvas);
        }
    }

    /** Hardware-drawn canvases clip to paths only from Android 4.3. */
    protected boolean isClipPathSupported(Canvas canvas) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 || !canvas.isHardwareAccelerated();
    }

    /** a dot in the middle of each edge */
    protected void drawHandles(Canvas canvas) {
        float xMiddle = drawRect.left + drawRect.width() / 2f;
        float yMiddle = drawRect.top + drawRect.height() / 2f;
        canvas.drawCircle(drawRect.left, yMiddle, handleRadius, handlePaint);
        canvas.drawCircle(drawRect.right, yMiddle, handleRadius, handlePaint);
        canvas.drawCircle(xMiddle, drawRect.top, handleRadius, handlePaint);
        canvas.drawCircle(xMiddle, drawRect.bottom, handleRadius, handlePaint);
    }

    /** what a touch at (x, y) on the owner view would do: see the class comment */
    public int getHitMode(float x, float y) {
        Rect r = computeLayout();
        float near = 2 * handleRadius;
        boolean withinY = y >= r.top - near && y < r.bottom + near;
        boolean withinX = x >= r.left - near && x < r.right + near;
        int mode = 1;
        if (withinY && Math.abs(r.left - x) < near) {
            mode |= 2;
        }
        if (withinY && Math.abs(r.right - x) < near) {
            mode |= 4;
        }
        if (withinX && Math.abs(r.top - y) < near) {
            mode |= 8;
        }
        if (withinX && Math.abs(r.bottom - y) < near) {
            mode |= 16;
        }
        if (mode == 1 && r.contains((int) x, (int) y)) {
            mode = 32;
        }
        return mode;
    }

    /** a drag by (xDiff, yDiff) view pixels in hitMode (see getHitMode) */
    void moveHandle(int hitMode, float xDiff, float yDiff) {
        Rect r = computeLayout();
        float xScale = cropRect.width() / r.width();
        float yScale = cropRect.height() / r.height();
        if (hitMode == 32) {
            moveBy(xDiff * xScale, yDiff * yScale);
            return;
        }
        if ((hitMode & 6) == 0) {
            xDiff = 0;
        }
        if ((hitMode & 0x18) == 0) {
            yDiff = 0;
        }
        growBy(((hitMode & 2) != 0 ? -1 : 1) * xDiff * xScale, ((hitMode & 8) != 0 ? -1 : 1) * yDiff * yScale);
    }

    /** moves the frame, in picture pixels, keeping it on the picture */
    void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        invalidate();
        ownerView.invalidate();
    }

    /** grows the frame by dx on each side and dy at top and bottom, in picture pixels */
    void growBy(float dx, float dy) {
        if (keepAspect) {
            float ratio = cropRect.width() / cropRect.height();
            if (dx != 0) {
                dy = dx / ratio;
            } else {
                dx = dy * ratio;
            }
        }
        RectF r = new RectF(cropRect);
        r.inset(-dx, -dy);
        // Not smaller than 25 picture pixels, not larger than the picture.
        if (r.width() < 25 || r.height() < 25 || r.width() > imageRect.width() || r.height() > imageRect.height()) {
            return;
        }
        cropRect.set(r);
        moveBy(0, 0);
    }

    /** the frame on the owner view */
    protected Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
