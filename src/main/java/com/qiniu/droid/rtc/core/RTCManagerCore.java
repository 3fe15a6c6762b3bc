/*
 * Runs one conference session by linking a signaling session (PeerSession, built as
 * SignalingClient) with an RtcCore that owns the peer connections, and passes their events on to
 * the app's RoomListener. App calls go through guarded public methods to signaling. Signaling
 * callbacks (onPublishStream, onSubscribeStream, remote SDP and ICE) drive RtcCore to create peers
 * and feed them, while RtcCore callbacks (local SDP, ICE candidates, ICE state) flow back out
 * through signaling. Local video goes through localRenderer to localView, and remote video goes
 * through the parallel remoteViews/remoteRenderers lists into app-supplied views. initialize must
 * come first, since nearly every method returns early through checkInitialized until it has run,
 * and destroy tears everything down.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.droid.rtc.AudioCaptureCallback;
import com.qiniu.droid.rtc.BeautySetting;
import com.qiniu.droid.rtc.FrameCallback;
import com.qiniu.droid.rtc.FullListener;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.RoomListener;
import com.qiniu.droid.rtc.StateListener;
import com.qiniu.droid.rtc.TextureFrameListener;
import com.qiniu.droid.rtc.TrackInfo2;
import com.qiniu.droid.rtc.camera.AudioConfig;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.model.StreamConfig;
import com.qiniu.droid.rtc.model.TrackInfo;
import com.qiniu.droid.rtc.renderer.audio.AudioDeviceListener;
import com.qiniu.droid.rtc.renderer.audio.AudioFrameSink;
import com.qiniu.droid.rtc.renderer.audio.RTCAudioManager;
import com.qiniu.droid.rtc.renderer.video.FirstFrameListener;
import com.qiniu.droid.rtc.renderer.video.VideoRenderer;
import com.qiniu.droid.rtc.session.PeerSession;
import com.qiniu.droid.rtc.session.SignalingClient;
import com.qiniu.droid.rtc.session.SignalingListener;
import com.qiniu.droid.rtc.util.StatsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * 会议管理类。
 */
