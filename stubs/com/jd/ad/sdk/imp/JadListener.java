package com.jd.ad.sdk.imp;

import android.view.View;

/**
 * Stand-in for the JD ad SDK's ad listener (ad SDK, not served by any registry).
 */
public interface JadListener {

    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String error);

    void onAdRenderSuccess(View view);

    void onAdRenderFailed(int code, String error);

    void onAdClicked();

    void onAdExposure();

    void onAdDismissed();
}
