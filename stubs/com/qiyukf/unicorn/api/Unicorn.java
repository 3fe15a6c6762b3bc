package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

/**
 * Stand-in for the Qiyu customer-service SDK entry point (not served by any registry). The
 * service can't be reached from here, so it behaves as an unconnected service: init answers its
 * callback with a failure (408, the request timed out) on the main thread, and opening the
 * service screen opens nothing.
 */
public class Unicorn {

    private static final String TAG = "Unicorn";
    private static final int CODE_TIMEOUT = 408;

    public static void init(Context context, String appKey, YSFOptions options, final RequestCallback<Void> callback) {
        Log.w(TAG, "init: customer service unreachable");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(CODE_TIMEOUT);
                }
            });
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.w(TAG, "openServiceActivity(" + title + "): customer service not connected");
    }
}
