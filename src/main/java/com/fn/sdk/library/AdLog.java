package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.FnAdSDK;

/**
 * SDK logging. Lines are written only when the config has debug on; error(AdError2, true) writes
 * even without it, for errors raised before a config exists.
 */
public class AdLog {

    private static final String TAG = "FnAdSDK";

    private static boolean isDebug() {
        return FnAdSDK.fnConfig != null && FnAdSDK.fnConfig.isDebug();
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, AdError2 error) {
        if (isDebug()) {
            Log.e(tag, String.format("%d, %s", error.getCode(), error.getMessage()));
        }
    }

    public static void error(AdError2 error) {
        error(TAG, error);
    }

    public static void error(AdError2 error, boolean always) {
        if (always || isDebug()) {
            Log.e(TAG, String.format("%d, %s", error.getCode(), error.getMessage()));
        }
    }
}
