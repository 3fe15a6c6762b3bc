package com.tellenix.app.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Item decoration that leaves a gap after every item but the last and paints it in a colour.
 * A vertical list gets gaps of the given height below its items, a horizontal list gaps of the
 * given width to their right, and a grid both (between columns and between rows). Margins inset
 * the painted line from the list's sides. Built with Divider.builder().
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private final int startMargin;
    private final int endMargin;
    private final int orientation;

    private Divider(Builder builder) {
        paint.setColor(builder.color);
        width = builder.width;
        height = builder.height;
        startMargin = builder.startMargin;
        endMargin = builder.endMargin;
        orientation = builder.orientation;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The layout manager's own orientation decides; the builder's orientation serves layout
     * managers that have none.
     */
    private int orientationOf(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getOrientation();
        }
        return orientation;
    }

    private int spanCountOf(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int spanCount = spanCountOf(parent);
        if (spanCount > 1) {
            boolean lastColumn = (position % spanCount) == spanCount - 1;
            boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
            outRect.set(0, 0, lastColumn ? 0 : width, lastRow ? 0 : height);
            return;
        }
        if (position == count - 1) {
            return;
        }
        if (orientationOf(parent) == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, width, 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (Color.alpha(paint.getColor()) == 0) {
            return;
        }
        boolean horizontal = spanCountOf(parent) == 1 && orientationOf(parent) == RecyclerView.HORIZONTAL;
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            offsets.setEmpty();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.bottom > 0 && !horizontal) {
                canvas.drawRect(child.getLeft() + startMargin, child.getBottom(),
                        child.getRight() - endMargin, child.getBottom() + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                canvas.drawRect(child.getRight(), child.getTop() + (horizontal ? startMargin : 0),
                        child.getRight() + offsets.right, child.getBottom() - (horizontal ? endMargin : 0), paint);
            }
        }
    }

    /**
     * Chained settings of a Divider. Callers use several names for the same setting; each name
     * below says which one it sets.
     */
    public static class Builder {
        private int color = 0xFFEEEEEE;
        private int width = 1;
        private int height = 1;
        private int startMargin;
        private int endMargin;
        private int orientation = RecyclerView.VERTICAL;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder setColor(int color) {
            return color(color);
        }

        /** The gap between columns, or between the items of a horizontal list. */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setWidth(int width) {
            return width(width);
        }

        public Builder setHorizontalSpace(int width) {
            return width(width);
        }

        /** The gap between rows, or between the items of a vertical list. */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder setHeight(int height) {
            return height(height);
        }

        public Builder setVerticalSpace(int height) {
            return height(height);
        }

        /** Width and height at once. */
        public Builder size(int size) {
            this.width = size;
            this.height = size;
            return this;
        }

        public Builder setSize(int size) {
            return size(size);
        }

        /** Both margins of the painted line. */
        public Builder margin(int margin) {
            this.startMargin = margin;
            this.endMargin = margin;
            return this;
        }

        public Builder padding(int padding) {
            return margin(padding);
        }

        public Builder setPadding(int padding) {
            return margin(padding);
        }

        public Builder setLeftMargin(int margin) {
            this.startMargin = margin;
            return this;
        }

        public Builder setLeftOffset(int margin) {
            return setLeftMargin(margin);
        }

        public Builder setStartPadding(int margin) {
            return setLeftMargin(margin);
        }

        public Builder setRightMargin(int margin) {
            this.endMargin = margin;
            return this;
        }

        public Builder setEndPadding(int margin) {
            return setRightMargin(margin);
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return orientation(orientation);
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
