/*
 * Keeps the encoding settings and publish address without encoding or sending anything; the real
 * SDK sets up its encoder and connection from them.
 */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's push profile (live-push SDK, not served by any registry): the
 * encoding settings and the publish address, which must be a valid URI.
 */
public class StreamingProfile {

    public enum ENCODING_ORIENTATION {
        PORT,
        LAND
    }

    public enum EncoderRCModes {
        BITRATE_PRIORITY
    }

    public static class StreamStatus {
    }

    private int videoQuality;
    private int audioQuality;
    private int encodingSizeLevel;
    private ENCODING_ORIENTATION encodingOrientation = ENCODING_ORIENTATION.PORT;
    private EncoderRCModes encoderRCMode = EncoderRCModes.BITRATE_PRIORITY;
    private URI publishUrl;

    public StreamingProfile setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public StreamingProfile setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int encodingSizeLevel) {
        this.encodingSizeLevel = encodingSizeLevel;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION encodingOrientation) {
        this.encodingOrientation = encodingOrientation;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes encoderRCMode) {
        this.encoderRCMode = encoderRCMode;
        return this;
    }

    public StreamingProfile setPublishUrl(String publishUrl) throws URISyntaxException {
        this.publishUrl = new URI(publishUrl);
        return this;
    }

    URI getPublishUrl() {
        return publishUrl;
    }
}
