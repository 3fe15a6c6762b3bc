/*
 * Acts as a VideoSink that forwards camera frames to a VideoFrameListener, running texture frames
 * through an optional BeautyProcessor first. When f() is true the buffer is cast to NV21Buffer and
 * passed straight on as bytes; other frames need a TextureBuffer, which the filter renders into an
 * RGBA framebuffer texture whose id then replaces the frame's own before the callback sees it.
 * init and release bracket the filter with onStart and onStop, beauty settings are stored on any
 * thread and applied on the next processed frame, and lock guards swaps of the callback against
 * its use.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.opengl.GLES20;

import com.qiniu.droid.beauty.BeautyProcessor;
import com.qiniu.droid.rtc.BeautySetting;
import com.qiniu.droid.rtc.FourCC;
import com.qiniu.droid.rtc.VideoFrameListener;
import com.qiniu.droid.rtc.util.DeviceUtils;
import com.qiniu.droid.rtc.util.StatsUtils;

import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * 图像处理类，提供视频相关操作
 *
 * 处理图像的美颜，并将视频帧回调给上层。
 */
public class VideoProcessor implements VideoSink {
    private static final String TAG = "RTCVideoProcessor";

    private final Context context;
    private boolean disposed = false;

    private VideoFrameListener cameraCallback;
    private final Object lock = new Object();

    private BeautyProcessor beautyFilter;
    private GlTextureFrameBuffer textureHelper;

    private BeautySetting beautySetting;

    private int frameWidth;
    private int frameHeight;

    /**
     * volatile so a setting stored on another thread is seen by the frame thread, which clears the
     * flag and applies beautySetting once.
     */
    private volatile boolean beautySettingPending = false;

    public VideoProcessor(Context context) {
        this.context = context;
        textureHelper = new GlTextureFrameBuffer(GLES20.GL_RGBA);
    }

    public void setBeautySetting(BeautySetting beautySetting) {
        Logging.b(TAG, "setBeautySetting()");
        this.beautySetting = beautySetting;
        beautySettingPending = true;
    }

    public void init() {
        // The filter is created only on supported devices; otherwise beautyFilter keeps its
        // previous value, and with null, texture frames skip the beauty work.
        if (DeviceUtils.isSupported(true)) {
            Logging.a(TAG, "using the built-in fb");
            if (beautyFilter != null) {
                beautyFilter.release();
            }
            beautyFilter = new BeautyProcessor();
        }

        if (beautyFilter != null) {
            beautyFilter.release();
            beautyFilter.init(context.getApplicationContext(), StatsUtils.getResource(context), 0);
            beautyFilter.setEnabled(!StatsUtils.isDisabled(context));
            // glGetError reads and clears a pending GL error flag, so an error raised during setup
            // does not surface in a later GL check.
            GLES20.glGetError();
        }

        synchronized (lock) {
            if (cameraCallback != null) {
                cameraCallback.onStart();
            }
        }
    }

    public void release() {
        synchronized (lock) {
            if (cameraCallback != null) {
                cameraCallback.onStop();
            }
        }

        if (beautyFilter != null) {
            beautyFilter.release();
            GLES20.glGetError();
        }

        textureHelper.e();

        // Resetting the sizes to 0 makes the next processed frame resize the framebuffer and the
        // filter again.
        frameWidth = 0;
        frameHeight = 0;
    }

    public void setCameraCallback(VideoFrameListener callback) {
        Logging.b(TAG, "setCameraVideoCallback()");
        synchronized (lock) {
            cameraCallback = callback;
        }
    }

    public void dispose() {
        Logging.b(TAG, "dispose()");
        // A second dispose returns at once; dispose only drops the callback and leaves GL
        // resources to release.
        if (disposed) {
            return;
        }

        disposed = true;

        synchronized (lock) {
            cameraCallback = null;
        }
    }

    // --------------------------------------------------------------------------------------------
    // VideoSink Interface
    @Override
    public void onFrame(VideoFrame videoFrame) {
        if (disposed) {
            return;
        }

        if (videoFrame.f()) {
            // Read once into a local so a concurrent setCameraCallback or dispose cannot null it
            // between the check and the call.
            VideoFrameListener callback = cameraCallback;
            if (callback != null) {
                NV21Buffer buffer = (NV21Buffer) videoFrame.a();
                callback.onByteFrame(buffer.c(), buffer.a(), buffer.b(),
                        videoFrame.b(), FourCC.FOURCC_NV21, videoFrame.c());
            }
            return;
        }

        if (!(videoFrame.a() instanceof VideoFrame.TextureBuffer)) {
            return;
        }

        if (beautyFilter == null && cameraCallback == null) {
            return;
        }

        processTexture(videoFrame);
    }

    private void processTexture(final VideoFrame videoFrame) {
        VideoFrame.TextureBuffer buffer = (VideoFrame.TextureBuffer) videoFrame.a();
        final int width = buffer.a();
        final int height = buffer.b();
        final int frameTextureId = buffer.d();
        final long timestamp = videoFrame.c();

        if (beautyFilter != null) {
            if (beautySettingPending) {
                beautySettingPending = false;
                applyBeautySetting(beautySetting);
            }

            // A size change, for example from 640x480 to 1280x720, resizes the framebuffer and the
            // filter before rendering; the first frame after release always takes this path.
            if (frameWidth != width || frameHeight != height) {
                frameWidth = width;
                frameHeight = height;
                textureHelper.setSize(frameWidth, frameHeight);
                beautyFilter.resize(context.getApplicationContext(), frameWidth, frameHeight);
                Logging.b(TAG, "texture for beauty " + textureHelper.d());
            }
            int textureId = textureHelper.d();
            // With a zero texture id the filter is skipped and the callback gets the camera
            // texture unchanged.
            if (textureId != 0) {
                beautyFilter.process(frameTextureId, width, height, textureId);
                // Binding framebuffer 0 returns later GL drawing on this thread to the default
                // framebuffer, and glGetError drops any error the filter left.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glGetError();
                // The two a calls pass RGB and the beauty output texture id to the buffer, so the
                // callback receives the processed texture.
                buffer.a(VideoFrame.TextureBuffer.Type.RGB);
                buffer.a(textureId);
            }
        }

        // Checked without the lock to skip locking when no callback is set, then again inside it
        // because dispose may clear it in between.
        if (cameraCallback != null) {
            synchronized (lock) {
                if (cameraCallback != null) {
                    cameraCallback.onTextureFrame(buffer, timestamp);
                }
            }
        }
    }

    private void applyBeautySetting(BeautySetting bs) {
        float beautyness = 0.0f;
        float sharpness = 0.0f;
        float lightness = 0.0f;

        if (bs != null && bs.isEnabled()) {
            beautyness = bs.getBeautyness();
            // Beautyness is capped at 1 and then halved, so 0.8 becomes 0.4 and 1.5 becomes 0.5; a
            // null or disabled setting applies 0 to all three values.
            beautyness = beautyness > 1.0f ? 1.0f : beautyness;
            beautyness /= 2.0f;
            sharpness = bs.getSharpness();
            lightness = bs.getLightness();
        }
        beautyFilter.setBeautyness(beautyness);
        beautyFilter.setSharpness(sharpness);
        beautyFilter.setLightness(lightness);
    }
}
