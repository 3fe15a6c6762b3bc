/*
 * Opens a camera, puts each camera-control request behind a null check on the capturer, and relays
 * capture events to listeners. openCamera has to come first. It enumerates devices, records how
 * many exist in cameraCount, takes the first device that suits the configured facing, hands itself
 * to that capturer through a(this) and caches capture.h() as delegate. Frames then arrive through
 * a(VideoFrame), which feeds the optional renderer and passes some frames on to delegate. getZooms
 * has to run before setZoom, because setZoom turns a ratio back into its list index.
 */
package com.qiniu.droid.rtc.camera;

import android.content.Context;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.renderer.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.bv;
import org.webrtc.g;
import org.webrtc.l;
import org.webrtc.p;
import org.webrtc.q;

public class CameraManager implements bv.a_2 {
    private static final String LOG_TAG = "CameraManager";

    private Context context;
    private com.qiniu.droid.rtc.QNRTCSetting setting;
    private q capture;

    private CameraEventListener cameraListener;

    private int cameraCount;
    private List<Float> zoomValues;
    private bv.a_2 delegate;

    private boolean mirrored = false;
    private VideoRenderer frameRenderer;

    public CameraManager(Context context, bv capture, QNRTCSetting setting) {
        this.context = context;
        // Throws ClassCastException if the argument is not a q. openCamera later overwrites this
        // field.
        this.capture = (q) capture;
        this.setting = setting;
    }

    public void setFrameRenderer(VideoRenderer frameRenderer) {
        this.frameRenderer = frameRenderer;
    }

