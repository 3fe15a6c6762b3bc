package com.qiniu.pili.droid.streaming;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's codec choice (live-push SDK, not served by any registry).
 */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
