package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's ad loader (ad SDK, not served by any registry). There is
 * no ad network here: every feed request is answered on the main thread with onError, no ad
 * available, and a content page is never had (loadContentPage answers null).
 */
public class KsLoadManager {

    // "no content", as in HTTP 204: the code every stand-in ad loader answers with
    private static final int ERROR_NO_AD = 204;

    public interface FeedAdListener {

        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public void loadFeedAd(KsScene scene, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, "no ad available");
            }
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return null;
    }
}
