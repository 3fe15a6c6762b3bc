package com.alibaba.sdk.android.cloudcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the cloudcode ad SDK's interstitial loader (ad SDK, not served by any
 * registry). There is no ad network here: every load is answered on the main thread with
 * onLoadFail, no ad available, and the loader is never ready to show.
 */
public class InterstitialAdLoader {

    // "no content", as in HTTP 204: the code every stand-in ad loader answers with
    private static final String ERROR_NO_AD = "204";

    private final Context context;
    private AdSlot adSlot;
    private AdLoadListener loadListener;
    private AdInteractListener interactListener;

    public interface AdInteractListener {

        void onShowed();

        void onClicked();

        void onClosed();

        void onAction(int actionType, int actionPos);
    }

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdInteractListener(AdInteractListener listener) {
        this.interactListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onLoadFail(ERROR_NO_AD, "no ad available");
                }
            }
        });
    }

    public boolean isReadyToShow() {
        return false;
    }

    public void show() {
    }
}
