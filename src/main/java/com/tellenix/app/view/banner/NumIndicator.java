/*
 * Sizes itself to a fixed 40 by 20 dp badge and, on each draw, reads the page count and the
 * current position from the indicator config, paints the rounded background and centres the text
 * on it.
 */
package com.tellenix.app.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that shows the page as "current/total", for example "2/5", in white on a
 * translucent round badge.
 */
public class NumIndicator extends BaseIndicator {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int badgeWidth;
    private final int badgeHeight;

    public NumIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Dp to pixels: at density 3 the badge is 120 by 60 px.
        badgeWidth = (int) (40 * density);
        badgeHeight = (int) (20 * density);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(0x66000000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the badge keeps its size in any layout.
        setMeasuredDimension(badgeWidth, badgeHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = config.getIndicatorSize();
        // With no page or one page nothing is drawn, though the badge still takes its space.
        if (total <= 1) {
            return;
        }
        float radius = badgeHeight / 2f;
        canvas.drawRoundRect(0, 0, badgeWidth, badgeHeight, radius, radius, backgroundPaint);
        // The position counts from 0, so position 1 of 5 reads "2/5".
        String text = (config.getCurrentPosition() + 1) + "/" + total;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent from the middle puts the
        // glyphs' centre on the badge's centre line.
        float baseline = badgeHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, badgeWidth / 2f, baseline, mPaint);
    }
}
