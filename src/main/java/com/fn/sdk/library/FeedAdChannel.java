/*
 * Loads feed ads through the Ks ad SDK, whose classes are reached by reflection under packageName,
 * and turns each returned ad into an FnFlowData carrying its view. initLoadManager must run first
 * to obtain the KsLoadManager. loadFeedAd then validates the slot, clamps the count, builds a
 * KsScene and requests ads with feedListener. On delivery, feedListener reports success and, if it
 * is accepted, wraps each ad, wires per-ad click, exposure and dislike events to the FeedCallback,
 * and hands the whole list to onLoaded. Reflection failures and missing setup are reported with an
 * error code and logged rather than thrown.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */

public class FeedAdChannel extends BaseAd<FeedAdChannel> {

    public Activity activity;
    public String logTag = "";
    public String packageName = "";
    public String placementId = "";
    /**
     * Requested number of ads; loadFeedAd clamps it into the range 1 to 3 before use.
     */
    public int adCount = 1;
    public AdConfig slotInfo;
    public FeedCallback callback;
    /**
     * 快手的对象
     **/
    public KsLoadManager loadManager;


    public FeedAdChannel(Activity activity, String logTag, String channelType, String packageName, String placementId, AdConfig slotInfo, int adCount
        , FeedCallback callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.packageName = packageName;
        this.placementId = placementId;
        this.slotInfo = slotInfo;
        this.adCount = adCount;
        this.callback = callback;
    }

    /**
     * 初始化广告对象
     */
    public FeedAdChannel initLoadManager() {
        try {
            // Calls getLoadManager on api.KsAdSDK under packageName; passing null to invoke treats
            // it as a static method, so no instance is needed.
            loadManager = (KsLoadManager) findMethod(String.format("%s.%s", packageName, "api.KsAdSDK"), "getLoadManager").invoke(null);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
            AdLog.error(logTag, new AdError2(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
            AdLog.error(logTag, new AdError2(106, "unknown error " + e.getMessage()));
        }
        return this;
    }


    /**
     * 加载信息流广告
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public FeedAdChannel loadFeedAd() {
        if (TextUtils.isEmpty(slotInfo.getAdId())) {
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, "adId empty error"), true);
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
        } else {
            if (null != loadManager) {
                try {
                    // Clamping writes back to the field: a request for 0 becomes 1 and one for 5
                    // becomes 3, and later calls see the clamped value.
                    if (adCount <= 0) {
                        adCount = 1;
                    }
                    if (adCount > 3) {
                        adCount = 3;
                    }
                    final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                    float density = dm.density;
                    // Converts the screen width from pixels to dp: 1080 px at density 3.0 gives
                    // 360.
                    final int width = (int) (dm.widthPixels / density);
                    // KsScene$Builder is the binary name of the nested Builder class, and its
                    // constructor takes the ad id as a primitive long.
                    final Constructor loaderConstructor = findConstructor(String.format("%s.%s", packageName, "api.KsScene$Builder"), long.class);
                    // Long.valueOf parses the adId string, and the boxed value is unboxed to match
                    // the long parameter.
                    KsScene.Builder builder = (KsScene.Builder) loaderConstructor.newInstance(Long.valueOf(slotInfo.getAdId()));
                    // A configured feed width is used only when it exceeds 50; with 0 or 40
                    // configured, the 360 dp screen width from above is used instead.
                    final int size = reporter.getConfig().getFeedWidth() > 50 ? reporter.getConfig().getFeedWidth() : width;
                    builder.width(size);
                    builder.adNum(adCount);
                    KsScene kss = builder.build();
                    if (null != callback) {
                        // onRequest is sent only after the scene is built, so reflection failures
                        // above never produce a request event.
                        callback.onRequest(slotInfo);
                    }
                    loadManager.loadFeedAd(kss, feedListener);
                } catch (NoSuchMethodException e) {
                    reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                        ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "Channel interface error " + e.getMessage()), false);
                    AdLog.error(logTag, new AdError2(106, "Channel interface error " + e.getMessage()));
                } catch (ClassNotFoundException e) {
                    reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                        ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
                    AdLog.error(logTag, new AdError2(106, "No channel package at present " + e.getMessage()));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                        ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
                    AdLog.error(logTag, new AdError2(106, "unknown error " + e.getMessage()));
                } catch (InstantiationException e) {
                    reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                        ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
                    AdLog.error(logTag, new AdError2(106, "class init error " + e.getMessage()));
                }
            } else {
                reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 105,
                    ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 105, "ad api object null"), false);
                AdLog.error(logTag, new AdError2(105, "ad api object null"));
            }
        }
        return this;
    }


    /**
     * 广告位监听器
     */
    public KsLoadManager.FeedAdListener feedListener = new KsLoadManager.FeedAdListener() {
        @Override
        public void onError(int code, String msg) {
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), code, msg), true);
            AdLog.error(logTag, new AdError2(107, String.format("[%s] onError: on ad error, %d, %s", logTag, code, msg)));
        }

        @Override
        public void onFeedAdLoad(List<KsFeedAd> adList) {
            // No ad is wrapped or delivered unless reportSuccess accepts the load.
            if (reporter.reportSuccess(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId())) {
                AdLog.debug(logTag, "onADLoad");
                int count = adList.size();
                final List<FnFlowData> flowDataList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final KsFeedAd ad = adList.get(i);
                    // 设置广告的视频播放配置
                    ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(true).dataFlowAutoStart(true).build());
                    // 获取广告视图对象
                    final View mView = ad.getFeedView(activity);
                    // One FnFlowData per ad, in the SDK's order; each is captured by that ad's own
                    // interaction listener below, so events name the exact item clicked or shown.
                    final FnFlowData flowData = new FnFlowData(2);
                    flowData.setViews(mView);
                    flowDataList.add(flowData);
                    // The two download-tip hooks are left empty, so those events reach no
                    // callback.
                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (null != callback) {
                                callback.onClick(flowData, slotInfo);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (null != callback) {
                                callback.onExposure(flowData, slotInfo);
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            if (null != callback) {
                                callback.onDislike(flowData, slotInfo);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                }
                // onLoaded runs once after the loop with the full list; an empty adList still
                // produces a call with an empty list.
                if (null != callback) {
                    callback.onLoaded(flowDataList, slotInfo);
                }
            }
        }
    };
}
