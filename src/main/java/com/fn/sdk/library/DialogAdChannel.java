/*
 * Wraps a popup ad built by reflection and relays its events to an InterstitialCallback.
 * createDialog must run before loadAd. It builds the dialog once on the UI thread with
 * dialogListener attached. loadAd also runs on the UI thread and reports an error instead of
 * loading while the dialog is still null. Because both post to the same UI thread, calling them in
 * that order from any thread keeps construction ahead of loading. When the SDK signals a load, the
 * listener reports success and, only if the reporter accepts it, notifies the callback and shows
 * the dialog itself.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import pro.dxys.ad.AdSdkDialog;
import pro.dxys.ad.listener.OnAdSdkDialogListener;

/**
 * 自定义弹窗
 */

public class DialogAdChannel extends BaseAd<DialogAdChannel> {

    public Activity activity;
    public String logTag = "";
    public String placementId = "";
    public AdConfig slotInfo;
    public InterstitialCallback callback;
    /**
     * Null until the UI-thread task in createDialog succeeds; loadAd and onAdLoaded both depend on
     * it.
     */
    public AdSdkDialog dialog;

    /**
     * channelType and packageName are accepted but not stored; the dialog's package comes from
     * ChannelPackage instead.
     */
    public DialogAdChannel(Activity activity, String logTag, String channelType, String packageName, String placementId, AdConfig slotInfo
        , InterstitialCallback callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.placementId = placementId;
        this.slotInfo = slotInfo;
        this.callback = callback;
    }

    /**
     * 创建广告对象
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public DialogAdChannel createDialog() {
        // Prevents a second dialog when createDialog is called again after a success; after a
        // failure the field stays null, so a later call retries.
        if (dialog == null) {
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it, so dialog may not be set yet when this method returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Looks up the (Activity, OnAdSdkDialogListener) constructor in the class
                        // under the package returned by ChannelPackage, so the dialog class is
                        // resolved at run time.
                        @SuppressWarnings("ConstantConditions") final Constructor<?>
                            loaderConstructor =
                            findConstructor(String.format("%s.AdSdkDialog", ChannelPackage.getDialogPackage()), Activity.class, OnAdSdkDialogListener.class);
                        // dialogListener is set by a field initializer, so it is already non-null
                        // here and every SDK event flows through it.
                        dialog = (AdSdkDialog) loaderConstructor.newInstance(activity, dialogListener);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                            ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "Channel interface error " + e.getMessage()), false);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                            ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        e.printStackTrace();
                        reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                            ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
                    }
                }
            });
        }
        return this;
    }


    /**
     * 加载广告
     */
    public DialogAdChannel loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats null and "" alike; either way neither the request
                // callback nor the dialog is touched.
                if (TextUtils.isEmpty(slotInfo.getAdId())) {
                    reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                        ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, "adId empty error"), true);
                    AdLog.error(logTag, new AdError2(107, "adId empty error"));
                } else {
                    if (null != dialog) {
                        if (null != callback) {
                            // onRequest fires before dialog.load(), so the callback sees the
                            // request even when loading later fails.
                            callback.onRequest(slotInfo);
                        }
                        dialog.load();
                    } else {
                        reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 105,
                            ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 105, "ad api object null"), false);
                        AdLog.error(logTag, new AdError2(105, "ad api object null"));
                    }
                }
            }
        });
        return this;
    }

    public final OnAdSdkDialogListener dialogListener = new OnAdSdkDialogListener() {
        @Override
        public void onAdExposure() {
            if (null != callback) {
                callback.onExposure(slotInfo);
            }
        }

        @Override
        public void onAdLoadFailed(String message) {
            AdLog.debug(logTag, "onAdLoadFailed");
            // Failures are reported under code 107 with the SDK's message, and the callback is not
            // notified.
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, message), true);
            AdLog.error(logTag, new AdError2(107, String.format("onNoAD: on ad error, %d, %s", 107, message)));
        }

        @Override
        public void onAdClicked() {
            if (null != callback) {
                callback.onClick(slotInfo);
            }
        }

        @Override
        public void onAdClosed() {
            if (null != callback) {
                callback.onClose(slotInfo);
            }
        }

        @Override
        public void onAdLoaded() {
            AdLog.debug(logTag, "onLoaded");
            // The callback and the show step run only when reportSuccess returns true; otherwise
            // the loaded dialog is never displayed.
            if (reporter.reportSuccess(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId())) {
                if (null != callback) {
                    callback.onLoaded(slotInfo);
                }
                // Showing happens right after onLoaded, so the ad appears as soon as it loads
                // without a separate show call.
                dialog.show();
            }
        }
    };


}
