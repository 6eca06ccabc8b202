/*
 * Draws a vertical wheel of strings with the entry at selectedIndex centred and the others stacked
 * above and below it, each shrinking and fading with distance from the centre. Dragging shifts all
 * entries by offsetY. Once the drag passes half an item spacing, the list itself is rotated one
 * place, so selectedIndex stays put while the content under it changes. On release a Timer ticks
 * every 10 ms, and each tick posts an empty Message to handler, which is built with this view.
 * Sizes come from the measured height, so nothing is drawn before onMeasure.
 */
package com.aw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(String value);
    }

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int selectedIndex;
    /**
     * Kept by reference: rotations remove and insert on this very list, so the list given to
     * setData is reordered and must support remove and add.
     */
    private List<String> items;
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 0;
    private int textColor = 0x999999;
    private OnSelectListener listener;
    private Timer timer;
    MessageTimerTask task;
    private float lastY;
    /**
     * Drag offset in pixels added to every entry's position; onTouchMove rotates the list to keep
     * it within about half an item spacing.
     */
    float offsetY = 0;
    private boolean measured = false;
    Handler handler = new PickerScrollHandler(this);

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    final void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    public void setData(List<String> items) {
        // A null list is ignored, but the view still redraws. selectedIndex is not reset, and when
        // it lies past the new list's end the centre stays empty.
        if (items != null) {
            this.items = items;
        }
        invalidate();
    }

    /**
     * 选择选中的item的index,
     *
     * @param selectedIndex item的下标
     */
    private void setSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rotates until the chosen entry sits at index items.size() / 2, with selectedIndex
        // following it. Example: five items and index 4 give delta 2 - 4 = -2, so two rotateUp
        // calls move that entry to index 2 and selectedIndex drops to 2.
        int delta = items.size() / 2 - this.selectedIndex;
        if (delta < 0) {
            for (int i = 0; i < -delta; i++) {
                rotateUp();
                this.selectedIndex--;
            }
        } else if (delta > 0) {
            for (int i = 0; i < delta; i++) {
                rotateDown();
                this.selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * 根据item的内容来选择item，如果有相同的，默认选中前一个
     *
     * @param item 待选择的item的内容
     */
    public void setSelected(String item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 向上滚动item
     */
    private void rotateUp() {
        // The first entry moves to the end and every other index drops by one, so the entry just
        // below the centre becomes the centre.
        String top = items.get(0);
        items.remove(0);
        items.add(top);
    }

    /**
     * 向下滚动item
     */
    private void rotateDown() {
        // The last entry moves to the front and every other index rises by one, so the entry just
        // above the centre becomes the centre.
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // The item spacing, 4 * minTextSize, therefore equals half the view height; a height of
        // 400 gives sizes 200 and 50 and a spacing of 200.
        maxTextSize = (float) (viewHeight / 2.0);
        minTextSize = maxTextSize / 4f;
        measured = true;
        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A settle still running finishes and reports the pick; only an idle timer is released.
        if (task == null && timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    /**
     * 绘制所有的item
     *
     * @param canvas
     */
    private void drawItems(Canvas canvas) {
        {
            // 绘制中央item
            float scale = calculateScale(viewHeight / 4f, offsetY);
            // scale is 1 at the centre and 0 a quarter of the height away; size and alpha
            // interpolate linearly by it. Example: height 400 and offsetY 50 give scale 1 -
            // (50/100)^2 = 0.75, size 50 + 150 * 0.75 = 162.5 and alpha 191.
            float size = (maxTextSize - minTextSize) * scale + minTextSize;
            paint.setTextSize(size);
            paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
            float x = (float) (viewWidth / 2.0);
            float y = (float) (viewHeight / 2.0 + offsetY);
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            // Subtracting the mean of the font's top and bottom puts the text's vertical middle on
            // y, rather than its baseline.
            float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
            if (items != null && selectedIndex < items.size()) {
                canvas.drawText(items.get(selectedIndex), x, baseline, paint);
            }
        }
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 绘制一个item
     *
     * @param canvas
     * @param groupIndex item组序号
     * @param factor     方向，-1 为上方，1 为下方
     */
    private void drawItem(Canvas canvas, int groupIndex, int factor) {
        // Distance from the centre is groupIndex spacings, shortened or lengthened by offsetY
        // depending on the side. Example: height 400 (spacing 200, maxDelta 100) and offsetY 0
        // give delta 200 for the first neighbour, so 1 - 4 clamps to scale 0 and it is drawn at
        // minTextSize with alpha minAlpha.
        float delta = minTextSize * 4 * groupIndex + factor * offsetY;
        float scale = calculateScale(viewHeight / 4f, delta);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + delta * factor);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (items != null && selectedIndex + factor * groupIndex < items.size()) {
            canvas.drawText(items.get(selectedIndex + factor * groupIndex), (float) (viewWidth / 2.0), baseline, paint);
        }
    }

    /**
     * @param maxDelta  最倾斜的情况
     * @param currDelta 当前情况
     */
    private float calculateScale(float maxDelta, float currDelta) {
        float scale = (float) (1 - Math.pow(currDelta / maxDelta, 2));
        return scale < 0 ? 0 : scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops every ancestor from intercepting, so a scrolling parent cannot take over
                // the drag. Interception is allowed again on ACTION_UP or ACTION_CANCEL.
                requestDisallowIntercept();
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                allowIntercept();
                onTouchUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch cancels a running settle so its ticks stop; offsetY is kept, so the drag
        // resumes from where the settle left it.
        if (task != null) {
            task.cancel();
            task = null;
        }
        lastY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        offsetY += (event.getY() - lastY);
        // 滚动超过半个item间距后，进行更换
        if (offsetY > minTextSize * 4 / 2f) {
            // Shifting offsetY by one spacing after the rotation keeps positions continuous.
            // Example: spacing 200 and offsetY 110 pass the limit of 100, so rotateDown runs and
            // offsetY becomes -90, and the new centre is drawn where the old upper neighbour was.
            // Only one rotation happens per move event.
            rotateDown();
            offsetY -= 4 * minTextSize;
        } else if (offsetY < -4 * minTextSize / 2f) {
            rotateUp();
            offsetY += (4 * minTextSize);
        }
        lastY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A release with no offset snaps to zero and starts no timer, so no tick is posted.
        if (Math.abs(offsetY) < 0.0001) {
            offsetY = 0;
            return;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new MessageTimerTask(handler);
        // 通过循环来实现缓慢恢复位置的效果
        timer.schedule(task, 0, 10);
    }


    /**
     * Runs on the Timer thread and only forwards each tick to handler as an empty message, so the
     * response to the tick runs on the handler's thread.
     */
    class MessageTimerTask extends TimerTask {

        Handler handler;

        public MessageTimerTask(Handler handler) {
            this.handler = handler;
        }


        @Override
        public void run() {
            Message message = handler.obtainMessage();

            handler.sendMessage(message);
        }
    }

    private void requestDisallowIntercept() {
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    private void allowIntercept() {
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
    }
}
