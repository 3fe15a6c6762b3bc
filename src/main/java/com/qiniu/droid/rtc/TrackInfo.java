/*
 * Mutable description of a media track: its id, owning user, kind, master and muted flags, and an
 * optional tag. trackId, userId and kind have getters but no setters, so only subclasses or code
 * in this package can assign them. All fields start as null or false.
 */
package com.qiniu.droid.rtc;

import android.text.TextUtils;

public class TrackInfo {
    
    private boolean master;
    protected String trackId;
    protected String userId;
    protected QNTrackKind kind;
    private boolean muted;
    private String tag;

    public String getTrackId() {
        return trackId;
    }

    public String getUserId() {
        return userId;
    }

    public QNTrackKind getKind() {
        return kind;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean isMaster) {
        this.master = isMaster;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isVideo() {
        // A null kind makes both isVideo and isAudio return false, because the constant is the
        // receiver of equals.
        return QNTrackKind.VIDEO.equals(getKind());
    }

    public boolean isAudio() {
        return QNTrackKind.AUDIO.equals(getKind());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("trackId: ")
                .append(getTrackId()).append(", master: ")
                .append(isMaster());
        // kind is left out when null, and tag is left out when null or empty. For example:
        // {trackId: t1, master: true, kind: VIDEO, muted: false}.
        if (getKind() != null) {
            sb.append(", kind: ").append(getKind().name());
        }
        if (!TextUtils.isEmpty(getTag())) {
            sb.append(", tag: ").append(getTag());
        }
        sb.append(", muted: ").append(isMuted()).append("}");
        return sb.toString();
    }
}
