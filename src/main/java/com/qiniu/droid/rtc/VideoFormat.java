/*
 * Video size and frame rate, where width and height are fixed at construction and frameRate can be
 * changed afterwards. For example, 1280, 720 and 30 print as [1280x720@30].
 */
package com.qiniu.droid.rtc;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFormat {

    public final int width;
    public final int height;
    public int frameRate;

    public VideoFormat(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "@" + frameRate + "]";
    }

    /**
     * Writes the keys width, height and frameRate. On JSONException it prints the stack trace and
     * returns the object as filled so far.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("width", width);
            json.put("height", height);
            json.put("frameRate", frameRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
