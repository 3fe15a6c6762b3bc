/*
 * Deprecated facade that builds one RTCManagerCore in its constructor and forwards each public
 * call to it, directly or through another of its own methods. start has to run before room calls.
 * Its overloads all end in the three-argument form, which calls initialize with the application
 * context, a setting and an optional local view. Only the path through start(Context,
 * QNLocalSurfaceView) checks RTCEnv first. Apart from setVideoConfig filling in defaults, the
 * methods add nothing to the core call beyond passing their arguments on.
 */
package com.qiniu.droid.rtc;

import android.content.Context;

import com.qiniu.droid.rtc.core.RTCManagerCore;
import com.qiniu.droid.rtc.camera.AudioConfig;
import com.qiniu.droid.rtc.model.QNStretchMode;
import com.qiniu.droid.rtc.model.VideoConfig;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;

@Deprecated
public class RtcManager {
    private static final String LOG_TAG = "QNRTCManager";
    /**
     * Assigned once in the constructor and never replaced, so every call on one RtcManager reaches
     * the same core instance.
     */
    private RTCManagerCore impl;

    public RtcManager() {
        impl = new RTCManagerCore();
    }

    public void start(Context context) {
        // The cast picks the QNLocalSurfaceView overload; a bare null would match both
        // two-argument start overloads and would not compile.
        start(context, (QNLocalSurfaceView) null);
    }

    public void start(Context context, QNLocalSurfaceView surfaceView) {
        // If RTCEnv reports it is not initialized, this logs and returns without ever calling
        // impl.initialize. The three-argument path below skips this check entirely.
        if (!RTCEnv.isInitialized()) {
            Logging.c(LOG_TAG, "Error: please invoke QNRTCEnv.init() first!");
            return;
        }
        // A fresh default QNRTCSetting is used here; to pass another one, call an overload that
        // takes a setting.
        QNRTCSetting setting = new QNRTCSetting();
        start(context.getApplicationContext(), setting, surfaceView);
    }

    public void start(Context context, QNRTCSetting setting) {
        // No local view is given at start; setLocalView forwards one to the core separately.
        start(context, setting, null);
    }

    public void start(Context context, QNRTCSetting setting, final QNLocalSurfaceView surfaceView) {
        // Every start overload ends here, and the core always receives getApplicationContext()
        // rather than the context passed in. A null context throws NullPointerException at this
        // call.
        impl.initialize(context.getApplicationContext(), setting, surfaceView);
    }

    public void setLocalView(QNLocalSurfaceView surfaceView) {
        impl.setLocalView(surfaceView);
    }

    public void setRemoteView(QNRemoteSurfaceView surfaceView) {
        impl.addRemoteView(surfaceView);
    }

    public void setFrameCallback(String trackId, FrameCallback callback) {
        impl.setUserCallback(trackId, callback);
    }

    public void setRoomListener(final RoomListener listener) {
        impl.setListener(listener);
    }

    public QNRoomState getRoomState() {
        return impl.getRoomState();
    }

    public void joinRoom(String roomToken) {
        impl.joinRoom(roomToken);
    }

    public ArrayList<String> getUserIds() {
        return impl.getUserIds();
    }

    public boolean isPublishing() {
        return impl.isRoomReady();
    }

    public ArrayList<String> getRemoteTrackIds() {
        return impl.getStreamIds();
    }

    /**
     * config must be non-null, or isDefault throws NullPointerException. Both default and
     * caller-filled configs are passed to publishTrack.
     */
    public void setVideoConfig(VideoConfig config) {
        // Fill in the default video parameters when requested
        if (config.isDefault()) {
            // A default config is filled in place before publishing, so the caller's object itself
            // ends up as 480x848 at 25 fps, 1,000,000 bps, ASPECT_FILL. A non-default config keeps
            // its own values.
            config.setWidth(480);
            config.setHeight(848);
            config.setFps(25);
            config.setBitrate(1000000);
            config.setStretchMode(QNStretchMode.ASPECT_FILL);
        }
        impl.publishTrack(config);
    }

