package com.qiniu.pili.droid.streaming;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's streaming states (live-push SDK, not served by any registry), as the
 * app's listeners switch on them.
 */
public enum StreamingState {
    PREPARING,
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    OPEN_CAMERA_FAIL,
    DISCONNECTED,
    TORCH_INFO
}
