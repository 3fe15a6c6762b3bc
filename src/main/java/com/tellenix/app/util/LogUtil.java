/*
 * The other methods forward to debug, e(String) or e(Exception), and those three call
 * android.util.Log with TAG.
 */
package com.tellenix.app.util;

import android.util.Log;

import com.tellenix.app.AppConfig;

/**
 * Logs under one tag. The debug forms write only in a debug build; errors are always written.
 */
public class LogUtil {

    private static final String TAG = "TelleNix";

    public static void debug(String msg) {
        if (AppConfig.DEBUG) {
            // String.valueOf turns a null message into "null", because Log rejects a null message
            // with an exception.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logJson(String json) {
        debug(json);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void e(Exception e) {
        // The exception is passed as the third argument, so Log appends its stack trace. A null
        // getMessage is written as "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logException(Exception e) {
        e(e);
    }
}
