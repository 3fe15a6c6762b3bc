/*
 * Singleton entry that turns a position id into a content page. Without an initialized SDK it
 * reports error 101 at once. Otherwise it sends a GET to /strategy with appId, adsId and the test
 * flag, and on a strategy with channels it starts a ParallelStrategy with an AllianceCallback,
 * which relays any error to the app's listener on the UI thread. An empty channel list gives error
 * 107; HTTP and transport failures pass their code, with the request URL in place of a strategy
 * id.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.net.Uri;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.api.contentalliance.AllianceListener;

import java.util.List;
import java.util.Map;

/**
 * Loads a content-alliance page: asks the backend which channels serve the position, then loads
 * them together; the first page delivered goes to the listener, or one error when none is.
 */
public class ContentAllianceLoader {

    public static final String TAG = "com.fn.sdk.library.ContentAllianceLoader";

    private static ContentAllianceLoader instance;

    /**
     * Synchronized, so two threads making the first call get the same instance.
     */
    public static synchronized ContentAllianceLoader getInstance() {
        if (instance == null) {
            instance = new ContentAllianceLoader();
        }
        return instance;
    }

    public void loadAd(final Activity activity, final String posId, AllianceListener listener) {
        final AllianceCallback callback = new AllianceCallback(activity, listener);
        if (FnAdSDK.fnConfig == null) {
            AdLog.error(TAG, new AdError2(101, "FnAdSDK not initialized"));
            callback.onError(posId, 101, "FnAdSDK not initialized");
            return;
        }
        // With appId "a1", posId "p9" and test off, this gives
        // "/strategy?appId=a1&adsId=p9&test=0", which HttpClient appends to its base URL.
        String path = new Uri.Builder().path("/strategy")
                .appendQueryParameter("appId", FnAdSDK.fnConfig.getAppId())
                .appendQueryParameter("adsId", posId)
                .appendQueryParameter("test", FnAdSDK.fnConfig.isTest() ? "1" : "0")
                .build().toString();
        JsonHttpHelper.requestJson(path, JsonHttpHelper.buildHeaders(), new ResponseCallback<StrategyConfig>() {
            @Override
            public void onSuccess(String requestUrl, StrategyConfig config, Map<String, List<String>> headers) {
                // Runs on the HTTP pool thread; the callback itself moves the error onto the UI
                // thread.
                if (config.getAdsList() == null || config.getAdsList().isEmpty()) {
                    AdLog.error(TAG, new AdError2(107, "no ad for " + posId));
                    // This error carries the strategy's own id, while the parallel load below is
                    // given posId as its strategy id.
                    callback.onError(config.getId(), 107, "no ad");
                    return;
                }
                ParallelStrategy.create()
                        .withActivity(activity)
                        .withConfig(config)
                        .withStrategyId(posId)
                        .withAdsList(config.getAdsList())
                        .withStrategy(new ReportStrategy(activity))
                        .withCallback(callback)
                        .start();
            }

            @Override
            public void onFailure(String requestUrl, int code, String msg) {
                AdLog.error(TAG, new AdError2(code, msg));
                // Here the strategy-id argument carries the request URL.
                callback.onError(requestUrl, code, msg);
            }

            @Override
            public void onError(String requestUrl, int code, String msg) {
                AdLog.error(TAG, new AdError2(code, msg));
                callback.onError(requestUrl, code, msg);
            }
        });
    }
}
