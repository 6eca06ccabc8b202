package com.aw.accessorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for the crop screen: shows a RotateBitmap fitted to the view (the base matrix) and
 * the user's zoom on top of it (the supplementary matrix).
 */
public class ImageViewTouchBase extends ImageView {

    /** frees a bitmap once the view shows another */
    public interface Recycler {
        void recycle(Bitmap b);
    }

    protected final Matrix baseMatrix = new Matrix(), suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected final RotateBitmap bitmapDisplayed = new RotateBitmap(null, 0);
    final Handler handler = new Handler();
    private Runnable onLayoutRunnable;
    private Recycler recycler;
    private float maxZoom = 1f;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable runnable = onLayoutRunnable;
        if (runnable != null) {
            onLayoutRunnable = null;
            runnable.run();
        }
        if (bitmapDisplayed.getBitmap() != null) {
            fitBaseMatrix(bitmapDisplayed);
            setImageMatrix(getImageViewMatrix());
        }
    }

    private void setImageBitmap(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        Bitmap old = bitmapDisplayed.getBitmap();
        bitmapDisplayed.setBitmap(bitmap);
        bitmapDisplayed.setRotation(rotation);
        if (old != null && old != bitmap && recycler != null) {
            recycler.recycle(old);
        }
    }

    public void clear() {
        setImageRotateBitmapResetBase(new RotateBitmap(null, 0), true);
    }

    /** Before the view has a size this waits for the first layout. */
    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new SetRotateBitmapRunnable(this, bitmap, resetSupp);
            return;
        }
        if (bitmap.getBitmap() != null) {
            fitBaseMatrix(bitmap);
        } else {
            baseMatrix.reset();
        }
        setImageBitmap(bitmap.getBitmap(), bitmap.getRotation());
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // Up to four times the size at which the bitmap fills the view.
        maxZoom = bitmap.getBitmap() == null ? 1f : Math.max(1f, 4f * Math.max(
                bitmap.getRotatedWidth() / (float) getWidth(), bitmap.getRotatedHeight() / (float) getHeight()));
    }

    /** the rotated bitmap at most twice its size, fitted into the view and centred */
    private void fitBaseMatrix(RotateBitmap bitmap) {
        float w = bitmap.getRotatedWidth(), h = bitmap.getRotatedHeight();
        float scale = Math.min(Math.min(getWidth() / w, getHeight() / h), 2f);
        baseMatrix.reset();
        baseMatrix.postConcat(bitmap.getMatrix());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** the user's zoom: 1 is the fitted size */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Centres the image where it is smaller than the view, else closes gaps at its edges. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmapDisplayed.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = horizontal ? delta(rect.left, rect.right, getWidth()) : 0;
        float deltaY = vertical ? delta(rect.top, rect.bottom, getHeight()) : 0;
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    private static float delta(float start, float end, int size) {
        if (end - start < size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        return end < size ? size - end : 0;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, maxZoom);
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /** zooms step by step over durationMs */
    protected void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, centerX, centerY));
    }
}
