// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.SimpleExoPlayer): a player that keeps
// its state (idle, ready once prepared with a source, idle again once released; whether to play
// when ready) and decodes nothing, as the media engine is the device's.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;

    private final Context context;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        this.playbackState = STATE_READY;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void release() {
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
    }
}
