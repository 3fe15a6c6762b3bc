/*
 * Uses a short-lived peer connection to get a session description: connect builds one with no ICE
 * servers, max bundle, required RTCP mux, ECDSA keys and TCP candidates disabled, then passes
 * itself and receive-audio and receive-video constraints to it. When onCreateSuccess or
 * onCreateFailure arrives, the connection is disposed first and the description, or a 20300 error,
 * goes to the SessionListener. close disposes any connection and drops the listener and factory,
 * so later results are not reported and connect must not be called again.
 */
package com.qiniu.droid.rtc.core;

import java.util.ArrayList;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class RtcDevice implements
        PeerConnection.Observer, SdpObserver {
    private final static String LOG_TAG = "RTCDevice";

    private PeerConnectionFactory factory;
    private SessionListener sessionListener;

    private PeerConnection peerConnection;

    public RtcDevice(SessionListener listener, PeerConnectionFactory factory) {
        sessionListener = listener;
        this.factory = factory;
    }

    public void connect() {
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(
                new ArrayList<PeerConnection.IceServer>());
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        // createPeerConnection can return null, which is reported as error 20300 rather than
        // continued.
        peerConnection = factory.createPeerConnection(configuration, this);
        if (peerConnection != null) {
            MediaConstraints mediaConstraints = new MediaConstraints();
            mediaConstraints.a.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            mediaConstraints.a.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
            peerConnection.a(this, mediaConstraints);
        } else {
            reportError(new RtcError(20300,
                    "device, can't get peerConnection"));
        }
    }

    /**
     * A second call finds peerConnection already null and only clears fields that are already
     * null.
     */
    public void close() {
        disposePeerConnection();
        sessionListener = null;
        factory = null;
    }

    /**
     * After close the listener is null, so errors are dropped.
     */
    private void reportError(RtcError error) {
        if (sessionListener != null) {
            sessionListener.onError(error);
        }
    }

    /**
     * The field is nulled after disposal so later calls skip it.
     */
    private void disposePeerConnection() {
        if (peerConnection != null) {
            peerConnection.k();
            peerConnection = null;
        }
    }

    /**
     * This and the other ICE, signaling, track and stream callbacks below are no-ops; nothing here
     * reacts to connection progress.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {

    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {

    }

    @Override
    public void onIceConnectionReceivingChange(boolean connected) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {

    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void a(MediaStream mediaStream) {

    }

    @Override
    public void b(MediaStream mediaStream) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onTrack(RtpTransceiver rtpTransceiver) {

    }

    /**
     * Disposes before notifying, so the listener gets the description after the peer connection is
     * already gone.
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Logging.b(LOG_TAG, "onCreateSuccess()");
        disposePeerConnection();
        if (sessionListener != null) {
            sessionListener.onSessionCreated(sessionDescription);
        }
    }

    @Override
    public void onCreateFailure(String error) {
        Logging.b(LOG_TAG, "onCreateFailure() " + error);
        disposePeerConnection();
        reportError(new RtcError(20300, "device, " + error));
    }

    /**
     * Set results are ignored.
     */
    @Override
    public void onSetFailure(String error) {

    }

    /**
     * Receives either the created description or, through ErrorListener.onError, a 20300 error.
     */
    public interface SessionListener extends ErrorListener {
        void onSessionCreated(SessionDescription sessionDescription);
    }
}
