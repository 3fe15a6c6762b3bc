/*
 * Supplies audio for a media source: it lazily builds one WebRTC AudioSource from the shared
 * factory with empty constraints and wraps it in an audio track each time a track is requested.
 * The source is released on dispose, and the next track request builds a new one.
 */
package com.qiniu.droid.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.QNSourceType;

import org.webrtc.AudioSource;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;

public class AudioTrackSource extends MediaSource2 {
    private AudioSource audioSource;

    public AudioTrackSource(Context context, PeerConnectionFactory factory) {
        super("RTCAudioTrackSource", context, factory);
    }

    @Override
    public QNSourceType getSourceType() {
        return QNSourceType.AUDIO;
    }

    @Override
    public MediaStreamTrack createMediaStreamTrack2(String ID) {
        Logging.b(tag, "createMediaStreamTrack()");
        // Kept across calls, so every track created before dispose shares this one source.
        if (audioSource == null) {
            MediaConstraints audioConstraints = new MediaConstraints();
            audioSource = factory.createAudioSource(audioConstraints);
        }
        if (audioSource == null) {
            Logging.d(tag, "fail to create audio track. audio source null!!");
            return null;
        }
        return factory.createAudioTrack(ID, audioSource);
    }

    @Override
    public void dispose(DisposeStage stage) {
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
    }
}
