/*
 * Shared base for video sources. Subclasses supply a VideoCapturer, and this class turns it into a
 * WebRTC VideoSource, starts and stops it, and wraps the source in tracks. Frames that subclasses
 * pass to deliverFrame are drawn on a local VideoRenderer. The capturer and source are created
 * together on the first startCapture2 call, so createMediaStreamTrack2 returns null until then;
 * dispose stops capture and drops both, and the next start rebuilds them.
 */
package com.qiniu.droid.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.VideoFormat;
import com.qiniu.droid.rtc.config.RtcConfig;
import com.qiniu.droid.rtc.renderer.video.VideoRenderer;

import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.v;

public abstract class VideoTrackSource extends MediaSource2 {
    private VideoSource videoSource;
    private VideoCapturer capturer;
    /**
     * Makes repeated start and stop calls no-ops; it is set after startCapture is issued and
     * cleared only when stopCapture does not throw.
     */
    private boolean capturing = false;
    private VideoFormat captureFormat;
    private VideoRenderer renderer;
    private v.a_2 sourceObserver;
    /**
     * Read only when the source is first built, so a change takes effect after the next dispose
     * and start.
     */
    private boolean useCameraSettings;

    VideoTrackSource(String sourceTag, Context context, PeerConnectionFactory factory, v.a_2 observer) {
        super(sourceTag, context, factory);
        this.sourceObserver = observer;
        this.renderer = new VideoRenderer();
    }

    public void setRenderView(QNSurfaceView surfaceView) {
        renderer.setSurfaceView(surfaceView);
    }

    public void setMirror(boolean mirror) {
        renderer.setMirror(mirror);
    }

    public void setUseCameraSettings(boolean useCameraSettings) {
        this.useCameraSettings = useCameraSettings;
    }

    public void startCapture2(VideoFormat format) {
        Logging.b(tag, "startCapture()");
        if (capturing) {
            Logging.b(tag, "capturer has already started.");
            return;
        }
        if (capturer == null) {
            capturer = createCapturer();
            if (capturer != null) {
                if (videoSource != null) {
                    Logging.b(tag, "create video source again. it seems impossible, please check!!!!");
                }
                if (useCameraSettings) {
                    // Uses the camera settings from RtcConfig instead of the plain factory call.
                    videoSource = factory.a(capturer, RtcConfig.getInstance().getCameraSettings());
                } else {
                    videoSource = factory.createVideoSource(capturer);
                }
            }
        }
        // Reached when a subclass could not make a capturer, such as screen capture on an
        // unsupported device; capturing stays false, so a later call tries createCapturer again.
        if (capturer == null) {
            Logging.c(tag, "Failed to create capture");
            return;
        }
        Logging.b(tag, "startCapture " + format.toString());
        capturer.startCapture(format.width, format.height, format.frameRate);
        capturing = true;
    }

    public void stopCapture2() {
        Logging.b(tag, "stopCapture()");
        if (!capturing) {
            Logging.b(tag, "video capturer hasn't started.");
            return;
        }
        if (capturer == null) {
            Logging.d(tag, "video capturer null.");
            return;
        }
        // If stopCapture throws, capturing stays true, so a later stop call tries again.
        try {
            capturer.stopCapture();
            capturing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The format is stored even before a source exists, but output is adapted only when a source
     * is already built; startCapture2 does not read the stored value.
     */
    public void setCaptureFormat(VideoFormat format) {
        this.captureFormat = format;
        if (videoSource != null) {
            videoSource.adaptOutputFormat(format.width, format.height, format.frameRate);
        }
    }

    @Override
    public MediaStreamTrack createMediaStreamTrack2(String ID) {
        if (videoSource != null) {
            return factory.createVideoTrack(ID, videoSource);
        } else {
            return null;
        }
    }

    @Override
    public void dispose(DisposeStage stage) {
        // Clearing capturer afterwards makes the next startCapture2 call createCapturer and build
        // a new source.
        stopCapture2();
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        capturer = null;
    }

    public VideoFormat getCaptureFormat() {
        return captureFormat;
    }

    void deliverFrame(VideoFrame frame) {
        if (renderer != null) {
            renderer.renderFrame(frame);
        }
    }

    abstract VideoCapturer createCapturer();
}
