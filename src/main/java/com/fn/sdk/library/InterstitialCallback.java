/*
 * Callbacks an interstitial channel makes over one ad's life, each carrying its channel's
 * AdConfig.
 */
package com.fn.sdk.library;

/**
 * Events of an interstitial channel.
 */
public interface InterstitialCallback {

    void onRequest(AdConfig adConfig);

    void onLoaded(AdConfig adConfig);

    void onExposure(AdConfig adConfig);

    void onClick(AdConfig adConfig);

    void onClose(AdConfig adConfig);
}
