/*
 * Wraps one WebRTC PeerConnection with its own handler thread, which serializes ICE candidate
 * handling, observer callbacks to the PeerConnectionListener and a repeating stats poll. A wrapper
 * is built before its connection: candidates that arrive before setPeerConnection are buffered and
 * replayed by addPendingCandidates, and the stats poll skips its work until the connection is set.
 * Each poll turns send and receive ssrc reports into one TrackInfo2 of bitrates, loss rates and
 * video frame values, measured against counters kept in StatsState from the previous poll, and
 * hands it to onStats. Remote SDP is rewritten per QNRTCSetting before it is applied, and close
 * stops the thread before disposing the connection.
 */
package com.qiniu.droid.rtc.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.TrackInfo2;
import com.qiniu.droid.rtc.util.StatsUtils;

import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

/**
 * webrtc的PeerConnection包装类
 */
public class PeerConnectionWrapper implements PeerConnection.Observer {
    private static final String TAG = "RTCPeerConnection";

    // Stats相关常量
    private static final int STATS_POLL_INIT_DELAY = 1000;
    // WebRTC Stats请求周期, 默认3秒
    private static int statsPeriod = 3000;

    // ICE候选缓冲区
    private LinkedList<IceCandidate> pendingCandidates;

    /**
     * id is the key the manager stores this wrapper under; userId is set separately and is used in
     * logs and as the trackId of stats.
     */
    private String id;
    private String userId;

    private PeerConnection peerConnection;
    private PeerConnectionListener listener;
    /**
     * Handler on this wrapper's own HandlerThread; every posted task, including the stats poll,
     * runs there one at a time in posting order.
     */
    private Handler handler;
    private QNRTCSetting setting;

    // 本地流
    private MediaStream localStream;
    // 远端流
    private MediaStream remoteStream;

    /**
     * Remembered from the last createOffer call; null until then.
     */
    private MediaConstraints constraints = null;

    // 信息状态更新情况
    private boolean statsEnabled = false;
    /**
     * Counters from the previous stats poll (byte and packet totals, last poll time) used to turn
     * cumulative report values into per-period rates; a new instance is made each time polling
     * starts.
     */
    private StatsState statsState;

