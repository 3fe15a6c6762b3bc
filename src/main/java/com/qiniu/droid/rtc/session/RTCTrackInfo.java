/*
 * Extends the track description with a video renderer, an audio renderer and per-track statistics.
 * Callers bind a surface view or audio callbacks through it and clear them all in release(). They
 * also pass pairs of WebRTC stats reports to buildTrackInfo, which relies on computeStats and the
 * calc helpers for counter deltas. A StatsState object created on first use holds the previous
 * counts and sample time, so results depend on the order and spacing of calls.
 */
package com.qiniu.droid.rtc.session;

import android.text.TextUtils;

import com.qiniu.droid.rtc.FrameCallback;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.TrackInfo;
import com.qiniu.droid.rtc.TrackInfo2;
import com.qiniu.droid.rtc.TrackVolumeListener;
import com.qiniu.droid.rtc.core.StatsState;
import com.qiniu.droid.rtc.renderer.audio.AudioRenderer;
import com.qiniu.droid.rtc.renderer.video.VideoRenderer;
import com.qiniu.droid.rtc.util.HashUtils;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;

import org.webrtc.Logging;
import org.webrtc.VideoSink;
import org.webrtc.bb;

public class RTCTrackInfo extends TrackInfo {

    /**
     * Baselines from the previous sample; null until the first buildTrackInfo call.
     */
    private StatsState statsState;
    private VideoRenderer videoRenderer;
    private AudioRenderer audioRenderer;

