/*
 * Draws a wheel of adapter items and turns touch drags into a pixel offset, totalScrollY, measured
 * from the item initPosition. The current item is initPosition plus totalScrollY in whole item
 * heights, wrapped for a cyclic wheel or clamped otherwise. On release, settle works out how far
 * the wheel sits from the nearest item and schedules WheelScrollTask on a single background thread
 * every 10 ms. Redraws and the selection report come back through handler messages on the main
 * looper. The executor is shut down on detach and rebuilt on the next settle.
 */
package com.tellenix.app.view.timeselectview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wheel of items from a WheelAdapter, seven rows tall, with the current item in the middle row
 * followed by the label. Dragging turns it; on release it eases to the nearest item
 * (WheelScrollTask) and then tells its OnItemSelectedListener (SelectedValueNotifier). A cyclic
 * wheel wraps around, any other stops at its first and last item.
 */
public class WheelView extends View {

    /**
     * Message codes that handler reacts to; they are package-visible, so other classes in this
     * package can send them.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_ITEM_SELECTED = 3000;

    /**
     * Rows shown at once; onMeasure sizes the view to this many items, and onDraw paints one extra
     * row above and below for partly visible items.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Delay between runs of the scroll task, in milliseconds.
     */
    private static final long SCROLL_PERIOD_MS = 10;

    /**
     * Bound to the main looper, so messages sent from the executor thread redraw on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_ITEM_SELECTED) {
                // The listener call is posted rather than made here, so it runs after this message
                // is handled, also on the UI thread.
                invalidate();
                if (onItemSelectedListener != null) {
                    post(new SelectedValueNotifier(WheelView.this));
                }
            }
        }
    };

    /** The item shown in the middle when totalScrollY is 0. */
    int initPosition;
    boolean isLoop = true;
    /**
     * Twice the text size in pixels, set by setTextSize; every scroll calculation divides by it.
     */
    float itemHeight;
    OnItemSelectedListener onItemSelectedListener;
    /** How far the wheel is turned from initPosition, in pixels. */
    float totalScrollY;

    /**
     * Not final: onDetachedFromWindow shuts it down, and settle replaces it if it finds it shut.
     */
    private ScheduledExecutorService executor = newExecutor();
    /**
     * The running ease task, if any; stopScroll cancels it on a new touch, on setCurrentItem and
     * on detach.
     */
    private ScheduledFuture<?> scrollFuture;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private String label;
    /**
     * Raw Y of the previous touch event, used to turn each move into a pixel delta.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setColor(Color.parseColor("#AFAFAF"));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        // Sets the paint sizes and itemHeight for 18 sp before the first measure.
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Text size of the items, in sp.
     */
    public void setTextSize(int size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        itemPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        // Example: 18 sp at a scale of 2 gives 36 px text and 72 px rows.
        itemHeight = px * 2;
        // The measured height depends on itemHeight, so a new layout pass is needed.
        requestLayout();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Cancels any ease in progress and zeroes the offset, so the given item sits exactly in the
     * middle; no selection message is sent.
     */
    public void setCurrentItem(int item) {
        stopScroll();
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds the offset to the nearest item. Example: initPosition 3, itemHeight 72 and
        // totalScrollY -100 give 3 + round(-1.39) = 2.
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // Wraps negative positions too: with 12 items, -1 becomes 11.
            return ((position % count) + count) % count;
        }
        // Clamped to the first and last item.
        return Math.max(0, Math.min(count - 1, position));
    }

    public void stopScroll() {
        if (scrollFuture != null) {
            scrollFuture.cancel(true);
            scrollFuture = null;
        }
    }

    /**
     * Eases the wheel so that the nearest item sits exactly in the middle row.
     */
    private void settle() {
        stopScroll();
        // Remainder within one item, keeping the sign of totalScrollY, folded into
        // -itemHeight/2..itemHeight/2 so the wheel eases toward the nearest item. Example: with
        // itemHeight 72, totalScrollY 150 gives 6 and a distance of -6; 190 gives 46, folded to
        // -26, and a distance of 26.
        float offset = totalScrollY % itemHeight;
        if (offset > itemHeight / 2) {
            offset -= itemHeight;
        } else if (offset < -itemHeight / 2) {
            offset += itemHeight;
        }
        // Truncated to whole pixels, so an offset under one pixel counts as aligned.
        int distance = (int) -offset;
        if (distance == 0) {
            // Already aligned: the selection is reported at once without a scroll task.
            handler.sendEmptyMessage(MSG_ITEM_SELECTED);
            return;
        }
        // After a detach the executor is shut and would reject new tasks.
        if (executor.isShutdown()) {
            executor = newExecutor();
        }
        // Runs first at once, then SCROLL_PERIOD_MS after each run ends, until cancelled.
        scrollFuture = executor.scheduleWithFixedDelay(new WheelScrollTask(this, distance), 0, SCROLL_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = event.getRawY();
                // Keeps the parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up adds to the offset, turning toward later items.
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                // On a wheel that isn't cyclic, the offset is clamped so the middle row stays
                // between item 0 and the last item.
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles like a release, so the wheel does not rest between
                // items.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall, for example 504 px for 72 px rows, unless the parent's spec limits it.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Pixel part of the offset within one item; it is subtracted from each row's Y so rows
        // slide smoothly between whole steps.
        float shift = totalScrollY % itemHeight;
        // Truncates toward zero, matching the signed remainder above, so each row's index and its
        // Y stay in step.
        int middle = initPosition + (int) (totalScrollY / itemHeight);
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent, so the text is centred vertically on
        // y.
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        // Rows -4 to 4 around the middle: three visible on each side plus one extra on each side,
        // to fill the gap while shifting.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = middle + row;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - shift;
            // The row within half an item of the centre is drawn with centerPaint and gets the
            // label.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = String.valueOf(adapter.getItem(index));
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, getWidth() / 2f, y + baselineOffset, center ? centerPaint : itemPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the running task and stops the thread; settle creates a new executor if the view
        // is used again.
        super.onDetachedFromWindow();
        stopScroll();
        executor.shutdownNow();
    }

    private static ScheduledExecutorService newExecutor() {
        // A single named daemon thread runs the ease task.
        return Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "WheelView");
            thread.setDaemon(true);
            return thread;
        });
    }
}
