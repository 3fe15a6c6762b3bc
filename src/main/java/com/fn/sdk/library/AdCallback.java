/*
 * Callbacks a reward-video channel makes over one ad's life, each given the AdConfig of the
 * channel entry the event concerns.
 */
package com.fn.sdk.library;

/**
 * Events of a reward-video channel.
 */
public interface AdCallback {

    void onRequest(AdConfig adConfig);

    void onLoaded(AdConfig adConfig);

    void onShow(AdConfig adConfig);

    void onExpose(AdConfig adConfig);

    void onClick(AdConfig adConfig);

    void onVideoStart(AdConfig adConfig);

    void onComplete(AdConfig adConfig);

    void onReward(AdConfig adConfig);

    void onClose(AdConfig adConfig);
}
