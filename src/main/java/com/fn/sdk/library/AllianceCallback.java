package com.fn.sdk.library;

import android.app.Activity;

import com.fn.sdk.api.contentalliance.AllianceListener;

/**
 * The strategy callback of a content-alliance load: it carries the app's listener to the worker,
 * and hands errors to that listener on the UI thread.
 */
public class AllianceCallback implements AdCallback2 {

    public final Activity activity;
    public final AllianceListener listener;

    public AllianceCallback(Activity activity, AllianceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onError(final String strategyId, final int code, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, msg, strategyId);
            }
        });
    }
}
