/*
 * Wraps a Baidu rewarded video ad behind AdInterface. initAd builds the RewardVideoAd by
 * reflection, loadAd checks the config and starts the request, and the listener turns SDK events
 * into AdCallback calls and reporter events. initAd must run before loadAd, because loadAd with no
 * ad object only reports error 105. Once the video is downloaded and reportSuccess accepts it,
 * preload configs are marked IS_READ and wait for showAd or show2, while other configs are shown
 * at once. Failures are reported and logged, never thrown.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.lang.reflect.InvocationTargetException;

/**
 * 百度激励视频广告.
 */
public class BaiduRewardVideo extends BaseAd<BaiduRewardVideo> implements AdInterface {

    /**
     * Tag passed to every AdLog call, so one instance's messages can be grouped.
     */
    public String logTag = "";

    public Activity activity;
    public AdConfig adParams;
    public String slotId = "";
    public String adUnitId = "";
    public AdCallback callback;

    public RewardVideoAd rewardVideoAd;
    /**
     * The listener needs the wrapper for reportStatus; inside the anonymous class, `this` would be
     * the listener itself.
     */
    public BaiduRewardVideo self;

    /**
     * Only stores its arguments; no SDK object exists until initAd runs.
     */
    public BaiduRewardVideo(Activity activity, String logTag, String tagId,
                            String slotId, String adUnitId,
                            AdConfig adParams, AdCallback callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.slotId = slotId;
        this.adUnitId = adUnitId;
        this.adParams = adParams;
        this.callback = callback;
        this.self = this;

        initPlatform();
    }

    public final void initPlatform() {

    }

    /**
     * Meets AdInterface by delegating to showAd and returning this wrapper as an Object.
     */
    @Override
    public Object show2() {
        return showAd();
    }

    /**
     * Builds the ad object at most once; a second call returns without change. If any reflective
     * step fails, rewardVideoAd stays null and error 106 is reported with a false final flag, so a
     * later loadAd falls into its 105 branch.
     */
    public BaiduRewardVideo initAd() {
        if (rewardVideoAd == null) {
            // Field initializers run before the constructor body, so rewardVideoAdListener is
            // already set when it is passed here. With a slotId of "a.b", the class looked up is
            // "a.b.RewardVideoAd".
            try {
                // slotId is the package prefix of the channel's RewardVideoAd class
                rewardVideoAd = (RewardVideoAd) findConstructor(
                        String.format("%s.%s", slotId, "RewardVideoAd"),
                        Context.class, String.class, RewardVideoAd.RewardVideoAdListener.class
                ).newInstance(activity, adParams.getAdId(), rewardVideoAdListener);

            } catch (ClassNotFoundException exception) {
                initPlatform();
                reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 106,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                106, "No channel package at present " + exception.getMessage()), false);

            } catch (NoSuchMethodException exception) {
                initPlatform();
                reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 106,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                106, "Channel interface error " + exception.getMessage()), false);

            } catch (IllegalAccessException | InvocationTargetException | InstantiationException exception) {
                initPlatform();
                reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 106,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                106, "unknown error " + exception.getMessage()), false);
            }
        }

        return this;
    }

    public BaiduRewardVideo loadAd() {
        // With a null config, no report can be built because every id comes from adParams, so the
        // failure is only logged. An empty ad id is both reported and logged as 107.
        if (adParams == null || TextUtils.isEmpty(adParams.getAdId())) {
            initPlatform();
            if (adParams != null) {
                reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 107,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                107, "adId empty error"), true);
            }
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
            return this;
        }

        if (rewardVideoAd != null) {
            if (callback != null) {
                // onRequest fires before load, so the callback sees the request before any result
                // event.
                callback.onRequest(adParams);
            }
            rewardVideoAd.load();  // 返回广告结果时 onAdLoaded 或 onAdFailed 回调
        } else {
            initPlatform();
            reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 105,
                    ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                            105, "ad api object null"), false);
            AdLog.error(logTag, new AdError2(105, "ad api object null"));
        }

        return this;
    }

    /**
     * Does not check isReady. A null ad object makes this a silent no-op.
     */
    public BaiduRewardVideo showAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }

        return this;
    }

    /**
     * The SDK calls this on load, download, show and close events, and each forwards to the
     * callback only when one was given.
     */
    public RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {
        @Override
        public void onVideoDownloadFailed() {
            AdLog.debug(logTag, "onVideoDownloadFailed");
        }

        @Override
        public void playCompletion() {
            AdLog.debug(logTag, "onVideoComplete");
            if (callback != null) {
                callback.onComplete(adParams);
            }
        }

        @Override
        public void onAdShow() {
            // One show event produces both onShow and onExpose, in that order.
            AdLog.debug(logTag, "onAdShow");
            if (callback != null) {
                callback.onShow(adParams);
            }
            if (callback != null) {
                callback.onExpose(adParams);
            }
        }

        @Override
        public void onAdClick() {
            AdLog.debug(logTag, "onAdClick");
            if (callback != null) {
                callback.onClick(adParams);
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
            AdLog.debug(logTag, "onReward");
            // A false verification gives no reward callback and only logs.
            if (rewardVerify && callback != null) {
                callback.onReward(adParams);
            }
        }

        // The callback is not told of the failure; only the reporter (code 123, built error 110)
        // and the log (107) receive it.
        @Override
        public void onAdFailed(String errorMsg) {
            AdLog.debug(logTag, "onVideoError");
            reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 123,
                    ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                            110, errorMsg), true);

            AdLog.error(logTag, new AdError2(107,
                    String.format("onError: on ad error, %d, %s", 110, errorMsg)));
        }

        @Override
        public void onVideoDownloadSuccess() {
            AdLog.debug(logTag, "onVideoDownloadSuccess");
            // 激励视频加载准备完毕，请在收到此回调后进行广告展示
            if (reporter.reportSuccess(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId())) {
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    // The preload path stops at onLoaded; the other path calls onLoaded first,
                    // then shows the ad in the same step.
                    if (adParams.isPreload()) {
                        reporter.reportStatus(self, AdStatus.ReadState.IS_READ, 0L,
                                adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId());
                        if (callback != null) {
                            callback.onLoaded(adParams);
                        }
                    } else {
                        if (callback != null) {
                            callback.onLoaded(adParams);
                        }
                        rewardVideoAd.show();
                    }
                } else {
                    reporter.reportError(adParams.getChannelId(), adUnitId, adParams.getAppId(), adParams.getAdId(), 107,
                            ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                    110, "onVideoReady: video ad no ready, try again"), true);
                }
            }
        }

        // Load completion is handled in onVideoDownloadSuccess, so nothing is forwarded here.
        @Override
        public void onAdLoaded() {
            // 激励视频的物料缓存成功,当此回调返回时意味着广告可随时调用show()方法
        }

        // Skip and close both map to onClose, so a skipped video ends without any reward call from
        // this listener.
        @Override
        public void onAdSkip(float percent) {
            AdLog.debug(logTag, "onSkippedVideo");
            if (callback != null) {
                callback.onClose(adParams);
            }
        }

        @Override
        public void onAdClose(float percent) {
            AdLog.debug(logTag, "onAdClose");
            if (callback != null) {
                callback.onClose(adParams);
            }
        }
    };
}
