/*
 * Thin facade that passes the activity, container, placement id and listener straight to the
 * BannerLoader returned by getInstance.
 */
package com.fn.sdk.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.library.BannerLoader;

public class FnBannerAd {

    public void loadAd(Activity activity, ViewGroup container, String posId, FnBannerAdListener bannerAdListener) {
        BannerLoader.getInstance().loadAd(activity, container, posId, bannerAdListener);
    }

}
