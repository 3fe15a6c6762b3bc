package com.qiniu.pili.droid.streaming;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's state listener (live-push SDK, not served by any registry).
 */
public interface StreamingStateChangedListener {

    void onStateChanged(StreamingState state, Object extra);
}
