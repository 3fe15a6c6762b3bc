package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Kuaishou ad SDK's feed ad (ad SDK, not served by any registry). The
 * stand-in loader never delivers one.
 */
public interface KsFeedAd {

    View getFeedView(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    void setVideoPlayConfig(KsAdVideoPlayConfig config);

    interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
