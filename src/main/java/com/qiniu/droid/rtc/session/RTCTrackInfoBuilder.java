/*
 * Collects track options through chained setters and, in build(), turns them into a LocalTrack. It
 * looks up the capture source for the chosen type, starts and sizes video capture, and asks the
 * TrackCreator for the track. It then applies the tag, master flag and bitrate and binds a surface
 * view through RoomCore. Unset options fall back to QNRTCSetting values.
 */
package com.qiniu.droid.rtc.session;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.TrackInfo;
import com.qiniu.droid.rtc.TrackInfoBuilder;
import com.qiniu.droid.rtc.VideoFormat;
import com.qiniu.droid.rtc.capture.MediaSource2;
import com.qiniu.droid.rtc.capture.VideoTrackSource;
import com.qiniu.droid.rtc.core.RTCMediaSourceManager;
import com.qiniu.droid.rtc.core.RoomCore;

import org.webrtc.Logging;

public class RTCTrackInfoBuilder extends TrackInfoBuilder {

    private RoomCore surfaceBinder;
    private QNRTCSetting setting;
    private RTCMediaSourceManager sourceProvider;
    private TrackCreator trackCreator;

    private QNSourceType sourceType;
    private boolean muted;
    private int maxBitrate;
    private VideoFormat videoProfile;
    private VideoFormat screenProfile;
    private QNSurfaceView surfaceView;
    private String tag;

    public RTCTrackInfoBuilder(RoomCore binder, QNRTCSetting roomSetting,
                               RTCMediaSourceManager provider, TrackCreator creator) {
        surfaceBinder = binder;
        setting = roomSetting;
        sourceProvider = provider;
        trackCreator = creator;
    }

    @Override
    public TrackInfoBuilder setSourceType(QNSourceType type) {
        sourceType = type;
        return this;
    }

    /**
     * The flag is kept in the field named muted but is passed to track.setMaster in build().
     */
    @Override
    public TrackInfoBuilder setMaster(boolean master) {
        muted = master;
        return this;
    }

    @Override
    public TrackInfoBuilder setBitrate(int bitrate) {
        maxBitrate = bitrate;
        return this;
    }

    /**
     * Kept as the tag that build() applies with track.setTag.
     */
    @Override
    public TrackInfoBuilder setTrackId(String trackId) {
        tag = trackId;
        return this;
    }

    @Override
    public TrackInfoBuilder setFormat(VideoFormat profile) {
        videoProfile = profile;
        return this;
    }

    @Override
    public TrackInfoBuilder setMaxFormat(VideoFormat profile) {
        screenProfile = profile;
        return this;
    }

    @Override
    public TrackInfoBuilder setSurfaceView(QNSurfaceView view) {
        surfaceView = view;
        return this;
    }

    /**
     * Returns null when no source type was set or the manager has no source for it; a null from
     * createTrack is returned as is, skipping bitrate and view setup.
     */
    @Override
    public TrackInfo build() {
        if (sourceType == null) {
            Logging.d("RTCTrackInfoBuilder", "invalidate source type");
            return null;
        }

        MediaSource2 source = sourceProvider.getSource(sourceType);
        if (source == null) {
            Logging.d("RTCTrackInfoBuilder", "can't find track source for " + sourceType.name());
            return null;
        }

        if (source instanceof VideoTrackSource) {
            // Capture starts with the setFormat value, or with the room setting's default format
            // when none was given.
            if (videoProfile != null) {
                ((VideoTrackSource) source).startCapture2(videoProfile);
            } else {
                ((VideoTrackSource) source).startCapture2(setting.getVideoFormat());
            }

            // The setMaxFormat value applies to any video source; without it only the camera gets
            // the room's max format, and setCaptureFormat is not called for other video sources.
            if (screenProfile != null) {
                ((VideoTrackSource) source).setCaptureFormat(screenProfile);
            } else if (QNSourceType.VIDEO_CAMERA.equals(sourceType)) {
                ((VideoTrackSource) source).setCaptureFormat(setting.getMaxVideoFormat());
            }
        }

        LocalTrack track = trackCreator.createTrack(source);
        if (track != null) {
            track.setTag(tag);
            track.setMaster(muted);

            // An explicit positive bitrate applies to any source type; otherwise only camera and
            // microphone sources take a positive bitrate from the settings, and setMaxBitrate is
            // not called for the rest.
            if (maxBitrate > 0) {
                track.setMaxBitrate(maxBitrate);
            } else {
                // 默认情况下，摄像头视频有码率可设置控制，麦克风音频有码率可设置控制，屏幕分享视频和系统声音没有码率可设置控制
                if (QNSourceType.VIDEO_CAMERA.equals(sourceType)) {
                    if (setting.getVideoBitrate() > 0) {
                        track.setMaxBitrate(setting.getVideoBitrate());
                    }
                } else if (QNSourceType.AUDIO.equals(sourceType)) {
                    if (setting.getAudioBitrate() > 0) {
                        track.setMaxBitrate(setting.getAudioBitrate());
                    }
                }
            }

            // Binding goes through RoomCore with the finished track.
            if (surfaceView != null) {
                surfaceBinder.bindSurfaceView(track, surfaceView);
            }
        }

        return track;
    }
}