    RTCTrackInfo() {
        videoRenderer = new VideoRenderer();
        audioRenderer = new AudioRenderer();
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * The value is stored as the user id and handed to the audio renderer, which is also linked
     * back to this track.
     */
    public void setUserData(String userData) {
        this.userId = userData;
        if (audioRenderer != null) {
            audioRenderer.setUserId(userId);
            audioRenderer.setTrackInfo(this);
        }
    }

    VideoRenderer getVideoRenderer() {
        return videoRenderer;
    }

    AudioRenderer getAudioRenderer() {
        return audioRenderer;
    }

    public void bindSurfaceView(com.qiniu.droid.rtc.QNSurfaceView v) {
        if (videoRenderer != null) {
            videoRenderer.setSurfaceView(v);
        }
    }

    public void attachAudioSink(FrameCallback frameCallback) {
        if (audioRenderer != null) {
            audioRenderer.setFrameCallback(frameCallback);
        }
    }

    public void attachAudioListener(TrackVolumeListener audioListener) {
        if (audioRenderer != null) {
            audioRenderer.setVolumeListener(audioListener);
        }
    }

    /**
     * Detaches the video sink, every audio callback and the audio renderer's link to this track;
     * the renderers themselves stay allocated.
     */
    protected void release() {
        if (videoRenderer != null) {
            videoRenderer.setVideoSink((VideoSink) null);
        }

        if (audioRenderer != null) {
            audioRenderer.setFrameCallback((FrameCallback) null);
            audioRenderer.setVolumeListener((TrackVolumeListener) null);
            audioRenderer.setTrackInfo((TrackInfo) null);
        }
    }

    void setKind(QNTrackKind kind) {
        this.kind = kind;
    }

    /**
     * Equality depends on trackId alone; an instance with a null trackId equals nothing, not even
     * itself, and hashCode hashes the same field.
     */
    @Override
    public boolean equals(Object obj) {
        if (trackId == null) {
            return false;
        }
        if (obj instanceof RTCTrackInfo) {
            RTCTrackInfo tk = (RTCTrackInfo) obj;
            return trackId.equals(tk.trackId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(23, trackId);
    }

    /**
     * Returns null when either report is null, when the byte counter is zero or missing, or when
     * the previously stored timestamp is not positive, in which case the call only primes the
     * baselines.
     */
    public TrackInfo2 buildTrackInfo(bb newReport, bb preReport) {
        if (statsState == null) {
            statsState = new StatsState();
        }

        TrackInfo2 info = new TrackInfo2();
        info.trackId = getUserId();
        info.label = getTrackId();
        info.kind = getKind();

        // Whether "remoteSource" is set decides if computeStats reads received or sent counters.
        Map<String, Object> members = newReport == null ? null : newReport.d();
        boolean local = getBooleanStat(members, "remoteSource");
        TrackInfo2 tk = computeStats(newReport, preReport, local);
        if (tk == null) {
            return null;
        }
        String kind = getStringStat(members, "kind");

        // For video, frameWidth and frameHeight go into bottom and right, and frame rate, bitrate
        // and loss into width, left and top; for audio, bitrate and loss go into gridRows and
        // gridColumns.
        if ("video".equals(kind)) {
            info.bottom = (int) getLongStat(members, "frameWidth");
            info.right = (int) getLongStat(members, "frameHeight");
            info.width = tk.width;
            info.left = tk.left;
            info.top = tk.top;
        } else if ("audio".equals(kind)) {
            info.gridRows = tk.gridRows;
            info.gridColumns = tk.gridColumns;
        }

        // The clock is stored only after computeStats has measured against the old timestamp; the
        // old value is then checked, so a non-positive previous time yields null.
        long diffTime = statsState.lastTimestamp;
        statsState.lastTimestamp = System.currentTimeMillis();

        if (diffTime <= 0) {
            return null;
        }
        return info;
    }

    /**
     * Byte, packet and loss counters come from preReport and the frame counter from newReport;
     * each delta is taken against a StatsState baseline, which is updated as each value is used.
     */
    private TrackInfo2 computeStats(bb newReport, bb preReport, boolean local) {
        if (newReport == null || preReport == null) {
            return null;
        }
        TrackInfo2 info = new TrackInfo2();

        long lostPackets;
        long transportedPackets;
        BigInteger transportedByte;

        Map<String, Object> statsMap;
        statsMap = preReport.d();
        if (local) {
            lostPackets = getIntStat(statsMap, "packetsLost");
            transportedPackets = getLongStat(statsMap, "packetsReceived");
            transportedByte = getBigIntegerStat(statsMap, "bytesReceived");
        } else {
            lostPackets = getIntStat(statsMap, "packetsLost");
            transportedPackets = getLongStat(statsMap, "packetsSent");
            transportedByte = getBigIntegerStat(statsMap, "bytesSent");
        }
        long transportedByteLong;
        if (transportedByte != null) {
            transportedByteLong = transportedByte.longValue();
        } else {
            transportedByteLong = 0L;
        }
        // Elapsed milliseconds since the last sample, kept at 1 or more so the per-second maths
        // never divides by zero.
        long diffTime = Math.max(1, System.currentTimeMillis() - statsState.lastTimestamp);

        // Returning here leaves every baseline untouched, so a track with no transferred bytes
        // yields no stats.
        if (transportedByteLong == 0) {
            return null;
        }

        String type = getStringStat(statsMap, "mediaType");
        if ("video".equals(type)) {
            // Example: 250000 bytes now and 125000 before over 1000 ms gives 125000 * 8000 / 1000
            // = 1000000 bits per second.
            info.left = calcBitrate(transportedByteLong, statsState.lastVideoBytes, diffTime);
            statsState.lastVideoBytes = transportedByteLong;
        } else if ("audio".equals(type)) {
            info.gridRows = calcBitrate(transportedByteLong, statsState.lastAudioBytes, diffTime);
            statsState.lastAudioBytes = transportedByteLong;
        }

        // Any media type other than "video", including a missing one, updates the audio loss
        // baseline here, while the bitrate above is set only for "audio".
        if ("video".equals(type)) {
            info.top = calcLossPercent(lostPackets, transportedPackets, statsState.lastVideoLost, statsState.lastVideoPackets);
            // The loss baseline only moves forward, so a lower reported count does not reset it.
            if (lostPackets >= statsState.lastVideoLost) {
                statsState.lastVideoLost = lostPackets;
            }
            statsState.lastVideoPackets = transportedPackets;
        } else {
            info.gridColumns = calcLossPercent(lostPackets, transportedPackets, statsState.lastAudioLost, statsState.lastAudioPackets);
            if (lostPackets >= statsState.lastAudioLost) {
                statsState.lastAudioLost = lostPackets;
            }
            statsState.lastAudioPackets = transportedPackets;
        }

        statsMap = newReport.d();
        if ("video".equals(getStringStat(statsMap, "kind"))) {
            long totalFrames;
            if (local) {
                totalFrames = getLongStat(statsMap, "framesReceived");
            } else {
                totalFrames = getLongStat(statsMap, "framesSent");
            }
            // Example: 300 frames now and 270 before over 1000 ms gives 30 frames per second.
            info.width = calcPerSecond(totalFrames, statsState.lastFrames, diffTime);
            statsState.lastFrames = totalFrames;
        }

        return info;
    }

    /**
     * A counter that went backwards is treated as restarted, so its whole current value is used as
     * the delta.
     */
    private static int calcPerSecond(long number, long lastNumber, long diffTimes) {
        long ret;
        if (diffTimes < 0) {
            return (int) number;
        } else {
            ret = number - lastNumber;
            if (ret < 0) {
                ret = number;
            }
            return (int) (ret * 1000 / diffTimes);
        }
    }

    /**
     * Bits per second: the byte delta times 8, scaled from milliseconds to seconds and truncated
     * to int; a backwards counter counts in full.
     */
    private static int calcBitrate(long byteSum, long lastByteSum, long diffTimes) {
        long ret;
        if (diffTimes < 0) {
            ret = byteSum * 1000 * 8;
        } else {
            ret = byteSum - lastByteSum;
            if (ret < 0) {
                ret = byteSum;
            }
            ret = ret * 1000 * 8 / diffTimes;
        }

        return (int) ret;
    }

    /**
     * Example: lost 10 after 5 and sent 1100 after 1000 gives 100 * 5 / (5 + 100) = 4 percent;
     * with no new packets the division is 0/0, a NaN the int cast turns into 0.
     */
    private static int calcLossPercent(long lost, long sent, long lastLost, long lastSent) {
        float fLost = Math.max(0, lost - lastLost);
        float fSent = sent - lastSent;
        if (fSent < 0) {
            fSent = sent;
        }
        return (int) (100 * fLost / (fLost + fSent));
    }

    /**
     * Linear search by track id; returns null for a null track, an empty id or no match, and skips
     * null entries.
     */
    static RTCTrackInfo findTrack(Collection<RTCTrackInfo> tracks, LocalTrack track) {
        if (track == null || TextUtils.isEmpty(track.getTrackId())) {
            return null;
        }

        for (RTCTrackInfo tk : tracks) {
            if (tk != null && track.getTrackId().equals(tk.getTrackId())) {
                return tk;
            }
        }
        return null;
    }


    /**
     * Each get*Stat helper returns its default (false, 0, 0 or null) for a null map, a missing
     * key, or a value of another type, which is logged; getIntStat, for example, gives 0 for a
     * Long value.
     */
    public static boolean getBooleanStat(Map<String, Object> stats, String tag) {
        if (stats == null || !stats.containsKey(tag)) {
            return false;
        }
        Object v = stats.get(tag);
        if (v instanceof Boolean) {
            return (Boolean) v;
        } else {
            Logging.d("RTCTrackInfo", "getBoolValueFromStatsMap() type error for key " + tag);
        }
        return false;
    }

    public static long getLongStat(Map<String, Object> stats, String tag) {
        if (stats == null || !stats.containsKey(tag)) {
            return 0L;
        }

        Object v = stats.get(tag);
        if (v instanceof Long) {
            return (Long) v;
        } else {
            Logging.d("RTCTrackInfo", "getLongValueFromStatsMap() type error for key " + tag);
        }
        return 0L;
    }

    public static int getIntStat(Map<String, Object> stats, String tag) {
        if (stats == null || !stats.containsKey(tag)) {
            return 0;
        }

        Object v = stats.get(tag);
        if (v instanceof Integer) {
            return (Integer) v;
        } else {
            Logging.d("RTCTrackInfo", "getIntValueFromStatsMap() type error for key " + tag);
        }
        return 0;
    }

    public static String getStringStat(Map<String, Object> stats, String tag) {
        if (stats == null || !stats.containsKey(tag)) {
            return null;
        }

        Object v = stats.get(tag);
        if (v instanceof String) {
            return (String) v;
        } else {
            Logging.d("RTCTrackInfo", "getStringValueFromStatsMap() type error for key " + tag);
        }
        return null;
    }

    public static BigInteger getBigIntegerStat(Map<String, Object> stats, String tag) {
        if (stats == null || !stats.containsKey(tag)) {
            return null;
        }

        Object v = stats.get(tag);
        if (v instanceof BigInteger) {
            return (BigInteger) v;
        } else {
            Logging.d("RTCTrackInfo", "BigInteger() type error for key " + tag);
        }
        return null;
    }

}
