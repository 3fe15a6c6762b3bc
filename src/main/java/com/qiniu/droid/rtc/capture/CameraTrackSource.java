/*
 * Drives a device camera as a video track source. createCapturer hands the base class an inner
 * CameraCapturer that wraps a WebRTC camera capturer and names this class as its frame sink.
 * CameraCapturer relays each observer callback it receives to this class. Each frame goes first to
 * an optional VideoProcessor, then to the local renderer through deliverFrame, and then to the
 * observer the wrapper got in initialize. Torch, focus, exposure, zoom, mirror and switch calls
 * pass straight through, and they do nothing or return false, 0 or null until a camera has been
 * opened by starting capture.
 */
package com.qiniu.droid.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.StateListener;
import com.qiniu.droid.rtc.core.ErrorListener;
import com.qiniu.droid.rtc.core.RtcError;
import com.qiniu.droid.rtc.core.VideoProcessor;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.v;

public class CameraTrackSource extends VideoTrackSource
        implements VideoCapturer.CapturerObserver, CameraVideoCapturer.CameraEventsHandler {
    /**
     * Receives camera errors as RtcError; when null, errors are dropped.
     */
    private ErrorListener eventSink;
    private CameraCapturer cameraCapturer;
    /**
     * Remembered so it can be applied again on each capturer start, because setMirror2 has no
     * effect on the camera before the camera exists.
     */
    private boolean mirror = false;
    private QNRTCSetting.CAMERA_FACING_ID facingId;
    /**
     * Optional processor: init runs after a successful start, release runs on the capturer-thread
     * stop, and onFrame sees every captured frame.
     */
    private VideoProcessor listener;
    /**
     * Observer taken from CameraCapturer.getObserver on the first frame and cleared on stop, so
     * each capture run looks it up again.
     */
    private VideoCapturer.CapturerObserver frameSink;
    /**
     * Zoom ratios from the last getZooms call; setZoom looks values up here, so it fails until
     * getZooms has run.
     */
    private List<Float> zoomValues;

    public CameraTrackSource(Context context, PeerConnectionFactory factory,
                             ErrorListener eventsListener, v.a_2 sourceObserver,
                             QNRTCSetting.CAMERA_FACING_ID facingId) {
        super("VideoTrackCamera", context, factory, sourceObserver);
        this.eventSink = eventsListener;
        this.facingId = facingId;
    }

    public void setFrameListener(VideoProcessor listener) {
        this.listener = listener;
    }

    @Override
    public QNSourceType getSourceType() {
        return QNSourceType.VIDEO_CAMERA;
    }

    @Override
    VideoCapturer createCapturer() {
        // Later calls return the same wrapper; the wrapper opens the actual camera only in its
        // startCapture.
        if (cameraCapturer != null) {
            return cameraCapturer;
        }

        cameraCapturer = new CameraCapturer(context, facingId, this);
        // Routes the wrapper's observer callbacks back into this class, which is how
        // onFrameCaptured below receives frames.
        cameraCapturer.setFrameSink(this);
        return cameraCapturer;
    }

    @Override
    public void dispose(DisposeStage stage) {
        // Only the ENGINE stage tears the camera down; any other stage leaves capture running and
        // the camera open.
        if (stage != DisposeStage.ENGINE) {
            Logging.b(tag, "skip dispose from " + stage.name());
            return;
        }
        // Base dispose stops capture, and the wrapper's stopCapture also disposes its camera, then
        // the base releases the video source.
        super.dispose(stage);
        if (cameraCapturer != null) {
            cameraCapturer.dispose();
        }
    }

    /**
     * Returns false when there is no wrapper yet or when the wrapper has no open camera.
     */
    public boolean turnLightOn() {
        if (cameraCapturer == null) {
            Logging.c(tag, "turnLightOn Error: video capture is null");
            return false;
        }
        return cameraCapturer.setTorch(true);
    }

    public boolean turnLightOff() {
        if (cameraCapturer == null) {
            Logging.c(tag, "turnLightOff Error: video capture is null");
            return false;
        }
        return cameraCapturer.setTorch(false);
    }

    /**
     * Coordinates and view size go to the camera unchanged; the call does nothing before capture
     * has opened a camera.
     */
    public void manualFocus(float x, float y, int width, int height) {
        if (cameraCapturer == null) {
            Logging.c(tag, "manualFocus Error: video capture is null");
            return;
        }
        cameraCapturer.manualFocus(x, y, width, height);
    }

    public void setExposureCompensation(int value) {
        if (cameraCapturer == null) {
            Logging.d(tag, "setExposureCompensation error: video capture is null");
            return;
        }
        cameraCapturer.setExposureCompensation(value);
    }

    /**
     * Also returns 0 when the wrapper exists but no camera is open, so 0 alone does not show
     * whether a camera is ready.
     */
    public int getMaxExposureCompensation() {
        if (cameraCapturer == null) {
            Logging.d(tag, "getMaxExposureCompensation error: video capture is null");
            return 0;
        }
        return cameraCapturer.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        if (cameraCapturer == null) {
            Logging.d(tag, "getMinExposureCompensation error: video capture is null");
            return 0;
        }
        return cameraCapturer.getMinExposureCompensation();
    }

    /**
     * Matches value by exact Float equality against the list from getZooms and sends its position
     * in that list, not the ratio itself, to the camera. With zoomValues [1.0, 1.5, 2.0],
     * setZoom(1.5f) sends 1, and setZoom(1.4f) is rejected and only logged.
     */
    public void setZoom(float value) {
        if (cameraCapturer == null) {
            Logging.d(tag, "setZoom error: video capture is null");
            return;
        }
        if (zoomValues != null) {
            int index = zoomValues.indexOf(value);
            if (index >= 0) {
                cameraCapturer.setZoom(index);
            } else {
                Logging.d(tag, "setZoom failed, invalid value.");
            }
        } else {
            Logging.d(tag, "setZoom failed, must call getZooms first.");
        }
    }

    /**
     * Turns the camera's integer zoom list into ratios by dividing by 100, so 150 becomes 1.5, and
     * caches the result for setZoom. A null list from the camera clears the cache, and setZoom
     * then fails.
     */
    public List<Float> getZooms() {
        if (cameraCapturer == null) {
            Logging.d(tag, "getZooms error: video capture is null");
            return null;
        }
        List<Integer> intValues = cameraCapturer.getZooms();
        if (intValues != null) {
            zoomValues = new ArrayList<>(intValues.size());
            for (Integer item : intValues) {
                zoomValues.add(((float) item) / 100);
            }
        } else {
            zoomValues = null;
        }
        Logging.a(tag, "get zoom values: " + zoomValues);
        return zoomValues;
    }

    /**
     * Stores the flag even with no camera, so onCapturerStarted can apply it later.
     */
    public void setMirror2(boolean mirror) {
        this.mirror = mirror;
        if (cameraCapturer != null) {
            cameraCapturer.setMirror(mirror);
        }
    }

    /**
     * Reports the outcome through stateListener: onStateChanged gets whether the new camera faces
     * front, and onMessage gets the error text. If no wrapper exists, the listener is never
     * called.
     */
    public void switchCamera(final StateListener stateListener) {
        if (cameraCapturer == null) {
            Logging.c(tag, "Failed to switch camera. video capture is null");
            return;
        }

        Logging.a(tag, "Switch camera");
        cameraCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (null != stateListener) {
                    stateListener.onStateChanged(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                if (null != stateListener) {
                    stateListener.onMessage(errorDescription);
                }
            }
        });
    }

    @Override
    public void onCapturerStarted(boolean success) {
        Logging.b(tag, "onCapturerStarted()");
        if (success && listener != null) {
            listener.init();
        }
        setMirror2(this.mirror);
    }

    @Override
    public void onCapturerStoppedInCapturerThread() {
        Logging.b(tag, "onCapturerStoppedInCapturerThread()");
        if (listener != null) {
            listener.release();
        }
        frameSink = null;
    }

    @Override
    public void onCapturerStopped() {
        Logging.b(tag, "onCapturerStopped()");
    }

    /**
     * Frames that arrive through this callback or the texture callback below are dropped; only
     * onFrameCaptured is handled.
     */
    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp) {

    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                                       int rotation, long timestamp) {

    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // The processor sees every frame; the check below decides whether the frame is also
        // rendered locally and passed on.
        if (listener != null) {
            listener.onFrame(videoFrame);
        }
        if (!videoFrame.f()) {
            super.deliverFrame(videoFrame);
            if (frameSink == null) {
                // Looked up lazily because the wrapper's observer is set only once initialize has
                // been called on it.
                frameSink = cameraCapturer.getObserver();
            }
            if (frameSink != null) {
                // Passes the frame to the observer that was given to the wrapper's initialize.
                frameSink.onFrameCaptured(videoFrame);
            }
        }
    }

    @Override
    public void l() {

    }

    @Override
    public void m() {

    }

    @Override
    public void n() {

    }

    @Override
    public void onCameraError(String error) {
        if (eventSink != null) {
            // 20503: local camera error code
            eventSink.onError(new RtcError(20503, error));
        }
    }

    @Override
    public void c(String s) {

    }

    @Override
    public void d(String s) {

    }

    /**
     * Adapter between the video source and the real camera. It stores the initialize arguments,
     * opens a camera only when capture starts, and relays every observer callback to frameSink.
     * Its control methods do nothing or return false, 0 or null while camera is null.
     */
    private static class CameraCapturer implements VideoCapturer, VideoCapturer.CapturerObserver {
        private CameraVideoCapturer camera;
        private CameraVideoCapturer.CameraEventsHandler cameraEvents;
        private Context context;
        /**
         * Number of devices in the last enumeration: 1 turns off facing matching, and fewer than 2
         * blocks switching; it stays 0 until the first start.
         */
        private int cameraCount;
        private QNRTCSetting.CAMERA_FACING_ID facingId;
        private SurfaceTextureHelper textureHelper;
        /**
         * Observer from initialize; it is handed to the camera and exposed through getObserver.
         */
        private VideoCapturer.CapturerObserver observer;
        private VideoCapturer.CapturerObserver frameSink;

        public CameraCapturer(Context context,
                              QNRTCSetting.CAMERA_FACING_ID facingId,
                              CameraVideoCapturer.CameraEventsHandler eventsListener) {
            this.context = context;
            this.facingId = facingId;
            this.cameraEvents = eventsListener;
        }

        /**
         * Runs on every startCapture, so each start enumerates the devices again and replaces the
         * camera reference.
         */
        private void createCamera() {
            Logging.a("VideoTrackCamera", "Creating capture using camera2: " + isCamera2Supported());
            Camera1Enumerator capture = new Camera1Enumerator(true);
            capture.a(true);
            camera = createCameraCapturer(capture);
        }

        VideoCapturer.CapturerObserver getObserver() {
            return observer;
        }

        private boolean isCamera2Supported() {
            return Camera2Enumerator.isSupported(context);
        }

        /**
         * Returns the first device that matches the facing and yields a capturer, or null when
         * there are no devices or none works.
         */
        private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
            String[] deviceNames = enumerator.getDeviceNames();
            cameraCount = deviceNames.length;
            if (cameraCount == 0) {
                Logging.c("VideoTrackCamera", "Error: no camera!");
                return null;
            }

            Logging.b("VideoTrackCamera", "Looking for cameras.");
            for (String deviceName : deviceNames) {
                if (isFacingMatch(enumerator, deviceName)) {
                    Logging.a("VideoTrackCamera", "Creating camera capturer.");
                    CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, cameraEvents);
                    if (null != capturer) {
                        return capturer;
                    }
                }
            }

            return null;
        }

        private boolean isFacingMatch(CameraEnumerator enumerator, String deviceName) {
            // With a single camera, use it whatever its facing, so devices with one camera can
            // still capture.
            if (cameraCount == 1) {
                return true;
            }
            // FRONT asks for a front-facing device; any other facing value accepts any device that
            // does not face front.
            return facingId == QNRTCSetting.CAMERA_FACING_ID.FRONT ? enumerator.isFrontFacing(deviceName)
                    : !enumerator.isFrontFacing(deviceName);
        }

        @Override
        public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                               VideoCapturer.CapturerObserver capturerObserver) {
            Logging.b("VideoTrackCamera", "initialize() inner");
            textureHelper = surfaceTextureHelper;
            observer = capturerObserver;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            Logging.b("VideoTrackCamera", "startCapture() inner");
            createCamera();
            if (null != camera) {
                camera.a(this);
                camera.initialize(textureHelper, context.getApplicationContext(), observer);
                camera.startCapture(width, height, framerate);
            }
        }

        @Override
        public void stopCapture() throws InterruptedException {
            if (null != camera) {
                camera.stopCapture();
            }
            dispose();
        }

        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
            if (null != camera) {
                camera.changeCaptureFormat(width, height, framerate);
            }
        }

        @Override
        public void dispose() {
            if (null != camera) {
                camera.dispose();
            }
        }

        @Override
        public boolean isScreencast() {
            return null != camera && camera.isScreencast();
        }

        boolean setTorch(boolean on) {
            return null != camera && camera.b(on);
        }

        void manualFocus(float x, float y, int width, int height) {
            if (null != camera) {
                camera.a(x, y, width, height);
            }
        }

        void setExposureCompensation(int value) {
            if (null != camera) {
                camera.b(value);
            }
        }

        public int getMaxExposureCompensation() {
            if (null != camera) {
                return camera.g();
            }
            return 0;
        }

        public int getMinExposureCompensation() {
            if (null != camera) {
                return camera.f();
            }
            return 0;
        }

        public void setZoom(int value) {
            if (null != camera) {
                camera.a(value);
            }
        }

        public List<Integer> getZooms() {
            return null != camera ? camera.e() : null;
        }

        public void setMirror(boolean mirror) {
            if (null != camera) {
                camera.a(mirror);
            }
        }

        /**
         * Reports an error through the handler when fewer than 2 cameras were enumerated,
         * including before any start because cameraCount is still 0; when the count is fine but no
         * camera is open, the handler is never called.
         */
        public void switchCamera(CameraVideoCapturer.CameraSwitchHandler switchEventsListener) {
            if (cameraCount < 2) {
                Logging.c("VideoTrackCamera", "Failed to switch camera. The number of camera is less than 2");
                switchEventsListener.onCameraSwitchError("Failed to switch camera. The number of camera is less than 2");
                return;
            }
            if (null != camera) {
                camera.switchCamera(switchEventsListener);
            }
        }

        void setFrameSink(VideoCapturer.CapturerObserver sink) {
            this.frameSink = sink;
        }

        /**
         * This callback and the ones below are relayed unchanged to frameSink when one is set.
         */
        @Override
        public void onCapturerStarted(boolean success) {
            if (null != frameSink) {
                frameSink.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStoppedInCapturerThread() {
            if (null != frameSink) {
                frameSink.onCapturerStoppedInCapturerThread();
            }
        }

        @Override
        public void onCapturerStopped() {
            if (null != frameSink) {
                frameSink.onCapturerStopped();
            }
        }

        @Override
        public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp) {
            if (null != frameSink) {
                frameSink.onByteBufferFrameCaptured(data, width, height, rotation, timestamp);
            }
        }

        @Override
        public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                                           int rotation, long timestamp) {
            if (null != frameSink) {
                frameSink.onTextureFrameCaptured(width, height, oesTextureId, transformMatrix, rotation, timestamp);
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            if (null != frameSink) {
                frameSink.onFrameCaptured(videoFrame);
            }
        }
    }
}
