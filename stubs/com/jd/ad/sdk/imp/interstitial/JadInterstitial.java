package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

/**
 * Stand-in for the JD ad SDK's interstitial ad (ad SDK, not served by any registry). There is
 * no ad network here: every load is answered on the main thread with onAdLoadFailed, no ad
 * available, so there is never anything to show.
 */
public class JadInterstitial {

    // "no content", as in HTTP 204: the code every stand-in ad loader answers with
    private static final int ERROR_NO_AD = 204;

    private final Activity activity;
    private final JadPlacementParams params;
    private JadListener listener;

    public JadInterstitial(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(ERROR_NO_AD, "no ad available");
                }
            }
        });
    }

    public void showInterstitialAd(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
