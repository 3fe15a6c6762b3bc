/*
 * Builds and owns the local WebRTC media pipeline for one session. The constructor picks a camera
 * or external-frame manager from the settings and starts a private handler thread. openCamera
 * creates the video capturer and source, and createMediaStream wraps that source and an audio
 * source in tracks on one local stream. Capture start, track enabling and camera switching are
 * posted to the handler thread and run there in order, while camera tuning calls go straight to
 * the camera manager. The capturer, sources and tracks are shared fields that release disposes,
 * and openCamera must run before createMediaStream.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.StateListener;
import com.qiniu.droid.rtc.VideoFormat;
import com.qiniu.droid.rtc.camera.AudioConfig;
import com.qiniu.droid.rtc.camera.CameraManager;
import com.qiniu.droid.rtc.external.ExternalVideoManager;
import com.qiniu.droid.rtc.screen.ScreenCapture;
import com.qiniu.droid.rtc.renderer.video.VideoRenderer;

import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

final class MediaManagerCore {
    private static final String TAG = "MediaManagerCore";
    private PeerConnectionFactory factory;
    private QNRTCSetting setting;
    private MediaStream mediaStream;
    private MediaConstraints peerConstraints;
    private MediaConstraints sdpConstraints;
    private Handler handler;

    private VideoSource videoSource;
    private VideoTrack videoTrack;
    private AudioSource audioSource;
    private AudioTrack audioTrack;
    /**
     * Set by stopVideoCapture and cleared on each start, so a second stop request, including the
     * one in release, does not stop the capturer again.
     */
    private boolean capturerStopped;

    private VideoCapturer videoCapturer;
    private CameraManager cameraManager;
    private ExternalVideoManager externalVideoManager;

    public MediaManagerCore(Context appContext, QNRTCSetting setting, PeerConnectionFactory factory) {
        this.setting = setting;
        mediaStream = null;
        this.factory = factory;

        // At most one manager is built: the camera manager when neither screen capture nor
        // external input is on, and the external manager whenever external input is on. With
        // screen capture alone both stay null, so every camera call below only logs or returns a
        // default.
        if (!setting.isScreenCaptureEnabled() && !setting.isExternalVideoInputEnabled()) {
            cameraManager = new CameraManager(appContext, videoCapturer, setting);
        } else if (setting.isExternalVideoInputEnabled()) {
            externalVideoManager = new ExternalVideoManager();
        }
        // A dedicated looper thread runs the posted tasks one at a time in posting order; release
        // quits it.
        HandlerThread mediaManagerThread = new HandlerThread("MediaManagerCore");
        mediaManagerThread.start();
        handler = new Handler(mediaManagerThread.getLooper());
    }

    public void setCameraListener(AudioConfig listener) {
        if (cameraManager != null) {
            cameraManager.setCameraEventListener(listener);
        }
    }

    /**
     * Both constraint sets are replaced by empty ones; createMediaStream later passes the peer set
     * to the audio source.
     */
    public void resetConstraints(boolean hasVideo, boolean hasAudio) {
        sdpConstraints = new MediaConstraints();
        peerConstraints = new MediaConstraints();
    }

    public MediaConstraints getSdpConstraints() {
        return sdpConstraints;
    }

    /**
     * Builds a fresh set on each call and leaves the field returned by getSdpConstraints
     * untouched. For example, (true, false) yields mandatory OfferToReceiveAudio=true and
     * OfferToReceiveVideo=false, plus optional DtlsSrtpKeyAgreement=true.
     */
    public MediaConstraints createSdpConstraints(boolean enableAudio, boolean enableVideo) {
        Logging.b(TAG, "sdp: audio = " + enableAudio + ", video = " + enableVideo);

        MediaConstraints sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", enableAudio ? "true" : "false"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", enableVideo ? "true" : "false"));
        sdpConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return sdpConstraints;
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    /**
     * Capture starts asynchronously on the handler thread; if openCamera has not set a capturer by
     * the time the task runs, startVideoCapture does nothing.
     */
    public void startCapture() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startVideoCapture();
            }
        });
    }

    /**
     * The context argument must be an EglBase.Context, because with video enabled it is cast to
     * one and used for both the local and the remote hardware acceleration context.
     */
    public void openCamera(Object cxt, VideoRenderer renderer) {
        if (factory == null) {
            Logging.c(TAG, "Peerconnection mFactory is not created");
            return;
        }
        if (setting.isVideoEnabled()) {
            factory.setVideoHwAccelerationOptions((EglBase.Context) cxt, (EglBase.Context) cxt);
        }

        if (setting.isVideoEnabled()) {

            // Source priority is screen capture, then external input, then camera. A screen
            // capturer is null until ScreenCapture has recorded the user's consent, and any null
            // capturer ends the method without a video source.
            if (setting.isScreenCaptureEnabled()) {
                videoCapturer = ScreenCapture.createCapturer();
            } else if (setting.isExternalVideoInputEnabled()) {
                videoCapturer = externalVideoManager.getCapturer();
                externalVideoManager.setRenderer(renderer);
            } else {
                videoCapturer = cameraManager.openCamera();
                cameraManager.setRenderer(renderer);
            }
            if (videoCapturer == null) {
                Logging.c(TAG, "Error while opening camera");
                return;
            }
            // The source is adapted to the encode format, while startVideoCapture asks the
            // capturer for the capture format. For example, capturing 1280x720 at 30 fps with an
            // encode format of 640x360 at 15 fps passes on 640x360 frames at up to 15 fps.
            VideoFormat videoFormat = setting.getVideoEncodeFormat();
            videoSource = factory.createVideoSource(videoCapturer);
            videoSource.adaptOutputFormat(
                    videoFormat.width,
                    videoFormat.height,
                    videoFormat.frameRate);
        }
    }

    public void createMediaStream() {
        if (factory == null) {
            Logging.c(TAG, "Peerconnection mFactory is not created");
            return;
        }

        // With video enabled this depends on openCamera having produced a capturer; with video
        // disabled the stream gets only the audio track, or no tracks at all.
        if (videoCapturer == null && setting.isVideoEnabled()) {
            Logging.c(TAG, "Error while opening camera");
            return;
        }

        mediaStream = factory.createLocalMediaStream("ARDAMS");

        if (setting.isVideoEnabled()) {
            videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            // Always true at this point because the block runs only with video enabled;
            // setVideoEnabled can change it later.
            videoTrack.setEnabled(setting.isVideoEnabled());
            mediaStream.addTrack(videoTrack);

        }

        if (setting.isAudioEnabled()) {
            // Audio uses the peer constraints set by resetConstraints.
            final AudioSource source = factory.createAudioSource(peerConstraints);
            audioSource = source;
            final AudioTrack track = factory.createAudioTrack("ARDAMSa0", source);
            audioTrack = track;
            mediaStream.addTrack(track);
        }
    }

    /**
     * Applied on the handler thread in posting order. If the track does not exist yet when the
     * task runs, the call has no effect and is not replayed.
     */
    public void setVideoEnabled(final boolean enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyVideoEnabled(enable);
            }
        });
    }

    public void setAudioEnabled(final boolean enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyAudioEnabled(enable);
            }
        });
    }

    /**
     * Posts a camera switch to the handler thread; with no camera manager the task does nothing
     * and the listener is not notified.
     */
    public void setCameraSettings(final StateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraManager != null) {
                    cameraManager.switchCamera(listener);
                }
            }
        });
    }

    public boolean isFocusSupported() {
        // The result comes from cameraManager.turnLightOn() and is false when no camera manager
        // exists.
        return cameraManager != null && cameraManager.turnLightOn();
    }

    public boolean isFlashSupported() {
        // The result comes from cameraManager.turnLightOff() and is false when no camera manager
        // exists.
        return cameraManager != null && cameraManager.turnLightOff();
    }

    public void manualFocus(float pointX, float pointY, int width, int height) {
        if (cameraManager == null) {
            Logging.d(TAG, "manualFocus error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.manualFocus(pointX, pointY, width, height);
    }

    public void setExposureCompensation(int exposureCompensation) {
        if (cameraManager == null) {
            Logging.d(TAG, "setExposureCompensation error: mCameraManager is null, please initialize first!");
            return;

        }
        cameraManager.setExposureCompensation(exposureCompensation);
    }

    /**
     * Without a camera manager this method and getMinExposureCompensation both return 0, so the
     * reported range has no steps.
     */
    public int getMaxExposureCompensation() {
        if (cameraManager == null) {
            Logging.d(TAG, "getMaxExposureCompensation error: mCameraManager is null, please initialize first!");
            return 0;

        }
        return cameraManager.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        if (cameraManager == null) {
            Logging.d(TAG, "getMinExposureCompensation error: mCameraManager is null, please initialize first!");
            return 0;
        }
        return cameraManager.getMinExposureCompensation();
    }

    public void setZoom(float currentZoom) {
        if (cameraManager == null) {
            Logging.d(TAG, "setZoom error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.setZoom(currentZoom);
    }

    /**
     * Returns null, not an empty list, when there is no camera manager.
     */
    public List<Float> getZooms() {
        if (cameraManager == null) {
            Logging.d(TAG, "getZooms error: mCameraManager is null, please initialize first!");
            return null;
        }
        return cameraManager.getZooms();
    }

    public void setMirror(boolean isMirror) {
        if (cameraManager == null) {
            Logging.d(TAG, "setMirror error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.setMirror(isMirror);
    }

    /**
     * Quitting the looper first discards queued tasks that have not started. The stream is
     * disposed before the audio source, and the capturer is stopped and disposed before the video
     * source it feeds.
     */
    public void release() {
        handler.getLooper().quit();
        if (mediaStream != null) {
            mediaStream.dispose();
            mediaStream = null;
            Logging.a(TAG, "MediaStream closed");
        }

        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
            Logging.a(TAG, "AudioSource closed");
        }

        if (videoCapturer != null) {
            stopVideoCapture();
            videoCapturer.dispose();
            videoCapturer = null;
            Logging.a(TAG, "VideoCapturer closed");
        }

        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
            Logging.a(TAG, "VideoSource closed");
        }

    }

    /**
     * Clears the stopped flag, then starts the capturer with the capture format rather than the
     * encode format used by openCamera. Without a capturer or setting it does nothing.
     */
    private void startVideoCapture() {
        if (videoSource != null && capturerStopped) {
            capturerStopped = false;
        }

        if (videoCapturer != null && setting != null) {
            Logging.a(TAG, "Start video capture.");
            VideoFormat videoFormat = setting.getVideoCaptureFormat();
            videoCapturer.startCapture(
                    videoFormat.width,
                    videoFormat.height,
                    videoFormat.frameRate);
            capturerStopped = false;
        }
    }

    /**
     * The flag guard makes repeated stops harmless. An InterruptedException from stopCapture is
     * dropped, and the capturer is still marked stopped.
     */
    private void stopVideoCapture() {
        if (videoCapturer != null && !capturerStopped) {
            Logging.a(TAG, "Stop video capture.");
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException ignored) {
            }
            capturerStopped = true;
        }
    }

    /**
     * Runs only from posted tasks; a null track means the stream has not been built yet.
     */
    private void applyVideoEnabled(boolean enable) {
        if (videoTrack != null) {
            videoTrack.setEnabled(enable);
        }
    }

    private void applyAudioEnabled(boolean enable) {
        if (audioTrack != null) {
            audioTrack.setEnabled(enable);
        }
    }

    /**
     * Frames reach the external manager only in external input mode, and only after openCamera has
     * created its capturer.
     */
    public void inputVideoFrame(byte[] nv21Data, int width, int height, int rotation, long ts) {
        if (externalVideoManager != null) {
            externalVideoManager.inputVideoFrame(nv21Data, width, height, rotation, ts);
        }

    }
}
