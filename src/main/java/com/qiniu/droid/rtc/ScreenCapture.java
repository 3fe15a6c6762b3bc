/*
 * Static helpers that refuse screen capture below API level 21 and otherwise hand the permission
 * request, and later the activity result, to ScreenCaptureHelper.
 */
package com.qiniu.droid.rtc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import org.webrtc.Logging;

/**
 * 请求录屏 && 接收结果
 */

public class ScreenCapture {
    private static final String LOG_TAG = "QNScreenCaptureUtil";
    public static final int REQUEST_CODE = 8000;
    /**
     * Returning true means only that the request was handed off, not that permission was granted.
     * Below API 21 the method logs and returns false without calling the helper.
     */
    public static boolean requestCapture(final Activity parent) {
        // Android 5.0（API 21）以下不支持录屏
        if (isSupported()) {
            com.qiniu.droid.rtc.capture.screen.ScreenCaptureHelper.requestPermission(parent);
            return true;
        }
        Logging.c(LOG_TAG, "OS API < 21, unable to use screen capture");
        return false;
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * The boolean is whatever ScreenCaptureHelper.onActivityResult returns for these three
     * arguments.
     */
    public static boolean handleResult(int request, int result, Intent data) {
        return com.qiniu.droid.rtc.capture.screen.ScreenCaptureHelper.onActivityResult(request, result, data);
    }

}
