/*
 * Facade that sets the requested ad count, 1 by default, on DrawLoader and then loads with a null
 * container.
 */
package com.fn.sdk.api.draw;

import android.app.Activity;

import com.fn.sdk.library.DrawLoader;

public class FnDrawAd {

    /**
     * 广告数量
     */
    private int adCount = 1;

    public void loadAd(Activity activity, String posId, FnDrawAdListener drawAdListener) {
        DrawLoader.getInstance()
                .setAdCount(adCount)
                .loadAd(activity, null, posId, drawAdListener);
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
