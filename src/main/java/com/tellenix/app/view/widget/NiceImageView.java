package com.tellenix.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tellenix.app.view.RoundImageView;

/**
 * Rounded-corner image of the local-goods help screen (see RoundImageView).
 */
public class NiceImageView extends RoundImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
