/*
 * Mutable holder for beauty filter strengths: whitening, smoothing and ruddy floats, plus an
 * on/off flag that starts as true. Values are stored as given. No range is checked, and the
 * getters and setters simply read and write the fields.
 */
package com.qiniu.droid.rtc;

public class BeautySetting {

    public static final String TAG = "QNBeautySetting";

    // beauty
    private boolean enabled = true;
    /**
     * 美白值
     */
    private float whitening;
    /**
     * 磨皮值
     */
    private float smoothing;
    /**
     * 红润值
     */
    private float ruddy;

    /**
     * The parameter order is whitening, ruddy, smoothing, which is not the order the fields are
     * declared in. Callers passing positional values must follow this order, or smoothing and
     * ruddy get swapped.
     */
    public BeautySetting(float whitening, float ruddy, float smoothing) {
        this.whitening = whitening;
        this.smoothing = smoothing;
        this.ruddy = ruddy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getWhitening() {
        return whitening;
    }

    public void setWhitening(float whitening) {
        this.whitening = whitening;
    }

    public float getRuddy() {
        return ruddy;
    }

    public void setRuddy(float ruddy) {
        this.ruddy = ruddy;
    }

    public float getSmoothing() {
        return smoothing;
    }

    public void setSmoothing(float smoothing) {
        this.smoothing = smoothing;
    }
}
