/*
 * Deprecated callback contract for a room session: audio device changes, room and user state,
 * users joining and leaving, publishing and remote track events, errors, kicks and reconnects,
 * plus a hook through which the implementer supplies the view for a remote user. Every method is
 * abstract, so an implementer must provide all of them.
 */
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNAudioDevice;

@Deprecated
public interface RoomListener {
    void onAudioDeviceChanged(QNAudioDevice device);

    void onRoomStateChanged(QNRoomState state);

    void onUserJoined(String userId);

    void onUserLeft(String userId);

    void onPublished();

    void onRemoteTrackAdded(String trackId);

    void onRemoteTrackRemoved(String trackId);

    void onTrackUpdate(TrackInfo2 info);

    void onError(int code, String msg);

    void onKicked();

    void onReconnecting();

    void onUserPublished(String id, boolean audio, boolean data);

    void onUserUnpublished(String id, boolean audio, boolean data);

    void onUserStateChanged(String id);

    QNRemoteSurfaceView createRemoteView(String userId, boolean hasAudio, boolean hasVideo, boolean isAudioMuted, boolean isVideoMuted);

    void onRemoteMute(String userId);
    void onRemoteUnmute(String userId);


}
