package com.tellenix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar of the team level: six levels, each 200 of the 1000 the bar holds.
 */
public class UserGrowUpProgress extends ProgressBar {

    private static final int MAX = 1000;

    public UserGrowUpProgress(Context context) {
        this(context, null);
    }

    public UserGrowUpProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
    }
}
