package com.tellenix.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tellenix.app.view.WrapContentHeightViewPager;

/**
 * The home screen's flash-sale pager: as tall as the page shown (see WrapContentHeightViewPager).
 */
public class CustomWrapContentHeightViewPager extends WrapContentHeightViewPager {

    public CustomWrapContentHeightViewPager(Context context) {
        super(context);
    }

    public CustomWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
