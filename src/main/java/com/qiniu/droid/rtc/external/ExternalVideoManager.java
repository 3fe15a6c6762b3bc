/*
 * Turns raw NV21 byte arrays into WebRTC frames and pushes them through an ExternalVideoCapturer.
 * It registers itself as that capturer's sink, so each frame is also drawn on the optional local
 * renderer. getCapturer must run before inputVideoFrame, because frames go to the capturer it
 * creates.
 */
package com.qiniu.droid.rtc.external;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import com.qiniu.droid.rtc.renderer.video.VideoRenderer;

public class ExternalVideoManager implements VideoSink {
    private static final String TAG = "ExternalVideoManager";
    private ExternalVideoCapturer capturer;
    private VideoRenderer renderer;

    public void setRenderer(VideoRenderer renderer) {
        this.renderer = renderer;
    }


    /**
     * rotation and ts become the VideoFrame's rotation in degrees and timestamp in nanoseconds;
     * the buffer has no release callback.
     */
    public void inputVideoFrame(byte[] frameData, int width, int height, int rotation, long ts) {
        if (frameData == null) {
            Logging.c(TAG, "inputVideoFrame error : frame data can't be null!");
            return;
        }

        NV21Buffer buf = new NV21Buffer(frameData, width, height, null);
        VideoFrame vf = new VideoFrame(buf, rotation, ts);
        capturer.deliverFrame(vf);
    }

    /**
     * Each call replaces the held capturer, so frames go only to the most recently created one.
     */
    public ExternalVideoCapturer getCapturer() {
        capturer = new ExternalVideoCapturer();
        capturer.setSink(this);
        return capturer;
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        if (renderer != null) renderer.renderFrame(videoFrame);
    }
}