    public void setAudioConfig(AudioConfig config) {
        impl.publishStream(config);
    }

    public void unsubscribe(String config) {
        impl.unpublishStream(config);
    }

    public void setEncodeParams(String resolution, int min, int max, int rate, int fps, int mode) {
        impl.publishVideo(resolution, min, max, rate, fps, mode);
    }

    public void setEncodeParamsExt(String resolution, int min, int max, int rate, int fps, int mode, boolean inst, boolean flag) {
        impl.publishVideoStream(resolution, min, max, rate, fps, mode, inst, flag);
    }

    public void leave() {
        // Goes through unsubscribe with a null argument, so leaving reaches the same core call
        // that unsubscribe makes, with null.
        unsubscribe(null);
    }

    public void pauseVideo() {
        impl.updateVideoSize();
    }

    public void resumeVideo() {
        impl.leaveRoom();
    }

    public void muteTrack(String trackId) {
        impl.subscribe(trackId);
    }

    public void unmuteTrack(String trackId) {
        impl.unsubscribe(trackId);
    }

    public void switchCamera() {
        impl.resetRoom();
    }

    public void setCameraSwitchListener(StateListener listener) {
        impl.setCameraConfig(listener);
    }

    public boolean isTorchOn() {
        return impl.isCameraOpened();
    }

    public boolean isFocusSupported() {
        return impl.isMicrophoneOpened();
    }

    public void setMirror(boolean flag) {
        impl.setCameraEnabled(flag);
    }

    public void setManualFocus(float f, float f2, int r1, int r2) {
        impl.focusAt(f, f2, r1, r2);
    }

    public void setExposureCompensation(int exce) {
        impl.setExposureCompensation(exce);
    }

    public int getMaxExposureCompensation() {
        return impl.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        return impl.getMinExposureCompensation();
    }

    public void setZoom(float zoom) {
        impl.setZoom(zoom);
    }

    public List<Float> getZooms() {
        return impl.getZoomRatios();
    }

    public void setAudioEnabled(boolean enabled) {
        impl.setAudioEnabled(enabled);
    }

    public void setVideoEnabled(boolean enabled) {
        impl.setSpeakerphoneOn(enabled);
    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        impl.setAudioEnabled(enabled);
    }

    public void setMirrorEnabled(boolean mirror) {
        impl.setVideoEnabled(mirror);
    }

    public void setNoiseSuppression(boolean suppression) {
        impl.setPreviewEnabled(suppression);
    }

    public void setMuteCallback(BeautySetting beautySetting) {
        impl.setBeauty2(beautySetting);
    }

    public void setAutoGainControl(boolean control) {
        impl.setAudioRecordMuted(control);
    }

    public void setEchoCancellation(boolean cancel) {
        impl.setAudioPlayoutMuted(cancel);
    }

    public void setEventListener(AudioCaptureCallback callback) {
        impl.setAudioRecordCallback(callback);
    }

    /**
     * The flag and type are forwarded unchanged; this method does not check type.
     */
    public void setTrackEnabled(String track, boolean enabled, int type) {
        impl.setRemoteTrackMuted(track, enabled, type);
    }

    public void reset() {
        impl.destroy();
    }

    public void publishTrack(String track) {
        impl.kickOutUser(track);
    }

    public void removeRemoteView(QNRemoteSurfaceView remote) {
        impl.switchWindow(remote);
    }

    /**
     * Frame bytes, size, rotation and timestamp go to the core unchanged; nothing is validated
     * here.
     */
    public void pushVideoData(byte[] data, int width, int height, int rotation, long timestamp) {
        impl.pushVideoData(data, width, height, rotation, timestamp);
    }

    public void pushAudioData(byte[] data) {
        impl.pushAudioData(data);
    }
}
