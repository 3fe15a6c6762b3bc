/*
 * Thin facade that forwards the activity, container, placement id and listener to the SplashLoader
 * returned by getInstance.
 */
package com.fn.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.library.SplashLoader;

public class FnSplashAd {

    public FnSplashAd() {
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, FnSplashAdListener splashAdListener) {
        SplashLoader.getInstance().loadAd(activity, container, posId, splashAdListener);
    }
}
