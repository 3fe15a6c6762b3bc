/*
 * Hands out media sources by type and creates each one on first request. Audio, camera and screen
 * sources are cached and shared per type, while each external-input request gets a new source kept
 * in a separate list. Every source is built from the context, factory, EGL context and settings
 * given at construction. destroy disposes all of them at the ENGINE stage and empties both
 * collections.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.capture.AudioTrackSource;
import com.qiniu.droid.rtc.capture.CameraTrackSource;
import com.qiniu.droid.rtc.capture.ImportTrackSource;
import com.qiniu.droid.rtc.capture.RTCMediaSource;
import com.qiniu.droid.rtc.capture.ScreenTrackSource;
import com.qiniu.droid.rtc.capture.VideoTrackSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;

public class RTCMediaSourceManager {

    /**
     * Holds at most one source per type; external sources never enter this map.
     */
    private HashMap<QNSourceType, RTCMediaSource> sourceMap;
    /**
     * Grows by one on every VIDEO_EXTERNAL request and is emptied only by destroy.
     */
    private List<RTCMediaSource> externalSources;
    private Context context;
    private EglBase.Context eglContext;
    private PeerConnectionFactory factory;
    private QNRTCSetting setting;
    private final ErrorListener callback;

    RTCMediaSourceManager(Context context, EglBase.Context eglContext, PeerConnectionFactory factory,
                          QNRTCSetting setting, ErrorListener callback) {
        sourceMap = new HashMap<>();
        externalSources = new ArrayList<>();
        this.context = context;
        this.eglContext = eglContext;
        this.factory = factory;
        this.setting = setting;
        this.callback = callback;
    }

    private EglBase.Context getEglContext() {
        return eglContext;
    }

    public RTCMediaSource getSource(QNSourceType type) {
        // External sources are never shared; every request gets a new one.
        if (type == QNSourceType.VIDEO_EXTERNAL) {
            RTCMediaSource external = createSource(type);
            externalSources.add(external);
            return external;

        }
        // A repeated request returns the same instance, so two VIDEO_CAMERA requests get one
        // shared CameraTrackSource.
        if (sourceMap.containsKey(type)) {

            return sourceMap.get(type);
        }
        RTCMediaSource source = createSource(type);
        sourceMap.put(type, source);
        return source;
    }

    private RTCMediaSource createSource(QNSourceType type) {

        RTCMediaSource source = null;
        switch (type) {
            // Only the camera source receives the error listener and the camera settings; the
            // audio source gets no EGL context.
            case AUDIO:
                source = new AudioTrackSource(context, factory);
                break;
            case VIDEO_CAMERA:
                source = new CameraTrackSource(context, factory,
                        callback, getEglContext(), setting.getCameraSetting());
                break;
            case VIDEO_SCREEN:
                source = new ScreenTrackSource(context, factory, getEglContext());
                break;
            case VIDEO_EXTERNAL:
                source = new ImportTrackSource(context, factory, getEglContext());
                break;
            // An unmatched type is logged and leaves source null, which the instanceof check below
            // skips.
            default:
                Logging.c("RTCMediaSourceManager", "unknown source type!");
                break;
        }
        // Any video source, whatever its subtype, takes the useCameraSettings flag from the
        // setting.
        if (source instanceof VideoTrackSource) {
            VideoTrackSource videoTrackSource = ((VideoTrackSource)source);
            videoTrackSource.setUseCameraSettings(setting.useCameraSettings());
        }
        return source;
    }

    /**
     * After destroy both collections are empty, so a later getSource builds fresh sources.
     */
    public void destroy() {
        Logging.b("RTCMediaSourceManager", "destroy()");

        for (RTCMediaSource source : sourceMap.values()) {
            source.dispose(RTCMediaSource.DisposeStage.ENGINE);
        }
        sourceMap.clear();

        for (RTCMediaSource source : externalSources) {
            source.dispose(RTCMediaSource.DisposeStage.ENGINE);
        }
        externalSources.clear();

    }
}
