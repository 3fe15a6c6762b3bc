/*
 * Fluent abstract builder for TrackInfo. Each setter returns a builder so calls can be chained,
 * and build produces the track. RTCClient.getTrackBuilder supplies an instance.
 */
package com.qiniu.droid.rtc;

public abstract class TrackInfoBuilder {

    public abstract TrackInfoBuilder setTrackId(String trackId);

    public abstract TrackInfoBuilder setMaster(boolean master);

    public abstract TrackInfoBuilder setFormat(VideoFormat format);

    public abstract TrackInfoBuilder setMaxFormat(VideoFormat maxFormat);

    public abstract TrackInfoBuilder setSourceType(QNSourceType source);

    public abstract TrackInfoBuilder setSurfaceView(QNSurfaceView surfaceView);

    public abstract TrackInfoBuilder setBitrate(int bitrate);

    public abstract TrackInfo build();
    
}
