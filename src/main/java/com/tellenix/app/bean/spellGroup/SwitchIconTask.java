package com.tellenix.app.bean.spellGroup;

/**
 * A launcher icon switch planned for a time window: presetTime is when it may start, outDateTime
 * when it has expired (both epoch milliseconds).
 */
public class SwitchIconTask {
    private long presetTime;
    private long outDateTime;

    public SwitchIconTask(long presetTime, long outDateTime) {
        this.presetTime = presetTime;
        this.outDateTime = outDateTime;
    }

    public long getPresetTime() {
        return presetTime;
    }

    public long getOutDateTime() {
        return outDateTime;
    }
}
