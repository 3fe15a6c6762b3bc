package com.qiniu.droid.rtc.core;

import com.qiniu.droid.rtc.TrackInfo2;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * PeerConnection事件回调接口
 */
public interface PeerConnectionListener {
    /**
     * 会话对象创建完成回调
     */
    void onSessionDescription(SessionDescription sdp, PeerConnectionWrapper peerConnection);

    /**
     * 会话连接状态发生变化回调
     */
    void onIceConnectionChange(PeerConnection.IceConnectionState state, PeerConnectionWrapper pc);

    /**
     * ICE 候选创建回调
     */
    void onIceCandidate(IceCandidate candidate, PeerConnectionWrapper pc);

    /**
     * ICE 候选移除回调
     */
    void onIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionWrapper pc);

    /**
     * 远端流创建回调
     */
    void onAddStream(MediaStream stream, PeerConnectionWrapper pc);

    /**
     * 远端流移除回调
     */
    void onRemoveStream(MediaStream stream, PeerConnectionWrapper pc);

    /**
     * 连接出现错误回调
     */
    void onError(String description, PeerConnectionWrapper pc);

    /**
     * 需要重新协商回调
     */
    void onRenegotiationNeeded();

    /**
     * 通话销毁回调
     */
    void onClose();

    /**
     * PeerConnection通话状态信息更新回调
     */
    void onStats(TrackInfo2 reports, PeerConnectionWrapper pc);
}
