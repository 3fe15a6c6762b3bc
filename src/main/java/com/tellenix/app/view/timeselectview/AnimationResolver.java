/*
 * Maps a gravity value and an in/out flag to a slide animation resource; only Gravity.BOTTOM has
 * one, and every other gravity returns -1.
 */
package com.tellenix.app.view.timeselectview;

import android.view.Gravity;

import com.tellenix.app.R;

public class AnimationResolver {

    private static final int INVALID_ANIMATION = -1;

    public static int getAnimationResource(int gravity, boolean in) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return in ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                return INVALID_ANIMATION;
        }
    }
}
