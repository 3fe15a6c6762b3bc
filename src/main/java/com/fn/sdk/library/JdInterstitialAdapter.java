/*
 * Drives one interstitial ad from a channel SDK whose classes are found by reflection under the
 * package that ChannelPackage names. initAndCreateAd builds the placement and the ad object once,
 * loadAd checks state and starts the request, and adListener carries the outcome back. A render
 * success is reported, passed to onLoaded and shown at once, while a load failure, a render
 * failure or a dismissal destroys the ad object. Errors go to the inherited reporter with codes
 * 105, 106 or 107 and to AdLog.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class JdInterstitialAdapter extends BaseAd<JdInterstitialAdapter> {

    public Activity activity;
    public String logTag = "";
    public String adUnitId = "";
    public AdConfig adInfo;
    public InterstitialCallback callback;
    public JadInterstitial interstitialAd;

    /**
     * @param adUnitId 广告位
     */
    public JdInterstitialAdapter(Activity activity, String logTag, String fnAppId, String fnPositionId, String adUnitId, AdConfig adInfo, InterstitialCallback callback) {
        // Only these five values are kept; no SDK object exists until initAndCreateAd runs.
        this.activity = activity;
        this.logTag = logTag;
        this.adUnitId = adUnitId;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    /**
     * An existing ad object ends the call at once, so repeated calls keep the first object; once
     * destroyAd clears it, the next call builds a new one.
     */
    public JdInterstitialAdapter initAndCreateAd() {
        if (interstitialAd != null) {
            return this;
        }
        try {
            float ratio = 1;
            // The size is the full screen width (ratio 1) by 1.5 times that width, so a reported
            // width of 1080 gives 1080 by 1620.
            float NativeExpressWidth = DensityUtil.getScreenWidth(activity) * ratio;
            float NativeExpressHeight = NativeExpressWidth * 3 / 2;

            // The builder class name is assembled from ChannelPackage and looked up through
            // findConstructor with no parameter types, and the result is cast to the Builder type
            // this code compiles against.
            String placementParamsClass = ChannelPackage.getPackageName() + ".work.JadPlacementParams$Builder";
            JadPlacementParams.Builder builder = (JadPlacementParams.Builder) findConstructor(placementParamsClass).newInstance();
            builder.setPlacementId(adInfo.getAdId());
            builder.setSize(NativeExpressWidth, NativeExpressHeight);
            JadPlacementParams placementParams = builder.build();

            String className = ChannelPackage.getPackageName() + ".imp.interstitial.JadInterstitial";
            Constructor constructor = findConstructor(className, Activity.class, JadPlacementParams.class, JadListener.class);
            interstitialAd = (JadInterstitial) constructor.newInstance(activity, placementParams, adListener);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 106, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 106, "Channel interface error " + e.getMessage()), false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 106, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 106, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 106, "unknown error " + e.getMessage()), false);
        }
        return this;
    }

    public JdInterstitialAdapter loadAd() {
        // The id check runs first, so an empty id reports 107 even when the ad object is also
        // missing.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 107, "adId empty error"), true);
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
            return this;
        }

        if (interstitialAd == null) {
            reporter.reportError(adInfo.getChannelId(), this.adUnitId, adInfo.getAppId(), adInfo.getAdId(), 105, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), 105, "ad api object null"), false);
            AdLog.error(logTag, new AdError2(105, "ad api object null"));
            return this;
        }

        if (callback != null) {
            callback.onRequest(adInfo);
        }
        interstitialAd.loadAd();
        return this;
    }

    public final JadListener adListener = new JadListener() {
        @Override
        public void onAdLoadSuccess() {
            // A finished load only logs; onLoaded and show wait for onAdRenderSuccess.
            AdLog.debug(logTag, "onAdLoadSuccess");
        }

        @Override
        public void onAdLoadFailed(int i, String s) {
            // Destroying first drops the failed object, so loadAd reports 105 until
            // initAndCreateAd runs again; the outer code is 107 while the SDK's code i and message
            // s go into the ErrorBuilder text.
            destroyAd();
            AdLog.debug(logTag, "onAdLoadFailed");
            reporter.reportError(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), i, s), true);
            AdLog.error(logTag, new AdError2(107, String.format("onNoAD: on ad error, %d, %s", i, s)));
        }

        @Override
        public void onAdRenderSuccess(View view) {
            AdLog.debug(logTag, "onAdRenderSuccess");
            // When reportSuccess returns false, neither onLoaded nor show happens.
            if (!reporter.reportSuccess(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId())) {
                return;
            }
            if (callback != null) {
                callback.onLoaded(adInfo);
            }
            // Showing follows onLoaded directly on the stored activity; callers never show the ad
            // themselves.
            interstitialAd.showInterstitialAd(activity);
        }

        @Override
        public void onAdRenderFailed(int i, String s) {
            // Treated like a load failure: the object is destroyed and the SDK code and message
            // are reported under 107.
            destroyAd();
            AdLog.debug(logTag, "onAdRenderFailed");
            reporter.reportError(adInfo.getChannelId(), adUnitId, adInfo.getAppId(), adInfo.getAdId(), 107, ErrorBuilder.build(adInfo.getChannelName(), adInfo.getChannelId(), i, s), true);
            AdLog.error(logTag, new AdError2(107, String.format("onNoAD: on ad error, %d, %s", i, s)));
        }

        @Override
        public void onAdClicked() {
            AdLog.debug(logTag, "onADClicked");
            if (callback != null) {
                callback.onClick(adInfo);
            }
        }

        @Override
        public void onAdExposure() {
            AdLog.debug(logTag, "onAdExposure");
            if (callback != null) {
                callback.onExposure(adInfo);
            }
        }

        @Override
        public void onAdDismissed() {
            // The ad object is released before onClose, so a caller wanting another ad must call
            // initAndCreateAd before loadAd.
            destroyAd();
            AdLog.debug(logTag, "onAdDismissed");
            if (callback != null) {
                callback.onClose(adInfo);
            }
        }
    };

    /**
     * The null check makes repeated calls do nothing, and clearing the field is what lets
     * initAndCreateAd create a fresh object.
     */
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

}
