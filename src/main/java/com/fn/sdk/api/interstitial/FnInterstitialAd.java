/*
 * Thin facade that hands the activity, placement id and listener to InterstitialLoader with a null
 * container.
 */
package com.fn.sdk.api.interstitial;

import android.app.Activity;

import com.fn.sdk.library.InterstitialLoader;

public class FnInterstitialAd {

    public FnInterstitialAd() {
    }

    public void loadAd(Activity activity, String posId, FnInterstitialAdListener adListener) {
        InterstitialLoader.getInstance()
                .loadAd(activity, null, posId, adListener);
    }

}
