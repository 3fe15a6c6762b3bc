/*
 * Wraps a Mintegral rewarded video ad behind AdInterface. initAd gets a manager singleton by
 * reflection, asks it for an MBRewardVideoHandler and attaches the listener; loadAd checks the
 * config and starts loading. The listener sends SDK events to AdCallback and the reporter. After a
 * loaded video is accepted by reportSuccess, preload configs wait for showAd or show2, while other
 * configs are shown at once. initAd must precede loadAd, because a missing handler makes loadAd
 * report error 105 and stop.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Mintegral激励视频.
 */
public class MintegralRewardVideo extends BaseAd<MintegralRewardVideo> implements AdInterface {

    public String logTag = "";

    public Activity activity;
    public AdConfig adParams;
    /**
     * Also used as the unit id in every report, since this class keeps no separate unit id field.
     */
    public String slotId = "";
    public AdCallback callback;

    /**
     * Built once by initAd and null until then or after a failed init. Every load, show and
     * readiness check goes through it.
     */
    public MBRewardVideoHandler rewardVideoHandler;
    public MintegralRewardVideo self;

    /**
     * Only stores arguments; unityId and tagId are not kept in any field.
     */
    public MintegralRewardVideo(Activity activity, String logTag, String unityId, String tagId,
                                String slotId, AdConfig adParams, AdCallback callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.slotId = slotId;
        this.adParams = adParams;
        this.callback = callback;
        this.self = this;

        initPlatform();
    }

    public final void initPlatform() {

    }

    @Override
    public Object show2() {
        return showAd();
    }

    /**
     * The handler is created at most once. Each reflective failure leaves it null and reports
     * error 106 with a false final flag, so a later loadAd takes the 105 branch.
     */
    public MintegralRewardVideo initAd() {
        if (rewardVideoHandler == null) {
            try {
                String managerClassName = String.format(
                        "%s.%s", "com.fn.sdk.sdk.model.f23", "MBridgeSDKManager");
                // getInstance is invoked with a null receiver, so it must be a static method of
                // the manager class.
                Object mBridgeSDKManager = findMethod(managerClassName,
                        "getInstance").invoke(null);
                // The handler gets the activity as Context, then the ad id and the unit id, in
                // that order.
                rewardVideoHandler = (MBRewardVideoHandler) findMethod(managerClassName,
                        "createRewardVideoHandler", Context.class, String.class, String.class)
                        .invoke(mBridgeSDKManager, activity, adParams.getAdId(), adParams.getUnitId());
                // The listener and reward-plus flag are set here, before any load, so every load
                // result reaches this wrapper.
                rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
                rewardVideoHandler.setRewardPlus(true);

            } catch (ClassNotFoundException exception) {
                initPlatform();
                reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 106,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                106, "No channel package at present " + exception.getMessage()), false);

            } catch (NoSuchMethodException exception) {
                initPlatform();
                reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 106,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                106, "Channel interface error " + exception.getMessage()), false);

            } catch (IllegalAccessException | InvocationTargetException exception) {
                initPlatform();
                reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 106,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                106, "unknown error " + exception.getMessage()), false);
            }
        }

        return this;
    }

    public MintegralRewardVideo loadAd() {
        // A null config cannot be reported because its ids come from adParams, so it is only
        // logged; an empty ad id is reported and logged as error 107.
        if (adParams == null || TextUtils.isEmpty(adParams.getAdId())) {
            initPlatform();
            if (adParams != null) {
                reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 107,
                        ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                107, "adId empty error"), true);
            }
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
            return this;
        }

        if (rewardVideoHandler != null) {
            if (callback != null) {
                // onRequest is sent before load, so the callback sees the request before any load
                // result.
                callback.onRequest(adParams);
            }
            rewardVideoHandler.load();
        } else {
            initPlatform();
            reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 105,
                    ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                            105, "ad api object null"), false);
            AdLog.error(logTag, new AdError2(105, "ad api object null"));
        }

        return this;
    }

    /**
     * Shows without an isReady check. A null handler makes it a silent no-op.
     */
    public MintegralRewardVideo showAd() {
        if (rewardVideoHandler != null) {
            rewardVideoHandler.show();
        }

        return this;
    }

    /**
     * Maps Mintegral events to AdCallback. Each forward is skipped when no callback was given.
     */
    public RewardVideoListener rewardVideoListener = new RewardVideoListener() {
        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            AdLog.debug(logTag, "onVideoDownloadSuccess");
            // Nothing happens unless reportSuccess accepts this request. When the handler is ready,
            // preload mode reports IS_READ and only notifies, leaving the show to showAd.
            // Otherwise onLoaded is sent and the ad is shown at once.
            if (reporter.reportSuccess(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId())) {
                if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
                    if (adParams.isPreload()) {
                        reporter.reportStatus(self, AdStatus.ReadState.IS_READ, 0L,
                                adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId());
                        if (callback != null) {
                            callback.onLoaded(adParams);
                        }
                        // 不能进行广告的显示
                    } else {
                        if (callback != null) {
                            callback.onLoaded(adParams);
                        }
                        rewardVideoHandler.show();  // 可以直接显示广告了
                    }
                } else {
                    reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 107,
                            ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                                    110, "onVideoReady: video ad no ready, try again"), true);
                }
            }
        }

        // The video-level event above handles load completion, so this one does nothing.
        @Override
        public void onLoadSuccess(MBridgeIds mBridgeIds) { }

        // Load failure reaches only the reporter (code 123, built error 110) and the log (107);
        // the callback gets no error event.
        @Override
        public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
            AdLog.debug(logTag, "onVideoError");
            reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 123,
                    ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                            110, errorMsg), true);

            AdLog.error(logTag, new AdError2(107,
                    String.format("onError: on ad error, %d, %s", 110, errorMsg)));
        }

        // Show failure is reported with the same codes as load failure, so reports alone cannot
        // tell the two apart.
        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
            AdLog.debug(logTag, "onVideoError");
            reporter.reportError(adParams.getChannelId(), slotId, adParams.getAppId(), adParams.getAdId(), 123,
                    ErrorBuilder.build(adParams.getRequestId(), adParams.getChannelId(),
                            110, errorMsg), true);

            AdLog.error(logTag, new AdError2(107,
                    String.format("onError: on ad error, %d, %s", 110, errorMsg)));
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mBridgeIds) {
            AdLog.debug(logTag, "onAdClick");
            if (callback != null) {
                callback.onClick(adParams);
            }
        }

        // Completion alone counts as the reward here; no separate verification flag is checked.
        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            AdLog.debug(logTag, "onReward");
            if (callback != null) {
                callback.onReward(adParams);
            }
        }

        // End-card display is not forwarded to the callback.
        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) { }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            AdLog.debug(logTag, "onAdShow");
            if (callback != null) {
                callback.onShow(adParams);
            }
            if (callback != null) {
                callback.onExpose(adParams);
            }
        }

        // The RewardInfo argument is not read; a close always becomes a plain onClose.
        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo mBridgeReward) {
            AdLog.debug(logTag, "onAdClose");
            if (callback != null) {
                callback.onClose(adParams);
            }
        }
    };
}
