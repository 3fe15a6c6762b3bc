/*
 * Collects an ad count and a width, then loadAd hands both to FlowLoader before loading with a
 * null container; the count starts at 1.
 */
package com.fn.sdk.api.flow;

import android.app.Activity;

import com.fn.sdk.library.FlowLoader;

public class FnFLowAd {
    /**
     * 广告数量
     */
    private int adCount = 1;

    /**
     * Width stays 0 until setWidth is called, and that 0 is what loadAd passes on.
     */
    private int width;

    public int getAdCount() {
        return adCount;
    }

    public int getWidth() {
        return width;
    }

    public void loadAd(Activity activity, String posId, FnFlowAdListener flowAdListener) {
        FlowLoader.getInstance()
                .setAdCount(adCount)
                .setWidth(width)
                .loadAd(activity, null, posId, flowAdListener);
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