public class RTCManagerCore implements AudioConfig, PeerConnectionListener, SignalingListener,
    AudioDeviceListener {
  // 当前房间状态
  private volatile QNRoomState roomState;
  //是否正在重连
  private boolean reconnecting;
  // signal server
  private PeerSession signaling;
  // webrtc
  private RtcCore peerCore;
  /**
   * Created in the constructor and used through getEglContext for RtcCore and every view's init.
   * Its final g() call runs on the release thread only after all views have been released.
   */
  private org.webrtc.v eglBase;
  // local stream renderer
  private VideoRenderer localRenderer = new VideoRenderer();
  // local surfaceview
  private QNLocalSurfaceView localView;
  //是否初始化了
  private volatile boolean initialized;
  // remote stream renderers
  private List<QNRemoteSurfaceView> remoteViews;
  /**
   * Parallel to remoteViews: the renderer at index i feeds the view at index i. addRemoteView
   * appends to both lists, and lookups go through remoteViews.indexOf, so the two lists must stay
   * in step.
   */
  private List<VideoRenderer> remoteRenderers;
  /**
   * Keyed by user id, and read in onRemoteStreamAdded to attach an audio frame sink. joinRoom
   * clears it, so callbacks must be registered after joining.
   */
  private Map<String, FrameCallback> userCallbacks;

  private RoomListener listener;
  /**
   * Runs on the HandlerThread created in initialize. ICE state changes and onReady are posted
   * here, so those listener calls arrive on that thread.
   */
  private Handler handler;

  /**
   * Guards the signaling reference between destroy, which nulls it, and
   * isLocalPeer/onIceDisconnected, which read it.
   */
  private Object lock = new Object();

  private QNRTCSetting setting;
  /**
   * Hold the last values the app set; both start false. Each updateMuteState call sends both
   * values, so changing one never drops the other. onRemoteIceState reapplies them to peerCore
   * once the local publish connects.
   */
  private boolean audioEnabled;
  private boolean videoEnabled;

  private RTCAudioManager audioRenderer;

  /**
   * Both maps are keyed by stream id. The start time is recorded when a peer is created, and the
   * connect time at the ICE connected report or the first rendered frame. The difference between
   * them is reported.
   */
  private Map<String, Long> streamStartTimes = new HashMap<>();
  private Map<String, Long> streamConnectTimes = new HashMap<>();

  //是否在离开房间状态
  private volatile boolean leaving = false;
  /**
   * Only set while leaving. onSignalingClosed sets clientReady and onRenegotiationNeeded sets
   * peerReady, and whichever arrives second finds the other flag true and calls resetState. For
   * example, signaling closes first (clientReady true), then renegotiation sets peerReady and
   * resets.
   */
  private volatile boolean clientReady = false;
  private volatile boolean peerReady = false;

  public RTCManagerCore() {
    remoteViews = new ArrayList<>();
    remoteRenderers = new ArrayList<>();
    userCallbacks = new HashMap<>();
    eglBase = org.webrtc.y.a();
  }

  /**
   * Order matters. Signaling, peerCore, the local view and audio are set up first, then the
   * handler thread, and initialized is set last, so checkInitialized keeps failing until
   * everything exists. Because the state goes to IDLE before any work, a listener set earlier sees
   * IDLE.
   */
  public synchronized void initialize(Context context, QNRTCSetting setting, QNLocalSurfaceView localSurfaceView) {
    setRoomState(QNRoomState.IDLE);

    this.setting = setting;

    signaling = new SignalingClient(context, this);
    peerCore = new RtcCore(context, setting, localRenderer, this, this);
    peerCore.setEglContext(getEglContext());

    // setting local view
    setLocalView(localSurfaceView);

    WebRtcAudioRecord.a(setting.getAudioRecordSource());
    initAudio(context);

    // create message handler thread.
    HandlerThread handlerThread = new HandlerThread("RTCManagerCore");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());

    initialized = true;
  }

  /**
   * A null view is ignored, and so is the view already in use, which avoids a second init. A
   * previous view is released before the new one is initialised, cleared of beauty settings and
   * made the localRenderer target.
   */
  public void setLocalView(QNLocalSurfaceView localSurfaceView) {
    if (localSurfaceView == null) {
      Logging.d("RTCManagerCore", "skip setLocalWindow, dummy param");
      return;
    }
    if (localSurfaceView == localView) {
      Logging.d("RTCManagerCore", "skip setLocalWindow, duplicated");
      return;
    }
    if (localView != null) {
      localView.release();
    }
    localView = localSurfaceView;
    localView.init(getEglContext(), null);
    localView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    localView.setBeauty(null);
    localRenderer.setTarget(localView);
  }

  /**
   * Adds the view and a fresh renderer at the same index. Adding the same view twice appends a
   * second renderer that indexOf will never reach.
   */
  public void addRemoteView(QNRemoteSurfaceView remoteView) {
    remoteView.init(getEglContext(), null);
    remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    remoteViews.add(remoteView);
    remoteRenderers.add(new VideoRenderer());
  }

  /**
   * A null callback or empty user id is logged and ignored. A second callback for the same user
   * replaces the first.
   */
  public void setUserCallback(String userid, FrameCallback callback) {
    if (callback == null) {
      Logging.d("RTCManagerCore", "Error: callback is null!");
      return;
    }
    if (TextUtils.isEmpty(userid)) {
      Logging.c("RTCManagerCore", "Error: userId is null!");
      return;
    }
    userCallbacks.put(userid, callback);
  }

  public void setListener(RoomListener listener) {
    this.listener = listener;
  }

  public QNRoomState getRoomState() {
    return roomState;
  }

  /**
   * Returns early only when the state is already CONNECTED; any other state moves to CONNECTING
   * and hands the token to signaling.
   */
  public synchronized void joinRoom(String token) {
    if (!checkInitialized()) {
      return;
    }
    if(getRoomState() == QNRoomState.CONNECTED)
    {
      Logging.a("RTCManagerCore","Already in room!");
      return;
    }
    setRoomState(QNRoomState.CONNECTING);
    signaling.onPeerLeft(token);
    userCallbacks.clear();
  }

  /**
   *
   * @return userId 列表
   */
  public ArrayList<String> getUserIds() {
    // Returns null, not an empty list, when signaling is absent (before initialize or after
    // destroy).
    ArrayList<String> peerIds = null;
    if (signaling != null) {
      peerIds = signaling.getTrackIds();
    }
    return peerIds;
  }
  /**
   * 房间是否已经创建好了
   */
  public boolean isRoomReady()
  {
    return signaling != null && signaling.isConnected();
  }
  /**
   * 获取房间中存在的流
   */
  public ArrayList<String> getStreamIds() {
    // Returns null when not initialised; otherwise one stream id per track, in signaling's order.
    if (!checkInitialized()) {
      return null;
    }
    ArrayList<String> list = new ArrayList<>();
    for (RTCStreamInfo item : signaling.getTracks()) {
      list.add(item.streamId);
    }
    return list;
  }

  public void publishTrack(TrackInfo trackInfo) {
    if (!checkInitialized()) {
      return;
    }
    signaling.publishTrack(trackInfo);
  }

  public void publishStream(StreamConfig trackInfo) {
    if (!checkInitialized()) {
      return;
    }
    signaling.publishStream(trackInfo);
  }

  public void publishVideo(String streamId, int targetWidth, int tartgetHeight,
                           int videoBitRate, int videoWidth, int videoHeight)
  {
    if (!checkInitialized()) {
      return;
    }
    // A width or height of zero or less marks the video as both disabled and muted; for example
    // 0x480 gives true, true.
    boolean muted = false;
    if (videoWidth <= 0 || videoHeight <= 0) {
      muted = true;
    } else {
      muted = false;
    }
    publishVideoStream(streamId, targetWidth, tartgetHeight, videoBitRate, videoWidth, videoHeight, muted, muted);
  }

  /**
   * Packs the arguments into a StreamConfig and hands it to signaling, which drives the later
   * onPublishStream callback.
   */
  public void publishVideoStream(String streamId, int profile, int videoBitRate,
                                 int videoMaxBitRate, int videoWidth, int videoHeight, boolean videoDisabled, boolean muted)
  {
    if (!checkInitialized()) {
      return;
    }
    StreamConfig info = new StreamConfig();
    info.setStreamId(streamId);
    info.setProfile(profile);
    info.setBitrate(videoBitRate);
    info.setMaxBitrate(videoMaxBitRate);
    info.setWidth(videoWidth);
    info.setHeight(videoHeight);
    info.setVideoDisabled(videoDisabled);
    info.setMuted(muted);

    signaling.publishStream(info);
  }

  public void unpublishStream(String peerId) {
    if (!checkInitialized()) {
      return;
    }
    signaling.unpublish(peerId);
  }

  /**
   * Publishes again using the flags from the QNRTCSetting. The ICE-loss paths use this to bring
   * the local publish back.
   */
  public synchronized void updateVideoSize() {
    if (!checkInitialized()) {
      return;
    }
    signaling.publish(setting.isAudioEnabled(), setting.isVideoEnabled());
  }

  /**
   * Assigns roomState directly, so unlike setRoomState no listener callback or state report is
   * made here.
   */
  public synchronized void leaveRoom() {
    if (!checkInitialized()) {
      return;
    }

    roomState = QNRoomState.IDLE;

    signaling.leaveRoom();
  }

  /**
   * A user that already has a peer in peerCore is not subscribed again. Reconnect paths therefore
   * close the peer before calling this.
   */
  public synchronized void subscribe(String peerId) {
    if (!checkInitialized()) {
      return;
    }

    if (peerCore.hasPeer(peerId)) {
      Logging.c("RTCManagerCore", "subscribe twice to the same userId : " + peerId
          + ", just ignore it!");
      return;
    }
    signaling.subscribe(peerId);
  }

  public synchronized void unsubscribe(String peerId) {
    if (!checkInitialized()) {
      return;
    }
    signaling.unsubscribe(peerId);
  }

  /**
   * Marks leaving so that the signaling-closed and renegotiation callbacks start counting toward
   * resetState. The direct IDLE assignment sends no callback; the later resetState reports IDLE
   * through setRoomState.
   */
  public synchronized void resetRoom() {
    if (!checkInitialized()) {
      return;
    }

    leaving = true;
    roomState = QNRoomState.IDLE;
    signaling.reset();

    peerCore.closeAllPeers();
  }

  /**
   * A second call returns at once. Clearing initialized first makes guarded calls on other threads
   * bail out. The listener is dropped before release so teardown raises no app callbacks, and
   * quitting the handler looper drops any posted ICE or ready tasks still pending.
   */
  public synchronized void destroy() {

    if (!initialized) {
      return;
    }
    Logging.a("RTCManagerCore", "destroy +");
    initialized = false;

    synchronized (lock) {
      if (signaling != null) {
        signaling.release(true);
        signaling = null;
      }
    }

    if (listener != null) {
      listener = null;
    }

    releaseResources();
    releaseAudio();

    com.qiniu.droid.rtc.report.EventReporter.getInstance().release();

    handler.getLooper().quit();
    Logging.a("RTCManagerCore", "destroy -");
  }

  public void setCameraConfig(final StateListener listener) {
    if (!checkInitialized()) {
      return;
    }
    peerCore.setStateListener(listener);
  }

  /**
   * Like the other camera queries, returns a neutral value (false, 0 or null) when not
   * initialised, instead of calling peerCore.
   */
  public boolean isCameraOpened() {
    if (!checkInitialized()) {
      return false;
    }
    return peerCore.isCameraOpened();
  }

  public boolean isMicrophoneOpened() {
    if (!checkInitialized()) {
      return false;
    }
    return peerCore.isMicrophoneOpened();
  }

  public void setCameraEnabled(boolean enabled) {
    if (!checkInitialized()) {
      return;
    }
    peerCore.setCameraEnabled(enabled);
  }

  public void setMirror(boolean mirror) {
    if (!checkInitialized()) {
      return;
    }

    if (localView != null) {
      localView.setMirror(mirror);
    }
  }

  public void focusAt(float x, float y, int width, int height) {
    if (!checkInitialized()) {
      return;
    }
    peerCore.focusAt(x, y, width, height);
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportEvent("manual_focus");
  }

  public void setExposureCompensation(int exposureCompensation) {
    if (!checkInitialized()) {
      return;
    }
    Logging.b("RTCManagerCore", "setExposureCompensation: " + exposureCompensation);
    peerCore.setExposureCompensation(exposureCompensation);
  }

  public int getMinExposureCompensation() {
    if (!checkInitialized()) {
      return 0;
    }
    return peerCore.getMinExposureCompensation();
  }

  public int getMaxExposureCompensation() {
    if (!checkInitialized()) {
      return 0;
    }
    return peerCore.getMaxExposureCompensation();
  }

  public void setZoom(float zoom) {
    if (!checkInitialized()) {
      return;
    }
    Logging.b("RTCManagerCore", "setZoom: " + zoom);
    peerCore.setZoom(zoom);
  }

  public List<Float> getZoomRatios() {
    if (!checkInitialized()) {
      return null;
    }
    return peerCore.getZoomRatios();
  }

  /**
   * Has no initialization guard, so it can be called before initialize.
   */
  public void setSpeakerphoneOn(boolean on) {
    WebRtcAudioTrack.a(on);
  }

  public void setAudioEnabled(boolean enabled) {
    if (!checkInitialized()) {
      return;
    }

    // Both flags are sent with the local user id, so the server sees the current video state
    // together with the new audio state.
    peerCore.setAudioEnabled(enabled);
    audioEnabled = enabled;
    signaling.updateMuteState(signaling.getLocalUserId(), audioEnabled, videoEnabled);
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportAudioEnabled(enabled);
  }

  public void setVideoEnabled(boolean enabled) {
    if (!checkInitialized()) {
      return;
    }
    videoEnabled = enabled;
    peerCore.setVideoEnabled(enabled);
    signaling.updateMuteState(signaling.getLocalUserId(), audioEnabled, videoEnabled);
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportVideoEnabled(enabled);
  }

  /**
   * Only toggles drawing by the local renderer; peerCore is not called.
   */
  public void setPreviewEnabled(boolean enabled) {
    if (!checkInitialized()) {
      return;
    }
    localRenderer.setEnabled(enabled);
  }

  /**
   * Applies to whatever view currently shows the camera. After switchWindow that is a remote view,
   * hence the cast in the else branch.
   */
  public void setBeauty2(BeautySetting setting) {
    if (!checkInitialized()) {
      return;
    }
    VideoSink videoRender = localRenderer.getTarget();
    if (videoRender == null) {
      Logging.d("RTCManagerCore", "skip setBeauty, because no preview window");
      return;
    }
    if (videoRender == localView) {
      localView.setBeauty(setting);
    } else {
      ((QNRemoteSurfaceView) videoRender).setBeauty(setting);
    }
  }

  public void pushAudioFrame(byte[] data, int dataSize, int sampleRate, int channel,
                long timestamp)
  {
    peerCore.pushAudioFrame(data, dataSize, sampleRate, channel, timestamp);
  }

  public void setAudioRecordCallback(AudioCaptureCallback callback) {
    WebRtcAudioRecord.a(callback);
  }

  public void pushAudioData(byte[] data) {
    WebRtcAudioRecord.a(data);
  }

  /**
   * When no peer exists for the user, nothing is muted, but the mute event is still reported.
   */
  public void setRemoteTrackMuted(String peerId, boolean muted, int mediaType) {
    if (!checkInitialized()) {
      return;
    }
    PeerConnectionWrapper peer = peerCore.getPeer(peerId);
    if (peer != null) {
      peer.setMuted(muted, mediaType);
    }
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportRemoteMute(mediaType);
  }
  public void kickOutUser(String userId ) {
    if (!checkInitialized()) {
      return;
    }
    // kick out user
    signaling.kickOutUser(userId);
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportEvent("kickout_user");
  }

  /**
   * Toggles the camera between localView and the given remote view. For example, with remote views
   * A and B, switchWindow(A) shows the camera in A and A's remote video in localView, and a second
   * switchWindow(A) restores both. switchWindow(B) while A is swapped only logs.
   */
  public void switchWindow(QNRemoteSurfaceView remoteSurfaceView) {
    if (!checkInitialized()) {
      return;
    }

    //通过remoteView找到对应的renderer
    int i = remoteViews.indexOf(remoteSurfaceView);
    if (i == -1) {
      Logging.d("RTCManagerCore", "cannot find this remote view: " + remoteSurfaceView
          + " in added remote window list.");
      return;
    }
    VideoRenderer remoteRender = remoteRenderers.get(i);
    if (remoteRender == null) {
      Logging.c("RTCManagerCore", "cannot find corresponding renderer of this remote view: "
          + remoteSurfaceView);
      return;
    }
    //动态绑定本地view给显示器
    VideoSink videoRender = localRenderer.getTarget();
    if (videoRender == null) {
      Logging.d("RTCManagerCore", "skip switchWindow, because no preview window");
      return;
    }
    //如果是本地view现在正显示给远端显示器？交换即可
    if (videoRender == localView) {
      // 所有渲染器都去除view
      localRenderer.setTarget((VideoSink) null);
      remoteRender.setTarget((VideoSink) null);

      // 交换本地、远端的接口holder
      TextureFrameListener tempLocalVideoCallback = localView.getLocalVideoCallback();
      BeautySetting tempBeauty = localView.getBeautySetting();
      FullListener tempRemoteVideoCallback = remoteSurfaceView.getRemoteVideoCallback();

      localView.setVideoCallback(null, false);
      localView.setRemoteVideoCallback(tempRemoteVideoCallback);
      localView.setBeautyEnabled(false);

      remoteSurfaceView.setLocalVideoCallback(tempLocalVideoCallback);
      remoteSurfaceView.setVideoCallback(null, false);
      remoteSurfaceView.setBeautyEnabled(true);
      remoteSurfaceView.setBeauty(tempBeauty);

      localRenderer.setTarget(remoteSurfaceView);
      remoteRender.setTarget(localView);
    }
    else if (videoRender == remoteSurfaceView) {
      //如果已经是remoteView拿去渲染了，那么直接替换回来,本地view负责渲染本地camera视频
      // 所有渲染器都去除view
      localRenderer.setTarget((VideoSink) null);
      remoteRender.setTarget((VideoSink) null);

      // 交换本地、远端的美颜设置
      BeautySetting tempBeauty = ((QNRemoteSurfaceView) videoRender).getBeautySetting();
      localView.setBeauty(tempBeauty);

      localView.resetAsLocal();
      remoteSurfaceView.resetAsRemote();

      localRenderer.setTarget(localView);
      remoteRender.setTarget(remoteSurfaceView);
    }
    else {
      Logging.c("RTCManagerCore", "the remote view trying to restore is"
          + " not the one switched before.");
    }
  }

  /**
   * Requires initialized plus both signaling and peerCore, so the methods it guards stop working
   * once destroy nulls either one.
   */
  private boolean checkInitialized() {
    boolean flag = true;
    if (!initialized || signaling == null || peerCore == null) {
      flag = false;
    }
    if (!flag) {
      Logging.c("RTCManagerCore", "Error: Something is null! please initialize first!");
    }
    return flag;
  }

  @Override
  public void onLocalPreviewReady() {
    // notify local surface view is ready
    notifyLocalViewReady(localView);
  }

  @Override
  public void onSignalingReady() {
    // Posted to the handler thread, so onReady never runs on the signaling caller's thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onReady();
        }
      }
    });
  }

    /*
     * implementation of PeerConnection Listener
     */

  @Override
  public void onLocalDescription(SessionDescription sdp, PeerConnectionWrapper srcPeer) {
    if (!checkInitialized()) {
      return;
    }
    // The SDP is addressed by the peer's user id, so signaling routes it to that user's stream.
    signaling.sendSessionDescription(srcPeer.getUserId(), sdp);
  }
  @Override
  public void onIceCandidate(IceCandidate candidate, PeerConnectionWrapper srcPeer) {
    if (!checkInitialized()) {
      return;
    }
    signaling.sendIceCandidate(srcPeer.getUserId(), candidate);
  }
  @Override
  public void onIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionWrapper srcPeer) {
    // dummy
  }
  @Override
  public void onIceConnectionChange(final PeerConnection.IceConnectionState state, final PeerConnectionWrapper srcPeer) {
    if (!checkInitialized()) {
      return;
    }
    // Handled on the handler thread. FAILED is treated as a disconnect with failed set, CONNECTED
    // only logs, CLOSED notifies for remote peers, and other states are ignored.
    handler.post(new Runnable() {
      @Override
      public void run() {
        Logging.b("RTCManagerCore", "IceConnectionState: " + state + ", id = " + srcPeer.getId()
            + ", user = " + srcPeer.getUserId());

        switch (state) {
          case CONNECTED:
            onIceConnected(srcPeer);
            break;
          case DISCONNECTED:
            onIceDisconnected(srcPeer, false);
            break;
          case CLOSED:
            onIceClosed(srcPeer);
            break;
          case FAILED:
            onIceDisconnected(srcPeer, true);
            break;
          default:
            break;
        }
      }
    });
  }
  @Override
  public void onPeerConnectionClosed() {
    // dummy
  }
  @Override
  public void onRemoteStreamAdded(final MediaStream stream, final PeerConnectionWrapper srcPeer) {
    Logging.a("RTCManagerCore", "onRemoteStreamAdded from RTCPeerConnection: " + srcPeer.getId());
    if (!checkInitialized()) {
      return;
    }
    // A remote stream have been added.
    if (isLocalPeer(srcPeer)) {
      return;
    }
    RTCStreamInfo info = null;
    for (RTCStreamInfo streamInfo : signaling.getTracks()) {
      if (streamInfo.userId.equals(srcPeer.getUserId())) {
        info = streamInfo;
        break;
      }
    }
    if (info == null) {
      Logging.b("RTCManagerCore", "no RTCStreamInfo !!!");
      return;
    }
    String username = srcPeer.getUserId();
    // check has video track or not before get display window
    if (stream.videoTracks.size() == 0) {
      Logging.b("RTCManagerCore", "no video track: user = " + username);
      if (listener != null) {
        listener.onRemoteStreamAdded(srcPeer.getUserId(), info.hasAudio, info.hasVideo, info.audioMuted, info.videoMuted);
      }
      return;
    }
    // This is reached only when the stream has video, so audio-only streams never get the
    // FrameCallback sink.
    if (stream.audioTracks.size() > 0 && userCallbacks.containsKey(username)) {
      FrameCallback callback = userCallbacks.get(username);
      if (callback != null) {
        stream.audioTracks.get(0).a(new AudioFrameSink(username, callback));
      }
    }
    if (listener != null) {
      //显示器交给activity来管理
      QNRemoteSurfaceView display = listener.onRemoteStreamAdded(srcPeer.getUserId(), info.hasAudio, info.hasVideo, info.audioMuted, info.videoMuted);
      if (display == null) {
        Logging.b("RTCManagerCore", "surface view is null !!!");
        return;
      }
      //相对应的渲染器
      VideoRenderer renderer = remoteRenderers.get(remoteViews.indexOf(display));
      stream.videoTracks.get(0).a(renderer);
      //设置渲染器渲染目标-display
      bindRemoteRender(renderer, display, info);
      display.setTag(srcPeer.getUserId());
    }
  }

  @Override
  public void onRemoteStreamRemoved(final MediaStream stream, final PeerConnectionWrapper srcPeer) {
    Logging.a("RTCManagerCore", "onRemoteStreamRemoved from RTCPeerConnection: " + srcPeer.getId());
  }

  @Override
  public void onPeerConnectionError(String error, PeerConnectionWrapper peer) {
    // Appends the peer's user id and id to the message when a peer is given, then logs and reports
    // it.
    if (peer != null) {
      error += ", userId = " + peer.getUserId() + ", id = " + peer.getId();
    }
    Logging.c("RTCManagerCore", "onPeerConnectionError(). " + error);
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportError(20300, error);
  }

  @Override
  public void onPeerConnectionStats(TrackInfo2 trackInfo, PeerConnectionWrapper peer) {
    if (!checkInitialized() || trackInfo == null) {
      return;
    }
    if (listener != null) {
      // Only stats for the publishing peer reach the app, while stats for every peer are reported.
      if (peer.isPublisher()) {
        listener.onStatsReport(trackInfo);
      }
    }

    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportStats(trackInfo, peer, signaling.getLocalUserId());
  }

  @Override
  public void onRenegotiationNeeded() {
    // Outside a leave this does nothing; during resetRoom it records the peer side as ready.
    if (leaving) {
      peerReady = true;
      if (clientReady) {
        resetState();
      }
    }
  }


    /*
     * implementation of Signaling Listener
     */

  @Override
  public void onJoinedRoom() {
    onRoomConnected();
  }

  @Override
  public void onPublishStream(String streamId) {
    // Only one publishing peer exists per local user id, so a second publish event is ignored. The
    // connection id pairs the stream id with an empty string.
    if (peerCore.hasPeer(signaling.getLocalUserId())) {
      Logging.a("RTCManagerCore", "stream has already existed.");
      return;
    }
    streamStartTimes.put(streamId, System.currentTimeMillis());
    peerCore.createPeer(signaling.getLocalUserId(), StatsUtils.makeConnectionId(streamId, ""), true,
        setting.isAudioEnabled(), setting.isVideoEnabled());
  }

  @Override
  public void onSubscribeStream(final String streamId, final String streamIdtoPeerId) {
    if (signaling != null) {
      // The peer is keyed by the publisher's user id. Its connection id is built from both ids the
      // same way as in onRemoteDescription and onRemoteIceCandidate, so later SDP and candidates
      // reach this peer.
      RTCStreamInfo rinfo = signaling.getStreamInfo(streamId);
      String peerId = rinfo.userId;
      boolean acodec = rinfo.hasAudio;
      boolean vcodec = rinfo.hasVideo;
      if (peerCore.hasPeer(peerId)) {
        Logging.a("RTCManagerCore", "stream has already existed.");
        return;
      }
      streamStartTimes.put(streamId, System.currentTimeMillis());
      peerCore.createPeer(peerId, StatsUtils.makeConnectionId(streamId, streamIdtoPeerId), false, acodec, vcodec);
    }
  }
  @Override
  public void onRemotePublished(final String userId, final String streamId, final boolean acodec,
                final boolean vcodec)
  {
    if (listener != null) {
      listener.onRemotePublished(userId, acodec, vcodec);
    }
  }

  @Override
  public void onRemoteDescription(String streamId, String streamIdtoPeerId, final SessionDescription sdp) {
    peerCore.setRemoteDescription(sdp, StatsUtils.makeConnectionId(streamId, streamIdtoPeerId));
  }

  @Override
  public void onRemoteIceCandidate(String streamId, String streamIdtoPeerId, final IceCandidate candidate) {
    // Reads the field once, so a concurrent destroy that nulls peerCore cannot strike between the
    // check and the call.
    RtcCore core = peerCore;
    if (core == null) {
      Logging.c("RTCManagerCore", "Received ICE candidate for a non-initialized peer connection.");
      return;
    }
    core.addRemoteIceCandidate(candidate, StatsUtils.makeConnectionId(streamId, streamIdtoPeerId));
  }

  @Override
  public void onRemoteIceState(final String peerId, final String streamId2Peer, final String streamIdtoPeerId,
                final boolean isConnected)
  {
    Logging.a("RTCManagerCore", "remote ice state: userId = " + peerId
        + ", streamId = " + streamId2Peer
        + ", connId = " + streamIdtoPeerId
        + ", isConnected = " + isConnected);
    if (!checkInitialized() || reconnecting) {
      return;
    }
    if (TextUtils.isEmpty(peerId)) {
      Logging.c("RTCManagerCore", "userId is null!");
      return;
    }
    if (TextUtils.isEmpty(streamId2Peer)) {
      Logging.c("RTCManagerCore", "streamId is null!");
      return;
    }

    boolean isLocalPeer = peerId.equals(signaling.getLocalUserId());
    streamConnectTimes.put(streamId2Peer, System.currentTimeMillis());
    long startMs = 0L;
    long endMs = 0L;
    try {
      // A stream id without a start entry makes unboxing throw; the catch leaves startMs at 0.
      startMs = streamStartTimes.get(streamId2Peer).longValue();
      endMs = streamConnectTimes.get(streamId2Peer).longValue();
    } catch (Exception e) {
      Logging.c("RTCManagerCore", "Can't find iceStartMs for streamId : " + streamId2Peer);
    }
    if (isConnected) {
      if (isLocalPeer) {
        peerCore.setAudioEnabled(audioEnabled);
        peerCore.setVideoEnabled(videoEnabled);
        //尝试更新下自己的媒体情况
        signaling.updateMuteState(peerId, audioEnabled, videoEnabled);
        //开始上报
        com.qiniu.droid.rtc.report.EventReporter.getInstance().reportLocalIceState(streamId2Peer,
            PeerConnection.IceConnectionState.CONNECTED.ordinal(),
            startMs, streamConnectTimes.get(streamId2Peer).longValue(), setting);
      }
      if (listener != null) {
        if (isLocalPeer) {
          listener.onLocalPublished();
        } else {
          listener.onSubscribed(peerId);
        }
      }
    }
    else
    {
      //先断开此connection再重新订阅看看。
      closePeerConnection(peerId);
      int connectionState = PeerConnection.IceConnectionState.DISCONNECTED.ordinal();
      if (isLocalPeer) {
        //尝试更新下自己视频
        updateVideoSize();
        com.qiniu.droid.rtc.report.EventReporter.getInstance().reportLocalIceState(streamId2Peer, connectionState, startMs,
            endMs, setting);
      } else {
        //尝试重新订阅
        subscribe(peerId);
        com.qiniu.droid.rtc.report.EventReporter.getInstance().reportRemoteIceState(peerId, streamId2Peer, streamIdtoPeerId,
            connectionState, startMs, endMs);
      }
    }
  }

  @Override
  public void onRemoteUserJoined(String peerId) {
    if (listener != null) {
      listener.onRemoteUserJoined(peerId);
    }
  }
  @Override
  public void onRemoteUserLeft(String peerId) {
    // The view is detached first, which may switch the camera back to localView, before the peer
    // is closed and the app is told.
    detachRemoteView(peerId);
    closePeerConnection(peerId);
    if (listener != null) {
      listener.onRemoteUserLeft(peerId);
    }
  }
  @Override
  public void onRemoteUnpublished(String peerId) {
    detachRemoteView(peerId);
    closePeerConnection(peerId);
    if (listener != null) {
      listener.onRemoteUnpublished(peerId);
    }
  }
  @Override
  public void onRemoteMuteChanged(String peerId, boolean audio, boolean video) {
    if (listener != null) {
      listener.onRemoteMuteChanged(peerId, audio, video);
    }
  }

  @Override
  public void onKickedOut(String peerId) {
    if (listener != null) {
      listener.onKickedOut(peerId);
    }
  }

  @Override
  public void onReconnecting() {
    // Setting RECONNECTING also sets the reconnecting flag, which makes onRemoteIceState ignore
    // events until the next state change, such as CONNECTED from onJoinedRoom.
    setRoomState(QNRoomState.RECONNECTING);
  }

  @Override
  public void onRemoteFacingChanged(String facing) {
    if (listener != null) {
      listener.onRemoteFacingChanged(facing);
    }
  }

  @Override
  public void onError(int joinCode, String msg) {
    if (listener != null) {
      listener.onError(joinCode, msg);
    }
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportError(joinCode, msg);
  }
  @Override
  public void onSignalingClosed() {
    // Outside a leave this does nothing; during resetRoom it records the signaling side as ready.
    if (leaving) {
      clientReady = true;
      if (peerReady) {
        resetState();
      }
    }
  }

  @Override
  public void onAudioRouteChanged(QNAudioDevice device) {
    if (listener != null) {
      listener.onAudioRouteChanged(device);
    }
  }


    /*
     * supporter functions
     */
  private org.webrtc.v.a_2 getEglContext() {
    return eglBase.b();
  }

  private void notifyLocalViewReady(QNLocalSurfaceView localView) {
    // create surface holder for local view
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        //尝试开始推流
        peerCore.startLocalStream();
      }
    });
  }

  /**
   * Detaches and drops the renderers and releases peerCore on the calling thread. Views are
   * released on a new thread that calls eglBase.g() only after every view has been released, then
   * quits its own looper.
   */
  private void releaseResources() {
    // don't use webrtc local renderer again
    // release resources for webrtc
    localRenderer.setTarget((VideoSink) null);
    for (VideoRenderer remoteRenderer : remoteRenderers) {
      remoteRenderer.setTarget((VideoSink) null);
    }
    remoteRenderers.clear();
    if (peerCore != null) {
      Logging.a("RTCManagerCore", "stop RTCPeerCore +");
      peerCore.release();
      peerCore = null;
      Logging.a("RTCManagerCore", "stop RTCPeerCore -");
    }

    // use a background thread to release Views
    HandlerThread hthread = new HandlerThread("RTCManagerCore");
    hthread.start();
    final Handler handler = new Handler(hthread.getLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        // release resources for surface view
        if (localView != null) {
          localView.release();
        }
        Logging.a("RTCManagerCore", "stop remote render +");
        for (QNRemoteSurfaceView remote : remoteViews) {
          remote.release();
        }
        remoteViews.clear();
        Logging.a("RTCManagerCore", "stop remote render -");
        eglBase.g();
        handler.getLooper().quit();
      }
    });
  }

  private void initAudio(Context context) {
    audioRenderer = RTCAudioManager.create(context, setting);
    // Registers this object as the audio device listener, so route changes reach
    // onAudioRouteChanged.
    audioRenderer.setListener(this);
    audioRenderer.start();
  }
  public void setAudioRecordMuted(boolean muted) {
    if (audioRenderer != null) {
      audioRenderer.setRecordMuted(muted);
    }
  }
  public void setAudioPlayoutMuted(boolean muted) {
    if (audioRenderer != null) {
      audioRenderer.setPlayoutMuted(muted);
    }
  }
  private void releaseAudio() {
    if (audioRenderer != null) {
      // Stop runs later on the main thread, and audioRenderer becomes null only there, so the mute
      // setters can still reach it until that post runs.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          audioRenderer.stop();
          audioRenderer = null;
        }
      });
    }
  }

  /**
   * Clears leaving, and calls onRoomJoined only when no local publishing peer exists. A rejoin
   * whose local peer survived therefore only reports the state change.
   */
  private void onRoomConnected() {
    setRoomState(QNRoomState.CONNECTED);
    leaving = false;
    if (listener != null) {
      if (!peerCore.hasPeer(signaling.getLocalUserId())) {
        listener.onRoomJoined();
      }
    }
  }

  /**
   * The reconnecting flag is derived from the new state on every change. The listener is called on
   * the caller's thread.
   */
  private void setRoomState(final QNRoomState state) {
    roomState = state;
    reconnecting = roomState == QNRoomState.RECONNECTING;
    if (listener != null) {
      listener.onRoomStateChanged(roomState);
    }
    com.qiniu.droid.rtc.report.EventReporter.getInstance().reportRoomState(state.ordinal());
  }

  /**
   * On the first rendered frame, a stream with no start time is skipped. An existing connect time
   * from the ICE report is kept; otherwise the current time is used. For example, a start at 1000
   * and ICE connect at 1300 reports 1000 to 1300 even if the frame arrives at 1500.
   */
  private void bindRemoteRender(final VideoRenderer renderer, QNRemoteSurfaceView display, final RTCStreamInfo streamInfo) {
    if (!checkInitialized()) {
      return;
    }

    Logging.a("RTCManagerCore", "setRenderTarget: streamid = " + streamInfo.streamId);
    renderer.setTarget(display);

    renderer.setFirstFrameListener(new FirstFrameListener() {
      @Override
      public void onFirstFrame() {
        Logging.a("RTCManagerCore", "first frame rendering, remote userid = " + streamInfo.userId);
        // 若没有开始统计则返回
        if (!streamStartTimes.containsKey(streamInfo.streamId)) {
          return;
        }
        // 若未上报首帧时间点，则上报
        if (!streamConnectTimes.containsKey(streamInfo.streamId)) {
          streamConnectTimes.put(streamInfo.streamId, System.currentTimeMillis());
        }

        long startMs = 0L;
        long endMs = 0L;
        try {
          startMs = streamStartTimes.get(streamInfo.streamId);
          endMs = streamConnectTimes.get(streamInfo.streamId);
        } catch (Exception e) {
          Logging.c("RTCManagerCore", "Can't find iceStartMs or iceEndMs for streamId : " + streamInfo.streamId);
        }

        //添加远端流监听
        com.qiniu.droid.rtc.report.EventReporter.getInstance().reportRemoteIceState(streamInfo.userId, streamInfo.streamId,
            streamInfo.connectionId,
            PeerConnection.IceConnectionState.CONNECTED.ordinal(),
            startMs, endMs);
      }
    });
  }

  private boolean isLocalPeer(PeerConnectionWrapper peer) {
    // Returns false once destroy has cleared signaling.
    synchronized (lock) {
      return signaling != null && TextUtils.equals(peer.getUserId(), signaling.getLocalUserId());
    }
  }

  private void onIceConnected(PeerConnectionWrapper peer) {
    if (!checkInitialized()) {
      return;
    }
    Logging.b("RTCManagerCore", "ICE connected, user = " + peer.getUserId());
  }


  /**
   * A failure is reported with code 20200. The peer is closed unless a leave is in progress. A
   * local peer while the room is not IDLE is republished; a remote peer, or the local peer in
   * IDLE, has its view detached and is marked disconnected in signaling.
   */
  private void onIceDisconnected(PeerConnectionWrapper peer, boolean failed) {
    if (!checkInitialized()) {
      return;
    }

    String peerId = peer.getUserId();
    // report error while ice connection is failed
    if (failed) {
      String msg = "ICE connection failed, userid = " + peerId;
      Logging.c("RTCManagerCore", msg);
      com.qiniu.droid.rtc.report.EventReporter.getInstance().reportError(20200, msg);
    }

    if (!leaving) {
      closePeerConnection(peerId);
    }
    //本地/远端？
    if (isLocalPeer(peer) && roomState != QNRoomState.IDLE) {
      updateVideoSize();
    } else {
      detachRemoteView(peerId);
      synchronized (lock) {
        if (signaling != null) {
          signaling.setPeerConnected(peerId, false);
        }
      }
      Logging.a("RTCManagerCore", "this is a subscribed stream, "
          + "doesn't have to deal with it here.");
    }
  }
  private void onIceClosed(PeerConnectionWrapper peer) {
    if (!checkInitialized()) {
      return;
    }
    if (listener != null) {
      // Only remote peers produce onRemoteConnectionClosed; the local peer's close is silent.
      if (!isLocalPeer(peer)) {
        listener.onRemoteConnectionClosed(peer.getUserId());
      }
    }
  }

  /**
   * Finds the first view tagged with the user. If that view is currently showing the camera,
   * switchWindow gives the camera back to localView before the tag is cleared, so the view can be
   * reused.
   */
  private void detachRemoteView(String peerId) {
    // find surface render according to peerId
    VideoSink render = localRenderer.getTarget();
    // This is a remoteView
    for (QNRemoteSurfaceView remote : remoteViews) {
      if (remote.getTag() != null && remote.getTag().toString().equals(peerId)) {
        //remote的显示已经交换了，说明主视窗现在是远端
        if (render == remote) {
          //此remoteView归还主视窗
          switchWindow(remote);
        }
        //重置tag
        remote.setTag(null); // this surface view can be reused.
        break;
      }
    }
  }

  private void closePeerConnection(String peerId) {
    if (!checkInitialized()) {
      return;
    }
    // Looks up the peer by user id but closes it by the peer's own id.
    PeerConnectionWrapper wrapper = peerCore.getPeer(peerId);
    if (wrapper != null) {
      Logging.b("RTCManagerCore", "close peerconnection: userid = " + peerId);
      peerCore.closePeer(wrapper.getId());
    }
  }

  /**
   * Clears both readiness flags so the next leave must collect both again.
   */
  private void resetState() {
    peerReady = false;
    clientReady = false;
    setRoomState(QNRoomState.IDLE);
  }

}
