package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK's rewarded video (ad SDK, not served by any
 * registry). There is no ad network here: every load is answered on the main thread with
 * onRewardedVideoAdFailed, no ad available, and the ad is never ready to show.
 */
public class ATRewardVideoAd {

    // "no content", as in HTTP 204: the code every stand-in ad loader answers with
    private static final String ERROR_NO_AD = "204";

    private final Context context;
    private final String placementId;
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(new AdError(ERROR_NO_AD, "no ad available"));
                }
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, String scenario) {
    }
}
