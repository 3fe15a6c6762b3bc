/*
 * Video source backed by screen capture: createCapturer builds a capturer from
 * ScreenCapturerFactory once and reuses it, and dispose releases it so that a later start builds a
 * new one.
 */
package com.qiniu.droid.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.ScreenCapture;
import com.qiniu.droid.rtc.video.screen.ScreenCapturerFactory;

import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.v;

public class ScreenTrackSource extends VideoTrackSource {
    private VideoCapturer screenCapturer;

    public ScreenTrackSource(Context context, PeerConnectionFactory factory, v.a_2 sourceObserver) {
        super("VideoTrackScreen", context, factory, sourceObserver);
    }

    @Override
    public QNSourceType getSourceType() {
        return QNSourceType.VIDEO_SCREEN;
    }

    @Override
    VideoCapturer createCapturer() {
        if (screenCapturer != null) {
            return screenCapturer;
        }

        // On unsupported devices this stays null, and startCapture2 then logs a failure and does
        // not start.
        if (ScreenCapture.isSupported()) {
            screenCapturer = ScreenCapturerFactory.createCapturer();
        }
        return screenCapturer;
    }

    @Override
    public void dispose(DisposeStage stage) {
        super.dispose(stage);
        if (screenCapturer != null) {
            screenCapturer.dispose();
            screenCapturer = null;
        }
    }
}
