/*
 * setImageUrls reuses child ImageViews and adds or removes them to match the count. It loads each
 * picture with Glide and requests a layout. onMeasure gives every child the same square cell.
 * onLayout places the children row by row from their measured widths, so both need the same child
 * count and column rule.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pictures of a shared post, laid out as in a friends circle: one picture alone at two thirds
 * of the width, four in a 2 x 2 grid, any other number in rows of three square cells. At most
 * nine are shown.
 */
public class FriendsCircleImageLayout extends ViewGroup {

    private static final int MAX_IMAGES = 9;

    /**
     * A 4dp gap between cells, in px.
     */
    private final int spacing;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(List<String> urls) {
        int count = Math.min(urls.size(), MAX_IMAGES);
        // Removes spare children from the end, then adds new center-cropped ones, so existing
        // ImageViews are reused.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            Glide.with(getContext()).load(urls.get(i)).into((ImageView) getChildAt(i));
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // Only four pictures use two columns. Their cells are still a third of the width, so the 2
        // x 2 grid fills two thirds of it.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // For example, width 300 gives one picture 200. With 8px spacing, several pictures get
            // (300 - 16) / 3 = 94 each.
            return width * 2 / 3;
        }
        return (width - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit from the parent, the screen width is used instead.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int count = getChildCount();
        // With no pictures the view takes no height.
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rows round up. For example, 5 pictures in 3 columns make 2 rows, giving 2 * 94 + 8 =
        // 196.
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Positions are relative to this view, with a gap after every cell but the last in a
            // row or column.
            int left = (i % columns) * (cell + spacing);
            int top = (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
