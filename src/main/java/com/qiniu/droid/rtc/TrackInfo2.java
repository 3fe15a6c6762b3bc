/*
 * Plain mutable holder of one track's id, label, kind, edge positions and grid dimensions, with no
 * validation or defaults beyond Java's.
 */
package com.qiniu.droid.rtc;

public class TrackInfo2 {
    public String trackId;
    public String label;
    public QNTrackKind kind;
    public int left;
    public int top;
    public int width;
    public int bottom;
    public int right;
    public int gridRows;
    public int gridColumns;

    @Override
    public String toString() {
        // The bracket prints right before width, so it reads left, top, right, width, bottom.
        return trackId + ": [" + left + "," + top + "," + right + "," + width + "," + bottom + "], ["
          + gridRows + "," + gridColumns + "]";
    }
}
