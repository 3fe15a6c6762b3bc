/*
 * Callbacks a room client uses to report its own state changes, remote users joining,
 * reconnecting, rejoining or leaving, and errors. It also reports messages, track publish,
 * unpublish, mute and subscribe events, and audio device changes. An implementer must provide
 * every method, and it receives events only after being passed to RTCClient.create or
 * setRoomListener.
 */
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.util.List;

public interface RoomEventListener {
    void onStateChanged(QNRoomState roomState);

    void onUserJoined(UserInfo userInfo);

    void onUserReconnecting(String remoteUserId);

    void onUserRejoined(String remoteUserId);

    void onUserLeft(String remoteUserId);

    void onError(int errorCode, String desc);

    void onMessageReceived(String userId, String content);

    void onUserPublished(String userId, List<TrackInfo> info);

    void onTracksMuted(String userId, List<TrackInfo> info);


    /**
     * Unlike onTracksSubscribed, this also carries the user id the tracks belong to.
     */
    void onUserSubscribed(String userId, List<TrackInfo> info);


    void onTracksSubscribed(List<TrackInfo> info);

    void onTrackStatusChanged(TrackInfo2 trackInfo);

    void onAudioDeviceChanged(QNAudioDevice event);

    void onUserUnpublished(String userId, List<TrackInfo> track);

}
