package com.qiniu.pili.droid.streaming;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's stream status callback (live-push SDK, not served by any registry).
 */
public interface StreamStatusCallback {

    void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus);
}
