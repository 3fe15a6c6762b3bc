/*
 * Requests interstitial ads through an InterstitialAdLoader built by reflection and relays the
 * results to an InterstitialCallback. createLoader builds the loader once, synchronously, from
 * packageName. loadAd then configures the slot, attaches a load listener and interactListener,
 * fires onRequest and starts loading. A successful load is reported, passed to onLoaded and shown
 * at once when the loader says it is ready. Show, click and close events reach the callback
 * through interactListener.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.cloudcode.AdLoadListener;
import com.alibaba.sdk.android.cloudcode.AdSlot;
import com.alibaba.sdk.android.cloudcode.AdSlotType;
import com.alibaba.sdk.android.cloudcode.InterstitialAdLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 插屏广告
 */

public class InterstitialAdChannel extends BaseAd<InterstitialAdChannel> {

    public Activity activity;
    public String logTag = "";
    public String packageName = "";
    public String placementId = "";
    public AdConfig slotInfo;
    public InterstitialCallback callback;
    /**
     * Null until createLoader succeeds; while it stays null, loadAd does nothing beyond the adId
     * check.
     */
    public InterstitialAdLoader adLoader;

    public InterstitialAdChannel(Activity activity, String logTag, String channelType, String packageName, String placementId, AdConfig slotInfo
        , InterstitialCallback callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.packageName = packageName;
        this.placementId = placementId;
        this.slotInfo = slotInfo;
        this.callback = callback;
    }

    /**
     * 创建广告对象
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public InterstitialAdChannel createLoader() {
        // Reuses an existing loader, so repeated calls construct it only once; a failed attempt
        // leaves it null and can be retried.
        if (adLoader == null) {
            try {
                @SuppressWarnings("ConstantConditions") final Constructor<?>
                    loaderConstructor =
                    findConstructor(String.format("%s.%s", packageName, "InterstitialAdLoader"), Context.class);
                // Unlike the dialog channel, construction runs on the calling thread, so adLoader
                // is set (or still null) by the time this method returns.
                adLoader = (InterstitialAdLoader) loaderConstructor.newInstance(activity);
            } catch (NoSuchMethodException e) {
                reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                    ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "Channel interface error " + e.getMessage()), false);
            } catch (ClassNotFoundException e) {
                reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                    ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                    ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }


    /**
     * 加载广告
     */
    public InterstitialAdChannel loadAd() {
        if (TextUtils.isEmpty(slotInfo.getAdId())) {
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, "adId empty error"), true);
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
        } else {
            if (null != adLoader) {
                // The slot is rebuilt on every load from the current adId with the interstitial
                // type, replacing any earlier slot.
                adLoader.setAdSlot(new AdSlot.Builder().slotId(slotInfo.getAdId()).slotType(AdSlotType.INTERSTITIAL).build());
                // The load listener is a new anonymous object on each call, so each loadAd
                // replaces the previous one.
                adLoader.setAdLoadListener(new AdLoadListener() {
                    @Override
                    public void onLoadSuccess() {
                        AdLog.debug(logTag, "loadSuccess");
                        if (reporter.reportSuccess(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId())) {
                            if (null != callback) {
                                callback.onLoaded(slotInfo);
                            }
                            // onLoaded fires before the readiness check, so an ad that is loaded
                            // but not ready reaches the callback without being shown.
                            if (adLoader.isReadyToShow()) {
                                adLoader.show();
                            }
                        }
                    }

                    @Override
                    public void onLoadFail(String code, String message) {
                        AdLog.error(logTag, new AdError2(107, String.format("loadFail: on ad error, %s, %s", code, message)));
                        // The SDK's string code and message are folded into the error text, while
                        // the report itself uses code 107.
                        reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                            ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, String.format("code:%s,msg:%s", code, message)), true);
                    }
                });
                // Both listeners are attached before loadAd starts the request, so results and
                // interactions have somewhere to go.
                adLoader.setAdInteractListener(interactListener);
                if (null != callback) {
                    callback.onRequest(slotInfo);
                }
                adLoader.loadAd();
            }
        }
        return this;
    }


    public final InterstitialAdLoader.AdInteractListener interactListener = new InterstitialAdLoader.AdInteractListener() {

        @Override
        public void onShowed() {
            AdLog.debug(logTag, "onShowed");
            if (null != callback) {
                callback.onExposure(slotInfo);
            }
        }

        @Override
        public void onClicked() {
            AdLog.debug(logTag, "onClicked");
            if (null != callback) {
                callback.onClick(slotInfo);
            }
        }

        @Override
        public void onClosed() {
            AdLog.debug(logTag, "onClosed");
            if (null != callback) {
                callback.onClose(slotInfo);
            }
        }

        @Override
        public void onAction(int actionType, int actionPos) {
            AdLog.debug(logTag, String.format("onAction: %d, %d", actionType, actionPos));
        }
    };

}
