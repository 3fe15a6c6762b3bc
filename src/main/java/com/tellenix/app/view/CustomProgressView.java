/*
 * Draws the track across the full view, then the progress part over it from the left, in onDraw.
 * Every setter stores its value and calls invalidate, so changes show on the next draw. Both parts
 * share one corner radius.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar with rounded ends: a background track, filled or outlined, and a progress part
 * as wide as current/max of the track.
 */
public class CustomProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Defaults to 100. Values of 0 or below hide the progress part.
     */
    private int progressMax = 100;
    private int progressCurrent;
    /** Corner radius in px; below 0 the ends are fully round. */
    private float rectRound = -1;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.LTGRAY);
        // The outline drawn in stroke mode is 1dp wide.
        backgroundPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        progressPaint.setColor(Color.RED);
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    public void setProgressCurrent(int progressCurrent) {
        this.progressCurrent = progressCurrent;
        invalidate();
    }

    public void setCp_background_color(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setCp_progress_color(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCp_background_is_stroke(boolean stroke) {
        backgroundPaint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    /**
     * Takes px. A negative value makes the ends fully round again.
     */
    public void setCp_rect_round(int rectRound) {
        this.rectRound = rectRound;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // By default the radius is half the height, which makes semicircular ends.
        float round = rectRound < 0 ? getHeight() / 2f : rectRound;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, round, round, backgroundPaint);
        // Skips the progress part when it would be empty, and this also avoids dividing by zero.
        if (progressMax <= 0 || progressCurrent <= 0) {
            return;
        }
        // For example, current 30 of max 120 on a 400px track gives 0.25, a 100px part. Current
        // 150 of max 100 caps at 1 and fills the track.
        float fraction = Math.min(1f, (float) progressCurrent / progressMax);
        rect.set(0, 0, getWidth() * fraction, getHeight());
        canvas.drawRoundRect(rect, round, round, progressPaint);
    }
}
