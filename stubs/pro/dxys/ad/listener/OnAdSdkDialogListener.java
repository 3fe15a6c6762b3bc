package pro.dxys.ad.listener;

/**
 * Stand-in for the pro.dxys ad SDK's dialog-ad listener (ad SDK, not served by any registry).
 */
public interface OnAdSdkDialogListener {

    void onAdLoaded();

    void onAdLoadFailed(String message);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
