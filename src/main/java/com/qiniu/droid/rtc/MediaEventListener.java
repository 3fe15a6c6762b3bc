package com.qiniu.droid.rtc;

/**
 * Playback lifecycle callbacks. Errors are reported as int codes, not as exceptions.
 */
public interface MediaEventListener {
    /**
     * 媒体播放开始事件回调
     */
    void onStart();

    /**
     * 媒体播放错误事件回调
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 媒体播放进度事件回调
     *
     * @param position 当前的播放进度
     * @param duration 总进度
     */
    void onProgress(long position, long duration);

    /**
     * 媒体播放停止事件回调
     */
    void onStop();

    /**
     * 媒体播放暂停事件回调
     */
    void onPause();

    /**
     * 媒体播放恢复事件回调
     */
    void onResume();
}
