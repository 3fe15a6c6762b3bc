package com.qiniu.droid.rtc;

import android.content.Context;

import com.qiniu.droid.rtc.core.RoomCore;
import com.qiniu.droid.rtc.model.MergeOptions;
import com.qiniu.droid.rtc.model.MergeTrackOption;

import java.util.List;

/**
 * Public entry point of the SDK. Every create overload ends in the three-argument form, which
 * always returns a RoomCore.
 */
public abstract class RTCClient {

    /**
     * 创建 {@link RTCClient} 实例
     *
     * @param context Android 的上下文
     */
    public static RTCClient create(Context context) {
        // Passes null for both setting and listener, so RoomCore has to accept either being
        // absent.
        return create(context, null, null);
    }

    /**
     * 创建 {@link RTCClient} 实例
     *
     * @param context Android 的上下文
     * @param setting 配置实例
     */
    public static RTCClient create(Context context, QNRTCSetting setting) {
        return create(context, setting, null);
    }

    /**
     * 创建 {@link RTCClient} 实例
     *
     * @param context  Android 的上下文
     * @param listener 实现 {@link RoomEventListener} 的回调接口实例
     */
    public static RTCClient create(Context context, RoomEventListener listener) {
        return create(context, null, listener);
    }

    /**
     * 创建 {@link RTCClient} 实例
     *
     * @param context  Android 上下文
     * @param setting  配置实例
     * @param listener 实现 {@link RoomEventListener} 的回调接口实例
     */
    public static RTCClient create(Context context, QNRTCSetting setting, RoomEventListener listener) {
        // The listener given here can be replaced later through setRoomListener.
        return new RoomCore(context, setting, listener);
    }

    public abstract void setMergeOptions(MergeOptions options);

    /**
     * 设置房间事件回调
     *
     * @param listener 房间事件回调
     */
    public abstract void setRoomListener(RoomEventListener listener);

    /**
     * 获取房间当前状态
     *
     * @return 当前房间状态 {@link QNRoomState}
     */
    public abstract QNRoomState getRoomState();

    /**
     * 加入房间
     *
     * @param token 房间 token
     */
    public void joinRoom(String token) {
        // Forwards with null user data, so overriding joinRoomWithUserData covers both join paths.
        joinRoomWithUserData(token, null);
    }

    /**
     * 加入房间
     *
     * @param token    房间 token
     * @param userData 用户自定义信息
     */
    public abstract void joinRoomWithUserData(String token, String userData);

    /**
     * Paired with joinRoomWithUserData. isJoined reports the current membership.
     */
    public abstract void leaveRoom();

    public abstract boolean isCameraEnabled();

    /**
     * 发布本地音视频轨道
     */
    public abstract void publishTracks(List<TrackInfo> list);

    /**
     * 发布本地音视频轨道
     */
    public abstract void publishTracksWithOptions(List<MergeTrackOption> list, String mergeJobId);

    /**
     * 取消发布本地音视频轨道
     */
    public abstract void unpublishTracks(List<TrackInfo> list);


    /**
     * 取消发布本地音视频轨道
     */
    public abstract void unpublishTracksWithOptions(List<MergeTrackOption> list, String mergeJobId);

    /**
     * 静音音视频轨道
     */
    public abstract void muteTracks(List<TrackInfo> list);


    /**
     * 取消静音音视频轨道
     */
    public abstract void unmuteTracks(List<TrackInfo> list);

    /**
     * 发布指定的音视频轨道
     */
    public abstract void publishTrack(String trackId);

    /**
     * 取消发布音视频轨道
     */
    public abstract void unpublishTrack(String trackId);

    /**
     * 取消发布
     */
    public abstract void unpublish();


    /**
     * 取消订阅远端指定 trackId 的 Track
     */
    public abstract void unsubscribeTrack(String trackId);


    /**
     * 取消订阅音视频轨道
     */
    public abstract void unsubscribeTracks(List<TrackInfo> list);

    /**
     * Takes a single TrackInfo, while subscribeTracks takes trackId strings together with options
     * and a merge job id.
     */
    public abstract void subscribeTrack(TrackInfo info);

