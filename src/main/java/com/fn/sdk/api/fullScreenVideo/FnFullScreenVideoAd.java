/*
 * Two-step full-screen video flow: loadFullAd sets the orientation on FullScreenVideoLoader and
 * loads, and showFullAd then calls showAd on the loader from getInstance.
 */
package com.fn.sdk.api.fullScreenVideo;

import android.app.Activity;

import com.fn.sdk.library.FullScreenVideoLoader;

public class FnFullScreenVideoAd {

    public final static int VERTICAL = 1;//竖版
    public final static int HORIZONTAL = 2;//横版

    private int direction = VERTICAL;

    /**
     * @Description 加载广告
     */
    public void loadFullAd(Activity activity, String posId, FnFullScreenAdListener fullScreenVideoAdListener) {
        FullScreenVideoLoader.getInstance()
                .setDirection(direction)
                .loadAd(activity, null, posId, fullScreenVideoAdListener);
    }

    /**
     * Not validated; any int, not only VERTICAL or HORIZONTAL, reaches the loader on the next
     * loadFullAd.
     */
    public void setAdDirection(int direction) {
        this.direction = direction;
    }

    /**
     * @Description 显示广告
     */
    public void showFullAd() {
        FullScreenVideoLoader.getInstance().showAd();
    }
}
