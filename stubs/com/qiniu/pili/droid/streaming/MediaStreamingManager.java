package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's MediaStreamingManager (live-push SDK, not served by
 * any registry). No camera is opened and no media is sent; the manager only walks the streaming
 * states and reports each change to the state listener, on the calling thread: resume() after
 * prepare() gives PREPARING then READY, startStreaming() once ready gives CONNECTING then
 * STREAMING, and stopStreaming() or pause() while streaming gives SHUTDOWN. destroy() releases the
 * manager: it stops and needs prepare() again.
 */
public class MediaStreamingManager {

    private final Context context;
    private final GLSurfaceView previewView;
    private final AVCodecType codecType;

    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback streamStatusCallback;
    private AudioSourceCallback audioSourceCallback;

    private boolean prepared;
    private boolean ready;
    private boolean streaming;
    private boolean frontCamera = true;

    public MediaStreamingManager(Context context, GLSurfaceView previewView, AVCodecType codecType) {
        this.context = context;
        this.previewView = previewView;
        this.codecType = codecType;
    }

    public synchronized boolean prepare(CameraStreamingSetting cameraSetting, StreamingProfile profile) {
        this.cameraSetting = cameraSetting;
        this.profile = profile;
        prepared = true;
        return true;
    }

    public synchronized boolean resume() {
        if (!prepared) {
            return false;
        }
        if (!ready) {
            notifyState(StreamingState.PREPARING);
            ready = true;
            notifyState(StreamingState.READY);
        }
        return true;
    }

    public synchronized void pause() {
        stopStreaming();
        ready = false;
    }

    public synchronized boolean startStreaming() {
        if (!ready || profile == null || profile.getPublishUrl() == null) {
            return false;
        }
        if (!streaming) {
            notifyState(StreamingState.CONNECTING);
            streaming = true;
            notifyState(StreamingState.STREAMING);
        }
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        notifyState(StreamingState.SHUTDOWN);
        return true;
    }

    public synchronized void destroy() {
        pause();
        prepared = false;
    }

    public synchronized boolean switchCamera() {
        if (!ready) {
            return false;
        }
        frontCamera = !frontCamera;
        return true;
    }

    public synchronized void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public synchronized void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (cameraSetting != null) {
            cameraSetting.setFaceBeautySetting(setting);
        }
    }

    /**
     * The encoder takes its orientation from the profile; there is no encoder here to turn.
     */
    public void notifyActivityOrientationChanged() {
    }

    public synchronized void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public synchronized void setStreamingSessionListener(StreamingSessionListener listener) {
        this.sessionListener = listener;
    }

    public synchronized void setStreamStatusCallback(StreamStatusCallback callback) {
        this.streamStatusCallback = callback;
    }

    public synchronized void setAudioSourceCallback(AudioSourceCallback callback) {
        this.audioSourceCallback = callback;
    }

    private void notifyState(StreamingState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state, null);
        }
    }
}
