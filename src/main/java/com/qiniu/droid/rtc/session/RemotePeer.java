/*
 * Keeps one remote user's identity and its track consumers, keyed by track id. Lists from
 * signalling are merged in through addConsumers, refreshConsumers, removeConsumers and
 * findConsumers, which report the affected consumers so callers can act on them. close2 and
 * remoteClose2 end every consumer once. Equality and hashing use the user id only.
 */
package com.qiniu.droid.rtc.session;

import android.text.TextUtils;

import com.qiniu.droid.rtc.RoomPeer;
import com.qiniu.droid.rtc.util.HashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.Logging;

/**
 * 描述：远端参会端数据
 */
public class RemotePeer {

    private String userId;
    private String userData;

    private boolean closed;
    /**
     * One consumer per track id; a repeated track id in an incoming list reuses or overwrites the
     * same entry.
     */
    private Map<String, TrackConsumer> consumers;

    public RemotePeer() {
        consumers = new HashMap<>();
    }

    public RemotePeer(String userId, String userData) {
        this();
        this.userId = userId;
        this.userData = userData;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * Returns a copy, so callers can iterate while the map changes.
     */
    public List<TrackConsumer> getConsumers() {
        return new ArrayList<>(consumers.values());
    }

    public TrackConsumer getConsumer(String trackId) {
        return consumers.get(trackId);
    }

    /**
     * added and replaced are caller-supplied output lists that are appended to, not cleared.
     * Entries with no track id, no kind, no user id or another user's id are skipped.
     */
    public void addConsumers(List<TrackConsumer> newList, List<TrackConsumer> added, List<TrackConsumer> replaced) {
        Logging.b("RemotePeer", "addConsumerList()");
        TrackConsumer consumer;
        String tTrackId;
        for (TrackConsumer v : newList) {
            tTrackId = v.getTrackId();

            if (TextUtils.isEmpty(tTrackId)) {
                Logging.d("RemotePeer", "skip, no track Id");
                continue;
            } else if (v.getKind() == null) {
                Logging.d("RemotePeer", "skip, no kind info");
                continue;
            } else if (TextUtils.isEmpty(v.getUserId())) {
                Logging.d("RemotePeer", "skip, no user Id");
                continue;
            } else if (!v.getUserId().equals(getUserId())) {
                continue;
            }

            // An existing consumer is replaced only when its version is non-empty and differs from
            // the incoming one; example: stored "2", incoming "3" puts the old one in replaced and
            // the new one in added. With an empty or equal version the old one is kept.
            consumer = consumers.get(tTrackId);
            if (consumer != null) {
                String version = consumer.getVersion();

                // 版本不同时，用新的消费者替换旧的
                if (!TextUtils.isEmpty(version)) {
                    if (!version.equals(v.getVersion())) {
                        replaced.add(consumer);
                        Logging.b("RemotePeer", "replace old consumer " + consumer.getTrackId() + ", version: " + version);

                        added.add(v);
                        consumers.put(tTrackId, v);
                        consumer = v;
                    }
                }
            } else {
                added.add(v);
                consumers.put(tTrackId, v);
                consumer = v;
            }

            // The incoming mute flag is applied to whichever consumer ends up stored, new or kept.
            if (v.isMuted()) {
                consumer.mute();
            } else {
                consumer.unmute();
            }
        }
    }

    /**
     * Updates only the mute state of known consumers; unknown track ids are ignored, and the
     * result holds the stored consumers, not the incoming ones.
     */
    public List<TrackConsumer> refreshConsumers(List<TrackConsumer> updateList) {
        List<TrackConsumer> updated = new ArrayList<>();
        TrackConsumer consumer;
        for (TrackConsumer v : updateList) {
            if (TextUtils.isEmpty(v.getTrackId())) {
                Logging.d("RemotePeer", "skip, no track Id");
                continue;
            }
            consumer = consumers.get(v.getTrackId());
            if (consumer != null) {
                if (v.isMuted()) {
                    consumer.mute();
                } else {
                    consumer.unmute();
                }
                updated.add(consumer);
            }
        }
        return updated;
    }

    /**
     * Removed consumers get remoteClose rather than close and are returned to the caller.
     */
    public List<TrackConsumer> removeConsumers(List<TrackConsumer> removeList) {
        List<TrackConsumer> removed = new ArrayList<>();
        TrackConsumer consumer;
        for (TrackConsumer v : removeList) {
            if (TextUtils.isEmpty(v.getTrackId())) {
                continue;
            }

            consumer = consumers.remove(v.getTrackId());
            if (consumer != null) {
                consumer.remoteClose();
                removed.add(consumer);
            }
        }
        return removed;
    }

    public List<TrackConsumer> findConsumers(List<TrackConsumer> lookupList) {
        List<TrackConsumer> found = new ArrayList<>();
        TrackConsumer consumer;
        for (TrackConsumer v : lookupList) {
            if (TextUtils.isEmpty(v.getTrackId())) {
                continue;
            }

            consumer = consumers.get(v.getTrackId());
            if (consumer != null) {
                found.add(consumer);
            }
        }
        return found;
    }

    /**
     * The shared closed flag lets only the first of close2 or remoteClose2 take effect; close2
     * calls close on each consumer, remoteClose2 calls remoteClose, and both empty the map.
     */
    public void close2() {
        Logging.b("RemotePeer", "close()");
        if (closed) {
            return;
        }
        closed = true;
        for (TrackConsumer v : consumers.values()) {
            v.close();
        }

        consumers.clear();
    }

    public void remoteClose2() {
        Logging.b("RemotePeer", "remoteClose()");
        if (closed) {
            return;
        }
        closed = true;

        for (TrackConsumer v : consumers.values()) {
            v.remoteClose();
        }

        consumers.clear();
    }

    /**
     * A peer with a null userId equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (userId == null) {
            return false;
        }
        if (obj instanceof RemotePeer) {
            RemotePeer tk = (RemotePeer) obj;
            return userId.equals(tk.userId);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(userData)) {
            return "[ userId : " + userId + ", userData: " + userData + "]";
        } else {
            return "[ userId : " + userId + "]";
        }
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(23, userId);
    }

    /**
     * Carries only user id and user data into the public RoomPeer; consumers are not included.
     */
    RoomPeer toRoomPeer() {
        RoomPeer peer = new RoomPeer();
        peer.setUserId(userId);
        peer.setUserData(userData);
        return peer;
    }
}
