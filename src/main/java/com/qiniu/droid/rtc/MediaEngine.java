/*
 * Abstract contract for a media engine, with configuration setters, listener hookup, start and
 * stop, release, and queries for position, frame size and duration. It declares no behaviour of
 * its own.
 */
package com.qiniu.droid.rtc;

public abstract class MediaEngine {

    public abstract void setTimeout(long millis);

    public abstract void setMode(int mode);

    public abstract void setListener(MediaEventListener listener);

    public abstract void setAudioCallback(AudioCaptureListener callback);

    public abstract void setOption(String opt, int value);

    public abstract void setEnabled(boolean value);

    public abstract void start();

    public abstract void stop();

    public abstract void setLevel(int track);

    public abstract void release();

    public abstract long getPosition();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract long getDuration();
}
