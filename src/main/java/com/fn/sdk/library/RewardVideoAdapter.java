/*
 * Wraps one AnyThink rewarded video ad whose SDK classes are reached through reflection.
 * initAndCreateAd initializes the SDK and builds the ad object once, loadAd starts a load, and
 * rewardVideoListener turns SDK events into AdCallback calls carrying adInfo. A loaded ad is
 * reported, passed to onLoaded and shown. Failures go to the inherited reporter, mostly as 107
 * with the SDK's own code and message inside, and to AdLog.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * AnyThink 激励视频广告
 */
public class RewardVideoAdapter extends BaseAd<RewardVideoAdapter> {

    public Activity activity;
    public String logTag = "";
    public String adUnitId = "";
    public AdConfig adInfo;
    public AdCallback callback;
    public ATRewardVideoAd rewardVideoAd;
    public volatile boolean adShown; // 是否已展示过广告

    /**
     * @param adUnitId 广告位
     */
    public RewardVideoAdapter(Activity activity, String logTag, String fnAdsId, String adType, String adUnitId, AdConfig adInfo, AdCallback callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.adUnitId = adUnitId;
        this.adInfo = adInfo;
        this.callback = callback;
        reset();
    }

    /**
     * The body is empty and the method is final, so the call from the constructor and the calls on
     * failure paths change no state; rewardVideoAd keeps whatever value it had.
     */
    public final void reset() {
    }

    public RewardVideoAdapter initAndCreateAd() {
        // SDK init runs again on every call made while no ad object exists, and not at all once
        // one does.
        if (rewardVideoAd != null) {
            return this;
        }
        try {
            // The parts are joined with String.format, so "com.anythink.core" and "api.ATSDK" give
            // com.anythink.core.api.ATSDK. init is static, hence the null target passed to invoke.
            String init = String.format("%s.%s", "com.anythink.core", "api.ATSDK");
            Method method = findMethod(init, "init", Context.class, String.class, String.class);
            //第二个参数是 AnyThink 的 AppID
            //第三个参数是 AnyThink 的 AppKey
            method.invoke(null, activity, adInfo.getAppId(), adInfo.getAppKey());

            String adObjectClass = String.format("%s.%s", "com.anythink.rewardvideo", "api.ATRewardVideoAd");
            Constructor adObjectObj = findConstructor(adObjectClass, Context.class, String.class);
            // The ad object is keyed by adInfo.getAdId(), not by adUnitId.
            rewardVideoAd = (ATRewardVideoAd) adObjectObj.newInstance(activity, adInfo.getAdId());
            rewardVideoAd.setAdListener(rewardVideoListener);
        } catch (ClassNotFoundException e) {
            this.reset();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 106, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
        } catch (NoSuchMethodException e) {
            this.reset();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 106, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 106, "Channel interface error " + e.getMessage()), false);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            this.reset();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 106, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
        }
        return this;
    }

    /**
     * This needs initAndCreateAd to have run first. An empty ads id reports 107 and a missing ad
     * object reports 105, and neither case loads. onRequest fires before load(), so the caller
     * sees the request before any loaded or failed callback.
     */
    public RewardVideoAdapter loadAd() {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAdId())) {
            reset();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 107, "adId empty error"), true);
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
            return this;
        }

        if (rewardVideoAd == null) {
            reset();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 105, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 105, "ad api object null"), false);
            AdLog.error(logTag, new AdError2(105, "ad api object null"));
            return this;
        }

        // The field is read again on each load, so a listener assigned to rewardVideoListener
        // after creation takes effect here.
        rewardVideoAd.setAdListener(rewardVideoListener);
        if (callback != null) {
            callback.onRequest(adInfo);
        }

        // load() only starts the request; the result arrives through rewardVideoListener, whose
        // loaded handler shows the ad.
        rewardVideoAd.load();
        return this;
    }

    public ATRewardVideoExListener rewardVideoListener = new ATRewardVideoExListener() {

        // Each playback event maps to one AdCallback method with adInfo: reward to onReward, start
        // to onVideoStart, end to onComplete, click to onClick.
        @Override
        public void onReward(ATAdInfo entity) {
            AdLog.info(logTag, "onVideoAdPlayonReward");
            if (callback != null) {
                callback.onReward(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            AdLog.info(logTag, "onVideoAdPlayStart");
            if (callback != null) {
                callback.onVideoStart(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            AdLog.info(logTag, "onRewardedVideoAdPlayEnd");
            if (callback != null) {
                callback.onComplete(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
            // The result of reportPlayError only decides whether the log line is written; the 107
            // error is reported in every case.
            if (reporter.reportPlayError(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId())) {
                AdLog.info(logTag, "onVideoAdPlayError");
            }
            reporter.reportError(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 107, "onRewardedVideoAdPlayFailed : " + errorCode.toString()), true);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            AdLog.info(logTag, "onVideoAdClicked");
            if (callback != null) {
                callback.onClick(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            // Closing only forwards onClose; the ad object is neither destroyed nor cleared here.
            AdLog.info(logTag, "onRewardedVideoAdClosed");
            if (callback != null)
                callback.onClose(adInfo);
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            AdLog.info(logTag, "onVideoAdPlayonRewardonDeeplinkCallback");
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo confirmInfo) {
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            AdLog.info(logTag, "onVideoAdLoadSuccess");
            // A successful load shows the ad at once, and no separate show call exists. When
            // reportSuccess returns false, neither onLoaded nor show happens.
            if (!reporter.reportSuccess(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId())) {
                return;
            }
            // 加载成功但无法展示广告（实例为null或广告未就绪）
            if (rewardVideoAd == null || !rewardVideoAd.isAdReady()) {
                // The outer code is 107 while 110 goes into the ErrorBuilder text, and neither
                // onLoaded nor show follows.
                reporter.reportError(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 110, "onVideoReady: video ad no ready, try again"), true);
                return;
            }
            if (callback != null) {
                callback.onLoaded(adInfo);
            }
            // onLoaded is delivered before show(), and adShown becomes true only after show()
            // returns.
            rewardVideoAd.show(activity, null);
            adShown = true;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            AdLog.info(logTag, "onVideoAdLoadError");
            reset();
            // The SDK's string code is parsed with Integer.parseInt, so a code of "4001" is passed
            // as 4001. A non-numeric code throws NumberFormatException before anything is
            // reported.
            reporter.reportError(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), Integer.parseInt(adError.getCode()), adError.getDesc()), true);
            AdLog.error(logTag, new AdError2(107, String.format("[%s] onVideoAdLoadError: on ad error, %d, %s", logTag, Integer.parseInt(adError.getCode()), adError.getDesc())));
        }
    };

}
