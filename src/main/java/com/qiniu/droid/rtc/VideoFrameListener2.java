package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

/**
 * 视频帧回调
 */

public interface VideoFrameListener2 {
    /**
     * Called on video frame received.
     */
    void onVideoFrame(VideoFrame frame);
}