    /**
     * 渲染视频视图
     *
     * @param info    视图信息
     * @param surface Android 视频视图
     */
    public abstract void renderTrack(TrackInfo info, QNSurfaceView surface);

    /**
     * 订阅多个 trackId
     */
    public abstract void subscribeTracks(List<String> list, String options, String mergeJobId);

    /**
     * 启动本地采集
     */
    public abstract void startCapture();

    /**
     * 关闭本地视频采集
     */
    public abstract void stopCapture();

    /**
     * startPreview and stopPreview are a pair. The view comes from setPreviewView.
     */
    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void switchCamera();

    public abstract void setPreviewView(QNSurfaceView view);

    /**
     * Microphone, screen capture and camera each have their own on/off switch. isCameraEnabled
     * reads back only the camera one.
     */
    public abstract void setMicrophoneEnabled(boolean enable);

    public abstract void setScreenCaptureEnabled(boolean enable);

    public abstract void setCameraEnabled(boolean enable);

    /**
     * 设置音频轨道静音
     * <p>为 true 静音，false 非静音</p>
     */
    public abstract void setAudioMuted(boolean mute);

    /**
     * 获取当前推流的 fps
     *
     * @return 推流的 fps
     */
    public abstract int getFps();

    /**
     * 获取当前推流的 bitrate
     *
     * @return 推流的 bitrate
     */
    public abstract int getBitrate();

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * startStatistics and stopStatistics are a pair.
     */
    public abstract void startStatistics();

    public abstract void stopStatistics();

    public abstract boolean isPublished();

    public abstract void setVideoProfile(int cameraFacing);

    public abstract void setMode(int mode);


    /**
     * 设置全局美颜设置
     *
     * @param beautySetting 美颜设置
     */
    public abstract void setBeautySetting(BeautySetting beautySetting);

    public abstract void setStateListener(StateListener listener);

    /**
     * 设置视频帧回调
     *
     * @param l 视频帧回调
     */
    public abstract void setVideoFrameListener(VideoFrameListener l);

    /**
     * 获取音频音量
     *
     * @return 音频音量
     */
    public abstract List<Float> getVolumeLevels();

    /**
     * Volume and event listeners are registered per track, so each TrackInfo needs its own
     * registration.
     */
    public abstract void setTrackVolumeListener(TrackInfo track, TrackVolumeListener listener);

    public abstract void setTrackEventListener(TrackInfo track, TrackEventListener listener);

    public abstract void setAudioRecordCallback(AudioCaptureCallback audioRecordCallback);

    public abstract void setAudioEnabled(boolean enabled);

    public abstract void setCaptureMirror(boolean enabled);

    /**
     * 设置音量
     */
    public abstract void setVolume(float volume);

    public abstract void setSurfaceRegion(float left, float top, int width, int height);

    public abstract void setDenoiseEnabled(boolean active);

    /**
     * Sends a RawFrame together with a string. The RawFrame fields are not checked against each
     * other.
     */
    public abstract void sendRawFrame(String msg, RawFrame frame);

    /**
     * 回声消除
     */
    public abstract void setAecEnabled(boolean active);

    /**
     * Deprecated overload without the IntTriple argument.
     */
    @Deprecated
    public abstract void sendFrameData(byte[] data);

    /**
     * IntTriple's fields are named only first, second and third. Whatever they mean is decided by
     * the implementation.
     */
    public abstract void sendFrameData(byte[] data, IntTriple param);

    public abstract void setEarpieceEnabled(boolean active);

    ///////////////////////////////////////////////////////////////
    ////////////////////////Audio Device //////////////////////////
    ///////////////////////////////////////////////////////////////
    public abstract List<AudioDeviceInfo> getAudioDevices();

    /**
     * 停止录制
     */
    public abstract void stopRecording();

    public abstract boolean isJoined();

    /**
     * pause is paired with resume.
     */
    public abstract void pause();

    /**
     * 继续录制
     */
    public abstract void resume();

    /**
     * Gives access to the MediaEngine playback controls.
     */
    public abstract MediaEngine getEngine();

    /**
     * Returns a builder for TrackInfo objects, such as those passed to publishTracks.
     */
    public abstract TrackInfoBuilder getTrackBuilder();

}
