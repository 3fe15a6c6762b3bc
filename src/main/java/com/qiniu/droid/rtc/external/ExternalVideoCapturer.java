/*
 * Frames enter only through deliverFrame, which needs initialize to have stored the observer
 * first. The start, stop, format and dispose calls do nothing, so frames pass through whether or
 * not capture has been started.
 */
package com.qiniu.droid.rtc.external;

import android.content.Context;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Capturer without a device: frames are pushed in from outside and passed on
 * to the local sink and to the capturer observer.
 */
public class ExternalVideoCapturer implements VideoCapturer {

    private VideoCapturer.CapturerObserver observer;
    private VideoSink sink;

    public void setSink(VideoSink sink) {
        this.sink = sink;
    }

    /**
     * The sink sees each frame before the observer. The sink may be null, but the observer must
     * have been set by initialize.
     */
    public void deliverFrame(VideoFrame videoFrame) {
        if (sink != null) sink.onFrame(videoFrame);
        observer.onFrameCaptured(videoFrame);
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, VideoCapturer.CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    /**
     * No device is controlled, so the requested size and rate are not applied here.
     */
    @Override
    public void startCapture(int width, int height, int framerate) {

    }

    @Override
    public void stopCapture() {

    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