    /**
     * The thread starts and the first poll is queued at construction, before any PeerConnection
     * exists; the thread runs until close quits its looper.
     */
    public PeerConnectionWrapper(String id, QNRTCSetting setting) {
        this.id = id;
        this.setting = setting;
        pendingCandidates = new LinkedList<>();
        HandlerThread t = new HandlerThread("RTCPeerConnection");
        t.start();
        handler = new Handler(t.getLooper());

        startStatsPolling();
        Logging.a(TAG, "new RTCPeerConnection: id = " + id);
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPeerConnection(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    public void setListener(PeerConnectionListener listener) {
        this.listener = listener;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints mediaConstraints) {
        constraints = mediaConstraints;
        // With no connection attached nothing is sent, though the constraints are still stored.
        if (peerConnection != null) {
            Logging.a(TAG, "createOffer +");
            peerConnection.a(sdpObserver, constraints);
            Logging.a(TAG, "createOffer -");
        }
    }

    /**
     * Add ICE candidate.
     */
    public void addIceCandidate(final IceCandidate candidate) {
        Logging.a(TAG, "add candidate, user = " + userId);
        // Posted so the connection check and pendingCandidates are only touched on the handler
        // thread, in order with addPendingCandidates; once close has quit the looper the post is
        // dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.addIceCandidate(candidate);
                } else if (pendingCandidates != null) {
                    // Buffered in arrival order until addPendingCandidates replays them.
                    pendingCandidates.add(candidate);
                }
            }
        });
    }

    /**
     * Add stream to peer connection.
     */
    public void addLocalStream(MediaStream stream) {
        // Stored even when no connection is attached; close hands it to the connection when both
        // are set.
        localStream = stream;
        if (peerConnection != null) {
            peerConnection.a(stream);
        }
    }

    /**
     * Close PeerConnection.
     */
    public void close() {
        Logging.a(TAG, "Closing peer connection: " + id + ", user: " + userId);
        // Quitting the looper first discards every queued post, including the rescheduled stats
        // poll, so queued candidate, stream and stats tasks do not run after close. A task already
        // running on the handler thread is waited for, so it never uses a disposed connection.
        handler.getLooper().quit();
        Thread handlerThread = handler.getLooper().getThread();
        // A thread cannot join itself, so when close runs on the handler thread, for example from
        // a listener callback, the join is skipped to avoid waiting forever.
        if (handlerThread != Thread.currentThread()) {
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on to dispose the connection without
                // waiting further.
                Thread.currentThread().interrupt();
            }
        }
        // Remote then local stream are handed to b before k is called; both streams and the
        // connection are nulled so later calls see no connection.
        if (peerConnection != null) {
            if (remoteStream != null) {
                peerConnection.b(remoteStream);
                remoteStream = null;
            }
            if (localStream != null) {
                peerConnection.b(localStream);
                localStream = null;
            }
            peerConnection.k();
            peerConnection = null;
        }
        Logging.a(TAG, "Close peer connection done.");
    }

    /**
     * 设置状态信息统计开关及周期
     */
    public void setStatsConfig(boolean enable, int statisticsPeriod) {
        // Accepts 1000 to 10000 ms inclusive; other values are logged and ignored, but the enable
        // flag is still applied. statsPeriod is static, so a new period reaches every wrapper's
        // poll at its next rescheduling.
        if (statisticsPeriod < 1000 || statisticsPeriod > 10000) {
            Logging.d(TAG, "Statistics period must be more than 1 second and less than 10 seconds.!");
        } else {
            statsPeriod = statisticsPeriod;
        }
        statsEnabled = enable;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    private boolean isVideoReport(StatsReport report) {
        // Any mediaType other than video or audio makes both checks false, and parseStats drops
        // the report.
        String mediaType = StatsUtils.getValues(report).get("mediaType");

        return mediaType != null && mediaType.equals("video");
    }

    private boolean isAudioReport(StatsReport report) {
        String mediaType = StatsUtils.getValues(report).get("mediaType");

        return mediaType != null && mediaType.equals("audio");
    }

    /**
     * 开启状态信息轮询
     */
    private void startStatsPolling() {
        statsState = new StatsState();
        // The first poll runs 1000 ms after construction; each run re-posts itself with
        // statsPeriod read at that moment, so the loop continues until the looper is quit.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStats();
                handler.postDelayed(this, statsPeriod);
            }
        }, STATS_POLL_INIT_DELAY);
    }

    /**
     * 计算轨道的码率
     */
    private int calcBitrate(long currBytes, long prevBytes, long time) {
        // Bytes to bits per second: delta bytes times 8 times 1000 over elapsed ms. Example:
        // 150000 now, 120000 before, 3000 ms gives 30000*8*1000/3000 = 80000. A zero or negative
        // delta, as after a counter reset, falls back to the whole current total; the result is
        // cast to int.
        long bitrate;
        // Covers a zero or negative interval; parseStats always passes at least 1 ms.
        if (time <= 0) {
            bitrate = currBytes * 8 * 1000;
        } else {
            long deltaBytes = currBytes - prevBytes;
            if (deltaBytes <= 0) {
                deltaBytes = currBytes;
            }
            bitrate = deltaBytes * 8 * 1000 / time;
        }
        return (int) bitrate;
    }

    /**
     * 计算轨道的丢包率
     */
    private int calcLossRate(long currLostPackets, long currReceivedPackets,
                             long prevLostPackets, long prevReceivedPackets) {
        // Percent of packets lost in the interval out of lost plus received. Example: lost 10 to
        // 15 and received 1000 to 1095 gives 5 and 95, so 100*5/100 = 5. A fall in the lost count
        // counts as 0, a zero or negative received delta uses the whole received total, and when
        // both are 0 the float division gives NaN, which casts to 0.
        float deltaLost = Math.max(0, currLostPackets - prevLostPackets);
        float deltaReceived = currReceivedPackets - prevReceivedPackets;
        if (deltaReceived <= 0) {
            deltaReceived = currReceivedPackets;
        }
        int lossRate = (int) (100.0f * deltaLost / (deltaReceived + deltaLost));

        return lossRate;
    }

    /**
     * 解析rtcStats并返回当前循环的统计信息
     */
    private TrackInfo2 parseStats(StatsReport report, boolean local) {
        if (report == null) {
            return null;
        }

        Map<String, String> reports = StatsUtils.getValues(report);
        if (reports == null || reports.isEmpty() || !(isVideoReport(report) || isAudioReport(report))) {
            return null;
        }

        TrackInfo2 rtcTrackInfo = new TrackInfo2();

        String outLossPkts = reports.get("packetsLost");    // 丢包数
        // local selects the sent counters for a send report and the received ones otherwise;
        // packetsLost is read under the same key for both.
        String outBytesSent = reports.get(local ? "bytesSent" : "bytesReceived");
        String outPkts = reports.get(local ? "packetsSent" : "packetsReceived");
        long curTime = System.currentTimeMillis();
        // Elapsed ms since the last completed poll, at least 1 so the bitrate division never
        // divides by zero.
        long timeMs = Math.max(1, curTime - statsState.lastStatsTime);

        if (StatsUtils.isNumeric(outBytesSent)) {
            long bytes = Long.parseLong(outBytesSent);
            // A report with zero bytes yields no track info at all, so its loss and frame values
            // are dropped too.
            if (bytes == 0) {
                return null;
            }

            if (isVideoReport(report)) {
                // Video bitrate goes into left and audio bitrate into gridRows; the stored byte
                // total becomes the baseline for the next poll.
                rtcTrackInfo.left = calcBitrate(bytes, statsState.videoBytes, timeMs);
                statsState.videoBytes = bytes;
            } else {
                rtcTrackInfo.gridRows = calcBitrate(bytes, statsState.audioBytes, timeMs);
                statsState.audioBytes = bytes;
            }
        }

        if (StatsUtils.isNumeric(outLossPkts) && StatsUtils.isNumeric(outPkts)) {
            // 当前丢包数量和丢包率
            long lostPkts = Long.parseLong(outLossPkts);
            long rcvPkts = Long.parseLong(outPkts);

            if (isVideoReport(report)) {
                rtcTrackInfo.top = calcLossRate(lostPkts, rcvPkts, statsState.videoPacketsLost, statsState.videoPackets);
                // The lost baseline is raised only when the count grows, while the packet baseline
                // always takes the current value; video loss goes to top and audio loss to
                // gridColumns.
                if (lostPkts > statsState.videoPacketsLost) {
                    statsState.videoPacketsLost = lostPkts;
                }
                statsState.videoPackets = rcvPkts;
            } else {
                rtcTrackInfo.gridColumns = calcLossRate(lostPkts, rcvPkts, statsState.audioPacketsLost, statsState.audioPackets);
                if (lostPkts > statsState.audioPacketsLost) {
                    statsState.audioPacketsLost = lostPkts;
                }
                statsState.audioPackets = rcvPkts;
            }
        }

        // 当前视频帧率和分辨率
        if (isVideoReport(report)) {
            // Frame rate, width and height go into width, bottom and right; any value that is not
            // numeric is skipped.
            String fps = reports.get(local ? "googFrameRateSent" : "googFrameRateReceived");
            String width = reports.get(local ? "googFrameWidthSent" : "googFrameWidthReceived");
            String height = reports.get(local ? "googFrameHeightSent" : "googFrameHeightReceived");
            if (StatsUtils.isNumeric(fps)) {
                rtcTrackInfo.width = Integer.parseInt(fps);
            }
            if (StatsUtils.isNumeric(width)) {
                rtcTrackInfo.bottom = Integer.parseInt(width);
            }
            if (StatsUtils.isNumeric(height)) {
                rtcTrackInfo.right = Integer.parseInt(height);
            }
        }

        return rtcTrackInfo;
    }

    /**
     * 从给定报告中收集必要的信息
     */
    private TrackInfo2 collectStats(StatsReport[] reports) {
        // Returns null once close has cleared the connection, so a stats reply that completes
        // afterwards is not reported.
        if (peerConnection == null) {
            return null;
        }

        TrackInfo2 trackInfo = new TrackInfo2();
        // One TrackInfo2 per poll: each video report that parses overwrites left, top, width,
        // bottom and right, and each audio report overwrites gridRows and gridColumns, so with
        // several reports of one kind the last wins.
        trackInfo.trackId = userId;
        for (StatsReport report : reports) {
            // A report counts as send when its b equals "ssrc" and its a contains both "ssrc" and
            // "send"; recv is the same with "recv", and all other reports are skipped.
            boolean isSend = (report.b.equals("ssrc") &&
                    report.a.contains("ssrc") && report.a.contains("send"));
            boolean isRecv = (report.b.equals("ssrc") &&
                    report.a.contains("ssrc") && report.a.contains("recv"));
            if (isSend || isRecv) {
                TrackInfo2 rtcTrackInfo = parseStats(report, isSend);
                if (rtcTrackInfo != null) {
                    if (isVideoReport(report)) {
                        // video track
                        trackInfo.left = rtcTrackInfo.left;
                        trackInfo.top = rtcTrackInfo.top;
                        trackInfo.width = rtcTrackInfo.width;
                        trackInfo.bottom = rtcTrackInfo.bottom;
                        trackInfo.right = rtcTrackInfo.right;
                    } else {
                        // audio track
                        trackInfo.gridRows = rtcTrackInfo.gridRows;
                        trackInfo.gridColumns = rtcTrackInfo.gridColumns;
                    }
                }
            }
        }

        // requestStats stores lastStatsTime only after this returns, so a poll is reported only
        // when an earlier completed poll has set a positive time.
        return (statsState.lastStatsTime > 0) ? trackInfo : null;
    }

    /**
     * 请求Stats数据更新
     */
    private void requestStats() {
        // The poll keeps rescheduling while no connection is attached, so stats begin once
        // setPeerConnection has run.
        if (peerConnection == null) {
            return;
        }

        if (!peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(StatsReport[] reports) {
                // Without a listener, neither the counters nor lastStatsTime are updated.
                if (listener != null) {
                    TrackInfo2 trackInfo = collectStats(reports);
                    // Set after collectStats so the interval it used was measured from the
                    // previous poll.
                    statsState.lastStatsTime = System.currentTimeMillis();
                    if (trackInfo != null) {
                        listener.onStats(trackInfo, PeerConnectionWrapper.this);
                    }

                }
            }
        }, null)) {
            // A false return is only logged; the next scheduled poll tries again.
            Logging.c(TAG, "getStatisticsInfo() returns false!");
        }
    }

    /**
     * Set remote description.
     */
    public void setRemoteDescription(SdpObserver observer, SessionDescription origSdp) {
        // With no connection or no setting the method returns without calling the observer.
        if (peerConnection == null || setting == null) {
            return;
        }

        String sdpDescription = origSdp.b;
        // With H264 preferred, its payload type is moved to the front of the m=video format list
        // and, when a video bitrate is set, gets an fmtp start bitrate; an OPUS maxaveragebitrate
        // is added whenever an audio bitrate is set, whatever the H264 setting.
        if (setting.isH264Preferred()) {
            sdpDescription = preferCodec(sdpDescription, "H264", false);
        }
        if (setting.isH264Preferred() && setting.getVideoBitrate() > 0) {
            sdpDescription = preferCodecBitrate("H264", true, sdpDescription, setting.getVideoBitrate());
        }
        if (setting.getAudioBitrate() > 0) {
            sdpDescription = preferCodecBitrate("OPUS", false, sdpDescription, setting.getAudioBitrate());
        }
        Logging.a(TAG, "Set remote SDP. type = " + origSdp.a + ", id = " + id);
        // The rewritten text goes into a new SessionDescription; origSdp itself is not modified
        // here.
        SessionDescription sdp = new SessionDescription(origSdp.a, sdpDescription);
        peerConnection.b(observer, sdp);
    }

    /**
     * This requires an attached PeerConnection. The replay is posted to the handler thread.
     */
    public void addPendingCandidates() {
        // 添加远端ICE候选
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread after any addIceCandidate tasks posted earlier, so
                // every candidate buffered before this call is replayed in order and the buffer
                // emptied; with no connection attached the buffer is kept.
                if (pendingCandidates != null && peerConnection != null) {
                    Logging.b(TAG, "Add " + pendingCandidates.size() + " remote candidates");
                    for (IceCandidate candidate : pendingCandidates) {
                        peerConnection.addIceCandidate(candidate);
                    }
                    pendingCandidates.clear();
                }
            }
        });
    }

    /**
     * 在SDP中为指定编解码器设置码率
     */
    private static String preferCodecBitrate(String codec, boolean isVideo, String sdpDescription, int bitrate) {
        // The payload type comes from the first rtpmap line whose codec name matches, ignoring
        // case. Example: "a=rtpmap:96 H264/90000" gives 96. With no match, the SDP is returned
        // unchanged.
        String[] lines = sdpDescription.split("\r\n");
        // mLineIndex here is the index of the matched rtpmap line, after which a new fmtp line is
        // inserted when none exists.
        int mLineIndex = -1;
        String codecRtpMap = null;
        // A=rtpmap:96 VP8/90000
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        for (int i = 0; i < lines.length; ++i) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                mLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            Logging.a(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Logging.b(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[mLineIndex]);

        // Only fmtp lines for that payload type that begin with a name=number pair match, and only
        // the first is extended. Example: "a=fmtp:111 minptime=10;useinbandfec=1" with OPUS
        // bitrate 64 gets "; maxaveragebitrate=64000" appended.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        codecPattern = Pattern.compile(regex);
        boolean match = false;
        //a=fmtp:96 x-google-start-bitrate=2500
        for (int i = 0; i < lines.length; ++i) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                Logging.b(TAG, "Found " + codec + " " + lines[i]);
                // Video uses the given value unchanged as x-google-start-bitrate; audio multiplies
                // it by 1000 for maxaveragebitrate.
                if (isVideo) {
                    lines[i] += "; x-google-start-bitrate=" + bitrate;
                } else {
                    lines[i] += "; maxaveragebitrate=" + bitrate * 1000;
                }
                Logging.b(TAG, "Update remote SDP line: " + lines[i]);
                match = true;
                break;
            }
        }

        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; ++i) {
            // The SDP is rebuilt with CRLF after every line, so the result always ends with CRLF.
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist.
            if (!match && i == mLineIndex) {
                String bitrateSet;
                if (isVideo) {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " x-google-start-bitrate=" + bitrate;
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " maxaveragebitrate=" + bitrate * 1000;
                }
                Logging.b(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * 为sdp描述中的视频和音频设置最大比特率.
     */
    public static String setBandwidth(String sdpDescription, int bitrate) {
        // bitrate is divided by 1000 for the video b=AS line, so 800000 gives b=AS:800; the audio
        // section always gets b=AS:64 whatever bitrate is.
        String bandwidthSet = "b=AS:" + bitrate / 1000 + "\r\n";
        StringBuilder newSdpDescription = new StringBuilder(sdpDescription);

        // b=AS:xxxx is inserted right after the a=mid line of each media section
        int bandwidthSetStartIndex = newSdpDescription.indexOf("a=mid:audio\r\n");
        // Only the first a=mid:audio and a=mid:video lines ending in CRLF are found; a section
        // without such a line gets no b=AS line.
        if (bandwidthSetStartIndex != -1) {
            bandwidthSetStartIndex += "a=mid:audio\r\n".length();
            newSdpDescription.insert(bandwidthSetStartIndex, "b=AS:64\r\n");
        }
        bandwidthSetStartIndex = newSdpDescription.indexOf("a=mid:video\r\n");
        if (bandwidthSetStartIndex != -1) {
            bandwidthSetStartIndex += "a=mid:video\r\n".length();
            newSdpDescription.insert(bandwidthSetStartIndex, bandwidthSet);
        }
        return newSdpDescription.toString();
    }

    /**
     * 将首选编解码器移到SDP媒体描述的开头，并处理音频和视频的不同情况.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;
        String codecRtpMap = null;
        // A=rtpmap:111 opus/48000/2
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        // Unlike preferCodecBitrate, this rtpmap match is case-sensitive.
        String mediaDescription = "m=video ";
        Pattern codecPattern = Pattern.compile(regex);
        if (isAudio) {
            mediaDescription = "m=audio ";
        }

        // The scan stops once both the first matching m= line and the first matching rtpmap line
        // are found, wherever in the SDP that rtpmap appears.
        for (int i = 0; (i < lines.length) && (mLineIndex == -1 || codecRtpMap == null); i++) {
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                Matcher codecMatcher = codecPattern.matcher(lines[i]);
                if (codecMatcher.matches()) {
                    codecRtpMap = codecMatcher.group(1);
                }
            }
        }
        if (mLineIndex == -1) {
            Logging.a(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdpDescription;
        }
        if (codecRtpMap == null) {
            Logging.a(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }
        Logging.b(TAG, "Found " + codec + " rtpmap " + codecRtpMap + ", prefer at " + lines[mLineIndex]);
        // Example: "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with H264 at 98 becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 98 96 97"; the payload type is dropped from its old place so it
        // appears once.
        String[] origLineParts = lines[mLineIndex].split(" ");
        // The format of the media description is m=<media> <port> <proto> <fmt> ...
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origLineIndex = 0;
            newMLine.append(origLineParts[origLineIndex++]).append(" ");
            newMLine.append(origLineParts[origLineIndex++]).append(" ");
            newMLine.append(origLineParts[origLineIndex++]).append(" ");
            newMLine.append(codecRtpMap);
            for (; origLineIndex < origLineParts.length; origLineIndex++) {
                if (!origLineParts[origLineIndex].equals(codecRtpMap)) {
                    newMLine.append(" ").append(origLineParts[origLineIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            Logging.b(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            // A line with three or fewer parts is kept as is, but the SDP is still rejoined below
            // with CRLF after every line.
            Logging.c(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    // --------------------------------------------------------------------------------------------
    // PeerConnection.Observer interface
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Logging.b(TAG, "SignalingState: " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // Forwarded to the listener on the calling thread, not posted, unlike the candidate and
        // stream callbacks below.
        Logging.b(TAG, "IceConnectionState: " + iceConnectionState + ", id = " + id + ", user = " + userId);
        if (listener != null) {
            listener.onIceConnectionChange(iceConnectionState, PeerConnectionWrapper.this);
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Logging.b(TAG, "IceConnectionReceiving changed to " + receiving);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Logging.b(TAG, "IceGatheringState: " + iceGatheringState);
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        // Posted so the listener gets candidates on this wrapper's handler thread in the order
        // they arrived; after close the post is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIceCandidate(candidate, PeerConnectionWrapper.this);
                }
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIceCandidatesRemoved(candidates, PeerConnectionWrapper.this);
                }
            }
        });
    }

    // 远端流添加
    @Override
    public void a(final MediaStream stream) {
        // Stored at once, outside the posted task, so close can hand it to the connection even
        // when the task never runs.
        remoteStream = stream;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.a(TAG, "onAddStream from remote");
                // A task still queued after the connection was cleared does nothing.
                if (peerConnection == null) {
                    return;
                }

                // A stream with more than one element in either its a or its b list is reported
                // through onError instead of onAddStream.
                if (stream.a.size() > 1 || stream.b.size() > 1) {
                    if (listener != null) {
                        listener.onError("Weird-looking stream: " + stream, PeerConnectionWrapper.this);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onAddStream(stream, PeerConnectionWrapper.this);
                }
            }
        });
    }

    // 远端流移除
    @Override
    public void b(final MediaStream stream) {
        // Same checks and listener rules as a, but the stored remoteStream is not touched here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null) {
                    return;
                }

                if (stream.a.size() > 1 || stream.b.size() > 1) {
                    if (listener != null) {
                        listener.onError("Weird-looking stream: " + stream, PeerConnectionWrapper.this);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onRemoveStream(stream, PeerConnectionWrapper.this);
                }
            }
        });
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Logging.b(TAG, "onAddTrack");
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
        Logging.b(TAG, "onTrack");
    }
}
