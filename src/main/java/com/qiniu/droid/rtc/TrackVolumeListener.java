package com.qiniu.droid.rtc;

/**
 * Registered for a single track through RTCClient.setTrackVolumeListener.
 */
public interface TrackVolumeListener {

    /**
     * 音量回调
     *
     * @param info 轨道信息
     * @param vol  音量
     */
    void onVolume(TrackInfo info, double vol);

}
