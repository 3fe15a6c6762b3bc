/*
 * Custom view that paints a horizontal colour gradient over a rectangle whose bottom edge is bowed
 * downward by a quadratic curve. Its size comes only from exact measure specs, and its arc height
 * and colours come from XML attributes. The gradient is rebuilt on every size change, before
 * drawing uses it.
 */
package com.tellenix.app.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tellenix.app.R;

public class ArcView extends View {
    private int width;
    private int height;
    /**
     * Depth of the curved band at the bottom, in pixels; 0, the default, leaves a flat rectangle.
     */
    private int arcHeight;
    private int startColor;
    private int endColor;
    private LinearGradient gradient;
    private Rect clipRect = new Rect(0,0,0,0);
    private Path path = new Path();
    private Paint paint;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        arcHeight = a.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);//弧高默认0dp
        startColor = a.getColor(R.styleable.ArcView_arcStartColor, Color.parseColor("#FF1F40"));//渐变开始结束颜色默认#FF1F40
        // endColor falls back to startColor, so without arcEndColor the fill is one solid colour.
        endColor = a.getColor(R.styleable.ArcView_arcEndColor, startColor);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs left to right from startColor at x=0 to endColor at the measured
        // width, and CLAMP keeps the end colours beyond that.
        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startColor);
        // The solid part covers everything above the arc band.
        clipRect.set(0, 0, width,height - arcHeight );
        canvas.drawRect(clipRect,paint);
        path.reset();
        path.moveTo(0,height - arcHeight);
        // The curve's deepest point, at x = width/2, is height - arcHeight/2: with height 200 and
        // arcHeight 40 the rectangle ends at 160 and the curve bottoms out at 180. Filling the
        // open path closes it along the straight line at height - arcHeight.
        path.quadTo(width >> 1,height,width,height - arcHeight);
        canvas.drawPath(path,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs set width and height; in any other mode the earlier value, 0 at
        // first, is reported.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;//宽度取match_parent和指定的尺寸
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;//高度取match_parent和指定的尺寸
        }
        setMeasuredDimension(width,height);
    }
}
