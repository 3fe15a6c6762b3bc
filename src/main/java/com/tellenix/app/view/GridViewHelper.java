package com.tellenix.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes a GridView inside a scrolling page to the height of all its rows.
 */
public class GridViewHelper {

    /**
     * Each row is as tall as its first cell, measured at the grid's column width; vertical
     * spacing goes between rows. Does nothing while the grid has no adapter.
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int widthSpec = gridView.getColumnWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(gridView.getColumnWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            View cell = adapter.getView(row * columns, null, gridView);
            cell.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += cell.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(0, rows - 1)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
