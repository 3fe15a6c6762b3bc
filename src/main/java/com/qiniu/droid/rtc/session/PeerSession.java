/*
 * Declares what a peer session exposes: callbacks for room state, peer updates and departures, ICE
 * candidates, session descriptions and track mute or state changes. It also declares calls to
 * mute, look up, list and remove tracks, close the peer and report errors. Only signatures are
 * declared, so ordering and threading rules belong to the implementers.
 */
package com.qiniu.droid.rtc.session;

import com.qiniu.droid.rtc.core.Track;
import com.qiniu.droid.rtc.model.PeerInfo;
import com.qiniu.droid.rtc.model.RoomState;

import java.util.ArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface PeerSession {

    String getPeerId();

    void onRoomState(RoomState state);

    void onPeerUpdate(PeerInfo peerInfo);

    void onPeerLeft(String peerId);

    void onIceCandidate(String peerId, IceCandidate candidate);

    void onSessionDescription(String peerId, SessionDescription sdp);

    void onTrackMuted(String trackId, boolean muted);

    void onTrackStateChanged(String trackId, boolean muted, boolean active);

    void setLocalMuted(boolean muted);

    void setStreamMuted(boolean audioMuted, boolean videoMuted);

    Track getTrack(String trackId);

    ArrayList<String> getTrackIds();

    ArrayList<Track> getTracks();

    void removeTrack(String trackId);

    void onRemoteClose(String reason);

    boolean isConnected();

    void closePeer();

    void onError(String message);

    void clearPeers();

    void onPeerError(String message);

}
