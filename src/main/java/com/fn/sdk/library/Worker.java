package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.FnAdSDK;

/**
 * Loads one channel config of a strategy and takes the channel's result back to it. A config
 * counts once: the first success or error it reports; later reports are only recorded. The
 * container is not kept: the channels loaded here hand their view to the listener instead.
 */
public class Worker {

    public static final String TAG = "com.fn.sdk.library.Worker";

    private final ParallelStrategy strategy;
    private final String strategyId;
    private final Activity activity;
    private final AdConfig adConfig;
    private final AdReporter.ResultCounter resultCounter;
    private final AdCallback2 callback;
    private boolean finished;
    private boolean shown;

    public Worker(ParallelStrategy strategy, String strategyId, Activity activity, ViewGroup container,
                  AdConfig adConfig, AdReporter.ResultCounter resultCounter, AdCallback2 callback) {
        this.strategy = strategy;
        this.strategyId = strategyId;
        this.activity = activity;
        this.adConfig = adConfig;
        this.resultCounter = resultCounter;
        this.callback = callback;
    }

    public void load() {
        AdLog.info(TAG, String.format("load %s(%s)", adConfig.getChannelName(), adConfig.getChannelId()));
        // The content page comes from Kuaishou; no other channel serves a content-alliance position.
        if (callback instanceof AllianceCallback && KuaishouConfig.getChannelId().equals(adConfig.getChannelId())) {
            new ContentAllianceChannel(activity, TAG, KuaishouConfig.getPackageName(), strategyId, adConfig,
                    ((AllianceCallback) callback).listener)
                    .withReporter(this)
                    .loadContentPage();
        } else {
            reportError(adConfig.getChannelId(), strategyId, adConfig.getAppId(), adConfig.getAdId(), 106,
                    ErrorBuilder.build(adConfig.getChannelName(), adConfig.getChannelId(), 106, "No channel package at present"), false);
        }
    }

    public StrategyConfig getConfig() {
        return strategy.config;
    }

    /**
     * @return true only for the strategy's first success while it still waits; the channel shows
     * its ad only then.
     */
    public boolean reportSuccess(String channelId, String placementId, String appId, String adId) {
        record(channelId, placementId, appId, adId, "0");
        synchronized (this) {
            if (finished) {
                return false;
            }
            finished = true;
            shown = resultCounter.addSuccess() == 1 && strategy.running;
            return shown;
        }
    }

    /**
     * A loaded ad that waits for its show (load only): it becomes the strategy's ready ad.
     *
     * @param time the channels pass 0
     */
    public void reportStatus(AdInterface ad, int readState, long time, String channelId, String placementId,
                             String appId, String adId) {
        record(channelId, placementId, appId, adId, String.valueOf(readState));
        strategy.readyAd = ad;
    }

    /**
     * @return whether this config's ad was the one let through to show
     */
    public synchronized boolean reportPlayError(String channelId, String placementId, String appId, String adId) {
        return shown;
    }

    /**
     * @param report whether the channel was asked at all (its SDK was there); only then the error
     *               is recorded for reporting
     */
    public void reportError(String channelId, String placementId, String appId, String adId, int code,
                            String error, boolean report) {
        if (report) {
            record(channelId, placementId, appId, adId, String.valueOf(code));
        }
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        strategy.errorBuffer.append(error);
        resultCounter.addFail();
    }

    private void record(String channelId, String placementId, String appId, String adId, String state) {
        if (strategy.reportStrategy != null) {
            strategy.reportStrategy.record(adConfig.getRequestId(), channelId, FnAdSDK.fnConfig.getAppId(),
                    placementId, appId, adId, state);
        }
    }
}
