/*
 * Aspect ratio, orientation and play speed are only stored here, whereas the real view applies
 * them to the rendered video.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * Stand-in for Qiniu PLDroidPlayer's video view (player SDK, not served by any registry): a
 * plain FrameLayout that keeps the player settings. There is no decoder here, so start() with a
 * video path can't open the stream and reports ERROR_CODE_OPEN_FAILED (-2) to the error listener
 * on the main thread; nothing is ever prepared or played.
 */
public class PLVideoTextureView extends FrameLayout {

    private static final int ERROR_CODE_OPEN_FAILED = -2;

    private AVOptions avOptions;
    private int displayAspectRatio;
    private int displayOrientation;
    private int playSpeed;
    private String videoPath;
    private IMediaController mediaController;
    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnErrorListener onErrorListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions avOptions) {
        this.avOptions = avOptions;
    }

    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
    }

    public void setDisplayOrientation(int degree) {
        this.displayOrientation = degree;
    }

    public void setMediaController(IMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setAnchorView(this);
        }
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    public void setPlaySpeed(int speed) {
        this.playSpeed = speed;
    }

    public void start() {
        if (videoPath == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPath != null && onErrorListener != null) {
                    onErrorListener.onError(ERROR_CODE_OPEN_FAILED);
                }
            }
        });
    }

    /**
     * Empty here, whereas the real player pauses playback.
     */
    public void pause() {
    }

    /**
     * Here this only clears the path, so a pending start() error is skipped; the real call stops
     * and releases the player.
     */
    public void stopPlayback() {
        videoPath = null;
    }
}
