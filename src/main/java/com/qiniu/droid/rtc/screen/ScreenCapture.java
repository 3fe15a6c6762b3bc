/*
 * Keeps process-wide screen capture consent in static fields. requestPermission opens the system
 * consent screen, and the host activity must forward its result to onActivityResult.
 * createCapturer builds a WebRTC screen capturer from the stored result intent only after consent
 * has been recorded.
 */
package com.qiniu.droid.rtc.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public final class ScreenCapture {
    /**
     * Request code that onActivityResult uses to recognise its own result.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 8000;
    private static boolean permissionGranted = false;
    private static Intent mediaProjectionData;

    public static void requestPermission(Activity activity) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = manager.createScreenCaptureIntent();
        activity.startActivityForResult(intent, REQUEST_MEDIA_PROJECTION);

    }

    /**
     * Results for other request codes leave the state alone and return the current flag. A refusal
     * clears the flag but keeps any earlier intent, which createCapturer then ignores. For
     * example, RESULT_OK stores data and returns true, while RESULT_CANCELED returns false.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_MEDIA_PROJECTION) {
            return permissionGranted;
        }
        permissionGranted = (resultCode == Activity.RESULT_OK);
        if (permissionGranted) {
            mediaProjectionData = data;
        }
        return permissionGranted;
    }

    /**
     * The flag stays set after this call, so later calls build new capturers from the same stored
     * intent; the callback only logs when projection stops.
     */
    public static VideoCapturer createCapturer() {
        if (!permissionGranted) {
            Logging.c("ScreenCapture", "User didn't approve permission to screen capture.");
            return null;
        }
        return new ScreenCapturerAndroid(mediaProjectionData,
                new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        Logging.a("ScreenCapture", "Screen capture stopped.");
                    }
                });
    }
}