    public void setCameraEventListener(CameraEventListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public q openCamera() {
        // isCameraSupported is only logged here; which enumerator and device get used does not
        // depend on it.
        Logging.a(LOG_TAG, "Creating capture using camera2: " + isCameraSupported());
        g camera1Enumerator = new g(true);
        camera1Enumerator.a(true);
        capture = findCamera(camera1Enumerator);
        // A failed search leaves capture null. From then on every control method logs and returns
        // its fallback: false, 0, null or nothing.
        if (capture == null) {
            Logging.c(LOG_TAG, "Failed to open camera");
            return null;
        }
        capture.a(this);
        // Cached so frames can be forwarded without looking it up each time; a(VideoFrame) fetches
        // it again if it is still null.
        delegate = capture.h();
        return capture;
    }

    public void switchCamera(com.qiniu.droid.rtc.StateListener listener) {
        doSwitchCamera(listener);
    }

    public boolean turnLightOn() {
        if (capture == null) {
            Logging.c(LOG_TAG, "turnLightOn Error: video capture is null");
            return false;
        }
        return capture.b(true);
    }

    public boolean turnLightOff() {
        if (capture == null) {
            Logging.c(LOG_TAG, "turnLightOff Error: video capture is null");
            return false;
        }
        return capture.b(false);
    }

    public void manualFocus(float x, float y, int width, int height) {
        if (capture == null) {
            Logging.c(LOG_TAG, "manualFocus Error: video capture is null");
            return;
        }
        capture.a(x, y, width, height);
    }

    public void setExposureCompensation(int value) {
        if (capture == null) {
            Logging.d(LOG_TAG, "setExposureCompensation error: video capture is null");
            return;
        }
        capture.b(value);
    }

    public int getMaxExposureCompensation() {
        if (capture == null) {
            Logging.d(LOG_TAG, "getMaxExposureCompensation error: video capture is null");
            // 0 is returned both when no capturer exists and possibly as a real bound, so callers
            // cannot tell the two apart from the value alone.
            return 0;
        }
        return capture.g();
    }

    public int getMinExposureCompensation() {
        if (capture == null) {
            Logging.d(LOG_TAG, "getMinExposureCompensation error: video capture is null");
            return 0;
        }
        return capture.f();
    }

    public void setZoom(float zoom) {
        if (capture == null) {
            Logging.d(LOG_TAG, "setZoom error: video capture is null");
            return;
        }
        if (zoomValues != null) {
            // Boxed Float equality is used, so only the exact values from the last getZooms call
            // match. For example, 1.5f matches the entry built from 150, but 1.5001f falls through
            // to the invalid-value log.
            int index = zoomValues.indexOf(zoom);
            if (index >= 0) {
                capture.a(index);
            } else {
                Logging.d(LOG_TAG, "setZoom failed, invalid value.");
            }
        } else {
            // zoomValues is also null when the last getZooms got null from the capturer, so this
            // message can appear even after getZooms was called.
            Logging.d(LOG_TAG, "setZoom failed, must call getZooms first.");
        }
    }

    public List<Float> getZooms() {
        if (capture == null) {
            Logging.d(LOG_TAG, "getZooms error: video capture is null");
            return null;
        }

        List<Integer> values = capture.e();

        if (values != null) {
            zoomValues = new ArrayList<>(values.size());
            Float f;
            for (Integer v : values) {
                // Each integer is divided by 100 to give a ratio, for example 150 becomes 1.5f and
                // 100 becomes 1.0f. Each call rebuilds the list, and setZoom depends on that
                // order.
                f = Float.valueOf(v.intValue() / 100.0F);
                zoomValues.add(f);
            }
        } else {
            zoomValues = null;
        }

        Logging.a(LOG_TAG, "get zoom values: " + zoomValues);

        return zoomValues;
    }

    public void setMirror(boolean enabled) {
        // Stored even when no capturer exists, so b(boolean) can apply it again once the capturer
        // reports in.
        mirrored = enabled;
        if (capture != null) {
            capture.a(enabled);
        }
    }

    private boolean isCameraSupported() {
        return l.a(context);
    }

    private void doSwitchCamera(final com.qiniu.droid.rtc.StateListener listener) {
        if (capture == null) {
            Logging.c(LOG_TAG, "Failed to switch camera. video capture is null");
            return;
        }
        // cameraCount comes from the last findCamera; with one device, or before openCamera,
        // switching is refused with only a log, and the listener is not called.
        if (cameraCount < 2) {
            Logging.c(LOG_TAG, "Failed to switch camera. The number of camera is less than 2");
            return;
        }
        Logging.a(LOG_TAG, "Switch camera");
        capture.a(new q.c_2() {
            @Override
            public void a(boolean ready) {
                // A null listener is allowed; the outcome is then dropped.
                if (listener != null) {
                    listener.onStateChanged(ready);
                }
            }

            @Override
            public void a(String error) {
                if (listener != null) {
                    listener.onMessage(error);
                }
            }
        });
    }

    private boolean shouldUseCamera(p enumerator, String name) {
        // With a single device it is accepted whatever the setting. Otherwise a FRONT setting
        // accepts names for which enumerator.a(name) is true, and any other setting accepts the
        // rest.
        if (cameraCount == 1) return true;
        if (setting.e() == QNRTCSetting.CAMERA_FACING_ID.FRONT) {
            return enumerator.a(name);
        }
        return !enumerator.a(name);
    }

    private q findCamera(p enumerator) {
        String[] deviceNames = enumerator.a();
        // Recorded as a side effect of the search; doSwitchCamera and shouldUseCamera both read
        // it.
        cameraCount = deviceNames.length;
        if (cameraCount == 0) {
            Logging.c(LOG_TAG, "Error: no camera!");
            return null;
        }

        // Pick the first camera matching the configured facing
        Logging.b(LOG_TAG, "Looking for cameras.");
        // Devices are tried in enumeration order. For example, with two devices and FRONT set, the
        // first name for which enumerator.a is true is tried. If it yields null, the loop moves on
        // to the next matching name, and null is returned only when none yields a capturer.
        for (String deviceName : deviceNames) {
            if (shouldUseCamera(enumerator, deviceName)) {
                Logging.a(LOG_TAG, "Creating camera capturer.");
                q videoCapturer = enumerator.a(deviceName, null /* eventsHandler */);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    @Override
    public void b(boolean b) {
        // Applies the stored mirror flag again on this callback, so a setMirror made before the
        // capturer existed still takes effect.
        setMirror(mirrored);
        if (cameraListener != null) {
            cameraListener.onCameraStarted();
        }
    }

    @Override
    public void h() {
        if (cameraListener != null) {
            cameraListener.onCameraStopped();
        }
    }

    @Override
    public void a(VideoFrame videoFrame) {
        // The renderer, if set, sees every frame, before the f() check.
        if (frameRenderer != null) {
            frameRenderer.onVideoFrame(videoFrame);
        }

        // Only frames for which f() returns false go on to delegate.
        if (!videoFrame.f()) {
            if (delegate == null) {
                delegate = capture.h();
            }
            delegate.a(videoFrame);
        }
    }

    /**
     * These three callbacks have empty bodies, so frames delivered as texture ids or byte arrays
     * never reach frameRenderer or delegate through this class.
     */
    @Override
    public void g() {
    }

    @Override
    public void a(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {
    }

    @Override
    public void a(byte[] data, int width, int height, int rotation, long timestamp) {
    }
}
