/*
 * Returns the screen width in pixels from the activity's display metrics, as a float.
 */
package com.fn.sdk.library;

import android.app.Activity;

public class DensityUtil {

    /**
     * Screen width in pixels.
     */
    public static float getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
