/*
 * Draws and drives a circular crop highlight on top of HighlightView. When focused, it shades
 * everything outside the circle, strokes the circle in the highlight colour and may draw handles.
 * When unfocused, it only outlines the rectangle in black. computeModeAt classifies touches into a
 * bit-flag hit mode, which moveHandle turns into either a move or a grow of the crop rectangle.
 */
package com.aw.accessorial;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

public class CircleHighlightView extends HighlightView {

    public CircleHighlightView(View ctx) {
        super(ctx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        if (!hasFocus()) {
            outlinePaint.setColor(Color.BLACK);
            outlinePaint.setStrokeWidth(outlineWidth);
            canvas.drawRect(drawRect, outlinePaint);
        } else {
            outlinePaint.setStrokeWidth(outlineWidth);
            Rect r = new Rect();

            ownerView.getDrawingRect(r);
            // The circle's diameter is the rectangle's width and its centre lies width/2 below the
            // top, so the rectangle's height is not used.
            float width = (drawRect.right - drawRect.left) / 2;
            path.addCircle(drawRect.left + width, drawRect.top + width, width, Path.Direction.CW);
            outlinePaint.setColor(highlightColor);

            // Clipping out the circle and then filling the owner's whole drawing rectangle with
            // outsidePaint shades only the area outside the circle.
            if (isClipPathSupported(canvas)) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawRect(r, outsidePaint);
            }

            // The clip is removed before the outline is stroked, so the inner half of the stroke
            // is not cut away by the difference clip.
            canvas.restore();
            canvas.drawPath(path, outlinePaint);
            // Because && binds tighter than ||, handles show in Always mode, or in Changing mode
            // only while growing.
            if (handleMode == HandleMode.Always || handleMode == HandleMode.Changing && modifyMode == ModifyMode.Grow) {
                drawHandles(canvas);
            }
        }
    }

    @Override
    public int getHitMode(float x, float y) {
        return computeModeAt(x, y);
    }

    // Mode 32 moves the whole circle; any other mode grows it along the touched edges.
    @Override
    void moveHandle(int hitMode, float xDiff, float yDiff) {
        float diff = 0;
        Rect imageRect = computeLayout();
        // These ratios convert a drag in on-screen pixels into crop-rectangle units.
        float xScale = cropRect.width() / imageRect.width();
        float yScale = cropRect.height() / imageRect.height();

        if (hitMode == 32) {
            moveBy(xDiff * xScale, yDiff * yScale);
        } else {
            if ((hitMode & 6) == 0) {
                xDiff = 0F;
            }

            if ((hitMode & 0x18) == 0) {
                yDiff = 0F;
            }

            // Since diff stays 0, the x offset is xDiff when |xDiff| >= |yDiff| and 0 otherwise:
            // xDiff 10 with yDiff 4 gives 10, while xDiff 3 with yDiff 5 gives 0, so only y grows.
            float offset = !(Math.abs(xDiff) < Math.abs(yDiff)) ? xDiff : diff;

            // Bit 2 (left half) and bit 8 (top half) flip the sign, so the growth follows the side
            // that was touched. Mode 1 clears both diffs and ends as growBy(0, 0).
            growBy(offset * xScale * ((hitMode & 2) != 0 ? -1 : 1),
                    ((hitMode & 8) != 0 ? -1 : 1) * (yDiff * yScale));
        }
    }

    // Near the outline: edge flags; inside the circle: 32 (move); elsewhere: 1.
    private int computeModeAt(float x, float y) {
        int direction;
        int ret;
        Rect r = computeLayout();

        // direction is the radius, taken as half the layout width with integer division; the
        // centre again treats the layout as square.
        direction = (r.right - r.left) / 2;
        int centerX = r.left + direction;
        int centerY = r.top + direction;
        double distance = Math.sqrt((x - centerX) * (x - centerX) +
                (y - centerY) * (y - centerY));
        // A touch within 20 px of the radius counts as the outline. For example, at the circle's
        // top-left, x < centerX gives 0x03 and y < centerY adds 0x08, making 0x0B; moveHandle
        // reads this as both axes active and both negated.
        if (Math.abs(distance - direction) <= 20) {
            ret = ((x < centerX) ? 0x03 : 0x05);
            ret |= ((y < centerY) ? 0x08 : 0x10);
        } else if (distance > direction) {
            ret = 1;
        } else if (distance < direction) {
            ret = 32;
        } else {
            ret = 1;
        }
        return ret;
    }
}
