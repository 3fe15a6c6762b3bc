/*
 * Keeps one PeerConnectionWrapper per string id in a concurrent map, building each wrapper before
 * its WebRTC connection so the wrapper can act as that connection's observer. createPeerConnection
 * fixes the RTC configuration and bitrate range from the shared QNRTCSetting, attaches the new
 * connection to the wrapper and registers it. The close methods take wrappers out of the map and
 * close them.
 */
package com.qiniu.droid.rtc.core;

import com.qiniu.droid.rtc.QNRTCSetting;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * WebRTC的PeerConnection连接管理类
 */
final class PeerConnectionManager {
    private static final String TAG = "PeerConnectionManager";

    private QNRTCSetting setting;
    // 点对点的连接集合
    private ConcurrentHashMap<String, PeerConnectionWrapper> peerConnections;
    private PeerConnectionFactory factory;

    /**
     * 构造函数，初始化连接集合对象
     */
    public PeerConnectionManager(QNRTCSetting setting, PeerConnectionFactory factory) {
        this.setting = setting;
        this.factory = factory;
        this.peerConnections = new ConcurrentHashMap<>();
    }

    /**
     * 创建相应的连接
     */
    public PeerConnectionWrapper createPeerConnection(LinkedList<PeerConnection.IceServer> servers,
                                                      MediaConstraints pcConstraints,
                                                      String id) {

        // Only the constraints and id are checked; the server list goes to RTCConfiguration
        // unchecked.
        if (pcConstraints == null || id == null) {
            Logging.c(TAG, "error: params is null");
            return null;
        }

        Logging.b(TAG, "Create peer connection.\nPCConstraints: " + pcConstraints.toString());

        // Every connection gets the same fixed policies: TCP candidates DISABLED, MAXBUNDLE
        // bundling, RTCP mux REQUIRE, ECDSA keys and ALL ICE transports.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(servers);
        rtcConfig.e = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.c = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.d = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.k = PeerConnection.KeyType.ECDSA;
        rtcConfig.a = PeerConnection.IceTransportsType.ALL;

        // The sum of the video and audio bitrates from the setting is passed below as the middle
        // of the three setBitrate values, between the setting's min and max.
        int streamCount = setting.getVideoBitrate() + setting.getAudioBitrate();

        PeerConnectionWrapper peerConnectionWrapper = new PeerConnectionWrapper(id, setting);
        // The wrapper is passed as the observer before setPeerConnection runs, so callbacks can
        // reach it early; candidates added in that gap are buffered by the wrapper.
        PeerConnection pc = factory.createPeerConnection(rtcConfig, pcConstraints, peerConnectionWrapper);
        // 设置连接的码率范围
        if (streamCount > 0 && setting.getMaxBitrate() > 0) {
            // setBitrate is called only when that sum and the configured maximum are both
            // positive.
            pc.setBitrate(Integer.valueOf(setting.getMinBitrate()), Integer.valueOf(streamCount), Integer.valueOf(setting.getMaxBitrate()));
        }
        peerConnectionWrapper.setPeerConnection(pc);
        // put replaces any wrapper already stored under the same id, and the replaced one is not
        // closed here.
        peerConnections.put(id, peerConnectionWrapper);


        Logging.a(TAG, "Peer connection created.");
        return peerConnectionWrapper;
    }

    /**
     * 获取相应连接
     */
    public PeerConnectionWrapper getPeerConnection(String id) {
        return peerConnections.get(id);
    }

    /**
     * 获取所有的连接
     */
    public Collection<PeerConnectionWrapper> getAll() {
        // Returns the map's live values view, so later creates and closes show through it and
        // iterating it does not throw on concurrent change.
        return peerConnections.values();
    }

    /**
     * 关闭单一连接
     */
    public void closePeerConnection(String id) {
        // The id is removed before close so it is no longer reachable while close waits on the
        // wrapper's handler thread.
        PeerConnectionWrapper peerConnection = peerConnections.remove(id);
        peerConnection.close();
    }

    /**
     * 关闭所有连接
     */
    public void closeAll() {
        Iterator<PeerConnectionWrapper> it = peerConnections.values().iterator();
        while (it.hasNext()) {
            PeerConnectionWrapper pc = it.next();
            pc.close();
            Logging.a(TAG, "peerconnection close: " + pc.getUserId());
        }
        // The map is cleared only after every wrapper seen by the loop has been closed.
        peerConnections.clear();
    }

}
