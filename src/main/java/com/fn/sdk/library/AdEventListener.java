/*
 * Extends AdCallback2 with ad lifecycle events, each passing the AdConfig of the ad involved.
 */
package com.fn.sdk.library;

public interface AdEventListener extends AdCallback2 {

    void onAdLoaded(AdConfig adConfig);

    void onAdShown(AdConfig adConfig);

    void onAdFailed(AdConfig adConfig);

    void onAdExposed(AdConfig adConfig);

    void onAdClicked(AdConfig adConfig);

}
