/*
 * Owns the WebRTC side of a session: a dedicated handler thread, the peer connection factory, a
 * PeerConnectionManager keyed by connection id and a MediaManagerCore for local capture.
 * initialize must run first; its posted task builds the factory, the connection manager and the
 * media manager, then calls listener.onInitialized, and most other methods use those objects
 * without checking them. Offer creation and remote description setting run as posted tasks whose
 * success callbacks post back to the same thread, so the SDP steps for a connection stay on that
 * thread. SDP failures surface through PeerConnectionListener.onSdpError, and release tears
 * everything down and stops the thread.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.RTCEnv;
import com.qiniu.droid.rtc.StateListener;
import com.qiniu.droid.rtc.camera.AudioConfig;
import com.qiniu.droid.rtc.renderer.video.VideoRenderer;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class RtcCore {
    /**
     * Static, so every instance shares it; each constructor call replaces the list, and
     * addIceServer appends to whichever list is current.
     */
    private static LinkedList<PeerConnection.IceServer> iceServers;
    private PeerConnectionManager connections;
    private org.webrtc.v.a_2 localView;
    private VideoRenderer videoRenderer;

    private Context context;
    private PeerConnectionFactory factory;
    /**
     * Never assigned here, so the factory builder always receives null options.
     */
    private PeerConnectionFactory.Options factoryOptions = null;
    private PeerConnectionListener listener;
    private AudioConfig audioConfig;
    private MediaManagerCore mediaManager;
    /**
     * Static lock that serializes factory creation and factory teardown across instances.
     */
    private static Object factoryLock = new Object();
    private boolean initialized = false;
    private QNRTCSetting setting;
    /**
     * Handler on the RTCCore thread; posted tasks run there one at a time in posting order.
     */
    private Handler handler;

    /**
     * One offer per task: run gets or creates the connection and requests an offer with
     * constraints from mediaManager, onCreateSuccess edits the SDP and applies it, and
     * onSetSuccess hands it to the listener. Each success callback posts back to the handler
     * thread before touching the connection.
     */
    private class CreateOfferTask implements Runnable, SdpObserver {
        private String connectionId;
        private String userId;
        private boolean local;
        private boolean audio;
        private boolean video;
        private SessionDescription localDescription;
        private PeerConnectionWrapper connection;


        private CreateOfferTask(String userId, String connectionId, boolean local, boolean audio,
                                boolean video) {
            this.connectionId = connectionId;
            this.userId = userId;
            this.local = local;
            this.audio = audio;
            this.video = video;
        }

        @Override
        public void run() {
            // Null for a null id or a failed creation; the task then ends without any callback.
            connection = createConnection(connectionId, local, audio, video);
            if (connection == null) {
                return;
            }
            connection.setUserId(userId);
            connection.createOffer(this, mediaManager.createSdpConstraints(audio, video));
        }

        @Override
        public void onCreateSuccess(SessionDescription description) {
            // Expects a single creation result per task, so localDescription must still be unset.
            assert (localDescription == null);

            // Example: with H264 preferred and a max bitrate of 800, the SDP first has H264 moved
            // to preferred and then gets an 800 bandwidth limit; a max bitrate of 0 or less leaves
            // bandwidth untouched.
            String sdp = description.description;
            if (setting.isH264Preferred()) {
                sdp = PeerConnectionWrapper.preferCodec(sdp, "H264", false);
            }
            if (setting.getMaxBitrate() > 0) {
                sdp = PeerConnectionWrapper.setBandwidth(sdp, setting.getMaxBitrate());
            }
            // Also stored in the field because onSetSuccess reports this edited description, not
            // the one the factory produced.
            final SessionDescription newDescription = localDescription =
                    new SessionDescription(description.type, sdp);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection == null) {
                        return;
                    }
                    // Skips the set when the wrapper no longer holds a peer connection.
                    if (connection.getPeerConnection() != null) {
                        Logging.a("RTCCore",
                                "Set local SDP from " + newDescription.type);
                        connection.getPeerConnection().a(CreateOfferTask.this, newDescription);
                    }
                }
            });
        }

        @Override
        public void onSetSuccess() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection == null) {
                        return;
                    }
                    if (connection.getPeerConnection() != null) {
                        Logging.a("RTCCore",
                                "Local SDP set succesfully");
                        // The listener receives the edited local description together with the
                        // connection it belongs to.
                        if (listener != null) {
                            listener.onLocalDescriptionSet(localDescription, connection);
                        }
                    }
                }
            });
        }

        /**
         * Failure callbacks report straight from the calling thread, without posting to the
         * handler.
         */
        @Override
        public void onSetFailure(String error) {
            if (listener != null) {
                listener.onSdpError(error, connection);
            }
        }

        @Override
        public void onCreateFailure(String error) {
            if (listener != null) {
                listener.onSdpError(error, connection);
            }
        }
    }

    /**
     * Applies a remote description to a connection that must already exist under the given id, and
     * on success calls the wrapper's addPendingCandidates on the handler thread.
     */
    private class SetRemoteSdpTask implements Runnable, SdpObserver {
        private String connectionId;
        private SessionDescription description;
        private PeerConnectionWrapper connection;

        public SetRemoteSdpTask(SessionDescription description, String id) {
            this.connectionId = id;
            this.description = description;
        }

        @Override
        public void run() {
            // Never creates a connection; an unknown id is only logged and no SDP callback
            // follows.
            connection = connections.getPeerConnection(connectionId);
            if (connection != null) {
                connection.setRemoteDescription(this, description);
            } else {
                Logging.c("RTCCore", "ProcessAnswerTask(). Connection for id "
                        +
                        connectionId + " cannot be found!");
            }
        }

        @Override
        public void onSetSuccess() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection == null) {
                        return;
                    }
                    Logging.a("RTCCore",
                            "Remote SDP set successfully");
                    connection.addPendingCandidates();
                }
            });
        }

        @Override
        public void onSetFailure(String error) {
            if (listener != null) {
                listener.onSdpError(error, connection);
            }
        }

        /**
         * Creation callbacks do not apply to setting a description and are ignored.
         */
        @Override
        public void onCreateFailure(String error) {

        }

        @Override
        public void onCreateSuccess(SessionDescription description) {

        }
    }

    /**
     * Starts the RTCCore handler thread at once, but nothing else is usable until initialize's
     * task has run. Also replaces the static ICE server list shared by all instances.
     */
    public RtcCore(Context context, QNRTCSetting setting,
                   VideoRenderer videoRenderer,
                   PeerConnectionListener listener, AudioConfig audioConfig) {
        this.context = context;
        this.videoRenderer = videoRenderer;
        this.listener = listener;
        this.audioConfig = audioConfig;
        this.setting = setting;
        iceServers = new LinkedList<PeerConnection.IceServer>();
        HandlerThread rctThread = new HandlerThread("RTCCore");
        rctThread.start();
        handler = new Handler(rctThread.getLooper());
    }

    /**
     * Returns immediately; callers should wait for listener.onInitialized before using methods
     * that touch mediaManager or connections.
     */
    public synchronized void initialize(final org.webrtc.v.a_2 localView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RtcCore.this.localView = localView;
                // The factory must exist first because both managers are built from it.
                createPeerConnectionFactory(context);
                connections = new PeerConnectionManager(setting, factory);
                mediaManager = new MediaManagerCore(context, setting, factory);
                mediaManager.setCameraListener(audioConfig);
                initialized = true;
                listener.onInitialized();
                Logging.a(
                        "RTCCore", "RTCCore initialized!");
            }
        });
    }

    /**
     * Runs on the calling thread; CreateOfferTask calls it from the handler thread. An existing
     * connection for the id is returned unchanged, otherwise one is created with the shared ICE
     * servers and the current SDP constraints.
     */
    public PeerConnectionWrapper createConnection(String connectionId, boolean local, boolean audio,
                                                  boolean video) {
        if (connectionId == null) {
            Logging.c("RTCCore", "error: connection id is null!");
            return null;
        }

        // Constraints are reset only while there is no media stream, so once a local stream exists
        // later audio and video flags no longer change them.
        if (mediaManager.getMediaStream() == null) {
            mediaManager.resetConstraints(audio, video);
        }
        if (local) {
            // stopMediaManager creates the media stream when none exists yet, so a new local
            // connection has a stream to attach below.
            stopMediaManager();
        }
        PeerConnectionWrapper connection = connections.getPeerConnection(connectionId);
        if (connection == null) {
            connection = connections.createPeerConnection(iceServers, mediaManager.getSdpConstraints(),
                    connectionId);
            if (connection != null) {
                connection.setListener(listener);
                // Only a newly created local connection gets the stream attached; an existing one
                // is returned as it is.
                if (local && mediaManager.getMediaStream() != null) {
                    connection.addLocalStream(mediaManager.getMediaStream());
                }
            }
        }

        return connection;
    }

    /**
     * Linear scan returning the first connection whose user id equals userId; null before
     * initialize, when nothing matches, or for a null userId, since equals never matches null.
     */
    public PeerConnectionWrapper findConnection(String userId) {
        PeerConnectionWrapper connection = null;
        if (connections == null) {
            return connection;
        }

        Collection<PeerConnectionWrapper> connectionWrappers = connections.getAll();
        if (connectionWrappers != null) {
            for (PeerConnectionWrapper iterator : connectionWrappers) {
                if (iterator != null && iterator.getUserId() != null
                        && iterator.getUserId().equals(userId)) {
                    connection = iterator;
                    break;
                }
            }
        }

        return connection;
    }

    public boolean hasConnection(String userId) {
        return findConnection(userId) != null;
    }

    /**
     * Posted, so it runs after initialize's task when initialize was called first.
     */
    public void createOffer(String userId, String connectionId, boolean local, boolean audio,
                            boolean video) {
        handler.post(new CreateOfferTask(userId, connectionId, local, audio, video));
    }

    /**
     * The second argument is used as the connection id for the lookup.
     */
    public void processAnswer(SessionDescription description, String userId) {
        handler.post(new SetRemoteSdpTask(description, userId));
    }

    /**
     * Runs on the caller's thread, unlike the SDP tasks, and drops the candidate when no
     * connection has this id.
     */
    public void addIceCandidate(IceCandidate iceCandidate, String userId) {
        PeerConnectionWrapper conn = connections.getPeerConnection(userId);
        if (conn != null) {
            conn.addIceCandidate(iceCandidate);
        }
    }

    /**
     * True means the capture start was queued, not that capture has begun; false while
     * mediaManager is still null, i.e. before initialize's task ran.
     */
    public boolean startCapture() {
        boolean isStart = false;
        if (mediaManager != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startMediaManager();
                }
            });
            isStart = true;
        }
        return isStart;
    }

    public void setRoomObserver(StateListener observer) {
        mediaManager.setCameraSettings(observer);
    }

    public boolean isMicrophoneEnabled() {
        return mediaManager.isFocusSupported();
    }

    public boolean isCameraEnabled() {
        return mediaManager.isFlashSupported();
    }

    public void setVideoSize(float startX, float startY, int width, int height) {
        mediaManager.manualFocus(startX, startY, width, height);
    }

    public void setVideoFrameRate(int frameRate) {
        mediaManager.setExposureCompensation(frameRate);
    }

    public int getVideoWidth() {
        return mediaManager.getMaxExposureCompensation();
    }

    public int getVideoHeight() {
        return mediaManager.getMinExposureCompensation();
    }

    public void setVolume(float volume) {
        mediaManager.setZoom(volume);
    }

    public List<Float> getSupportedSizes() {
        return mediaManager.getZooms();
    }

    public void setMicrophoneEnabled(boolean enable) {
        mediaManager.setMirror(enable);
    }

    public void setSpeakerEnabled(boolean enable) {
        mediaManager.setVideoEnabled(enable);
    }

    public void setCameraEnabled(boolean enable) {
        mediaManager.setAudioEnabled(enable);
    }

    /**
     * Synchronized but not posted, so the close runs on the caller's thread; an unknown id is
     * ignored.
     */
    public synchronized void closeConnection(String connectionId) {
        if (connections.getPeerConnection(connectionId) == null) {
            return;
        }
        connections.closePeerConnection(connectionId);
    }

    /**
     * Posted, so it follows SDP tasks already queued; it also empties the shared ICE server list,
     * so servers must be added again before new connections are created.
     */
    public synchronized void clearConnections() {
        if (connections == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                connections.closeAll();
                iceServers.clear();
                listener.onConnectionsClosed();
            }
        });
    }

    /**
     * Quitting the looper first drops any messages still queued, so work posted after release
     * never runs, while this task itself finishes. Fields are then nulled, so null checks such as
     * findConnection's see the core as released.
     */
    public synchronized void release() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (factoryLock) {
                    Logging.a("RTCCore", "RTCCore closing...");
                    handler.getLooper().quit();
                    connections.closeAll();
                    mediaManager.release();
                    factory.e();
                    connections = null;
                    mediaManager = null;
                    factory = null;
                    PeerConnectionFactory.c();
                    PeerConnectionFactory.b();
                    Logging.a("RTCCore", "RTCCore closed");
                }
            }
        });
    }

    /**
     * Forwards externally supplied frames with rotation and timestamp to mediaManager directly,
     * without posting to the handler.
     */
    public void pushVideoFrame(byte[] data, int width, int height, int rotation, long timeStamp) {
        mediaManager.inputVideoFrame(data, width, height, rotation, timeStamp);
    }

    // Public static methods

    public static void addIceServer(String uriString) {
        // Needs an RtcCore to have been constructed, because the constructor creates this static
        // list.
        iceServers.add(new PeerConnection.IceServer(uriString));
    }

    //Private methods

    private boolean startMediaManager() {
        boolean isStart = false;
        if (mediaManager != null) {
            // The camera opens into localView and videoRenderer before capture starts; reached on
            // the handler thread through startCapture.
            mediaManager.openCamera(localView, videoRenderer);
            mediaManager.startCapture();
            isStart = true;
        }
        return isStart;
    }

    private boolean stopMediaManager() {
        boolean isStop = false;
        // Creates the stream at most once; returns false when one already exists or before
        // initialize.
        if (mediaManager != null && mediaManager.getMediaStream() == null) {
            mediaManager.createMediaStream();
            isStop = true;
        }
        return isStop;
    }

    /**
     * Builds the field trial string, initializes PeerConnectionFactory globally and creates the
     * factory, all under the static lock that release also takes, so creation and teardown never
     * overlap.
     */
    private void createPeerConnectionFactory(Context context) {
        synchronized (factoryLock) {
            Logging.a("RTCCore", "Peer connection factory creating...");
            // Field trials are slash-separated name/value pairs; with maintain-resolution on, the
            // string becomes
            // VideoFrameEmit/Enabled/WebRTC-Video-MaintainResolutionDegradation/Enabled/.
            String fieldTrials = "VideoFrameEmit/Enabled/";
            if (setting.isMaintainResolution()) {
                fieldTrials = fieldTrials
                        +
                        "WebRTC-Video-MaintainResolutionDegradation/Enabled/";
            }
            WebRtcAudioManager.a(true);
            WebRtcAudioTrack.a(false);

            PeerConnectionFactory.InitializationOptions initializationOptions =
                    PeerConnectionFactory.InitializationOptions.
                    builder(context).
                    a(false).
                    a(fieldTrials).
                    b(setting.isHardwareAccelerationEnabled()).
                    createInitializationOptions();
            PeerConnectionFactory.initialize(initializationOptions);

            PeerConnectionFactory.Builder factoryBuilder = PeerConnectionFactory.builder();
            factoryBuilder.setOptions(factoryOptions);
            factory = factoryBuilder.createPeerConnectionFactory();
            Logging.a("RTCCore", "Peer connection factory created.");

            // Maps the RTCEnv log level to Logging.Severity by ordinal, so both enums must list
            // their levels in the same order.
            Logging.enableLogToDebugOutput(Logging.Severity.values()[RTCEnv.getLogLevel().ordinal()]);
        }
    }

}
