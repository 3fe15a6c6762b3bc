package com.fn.sdk.library;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down on its own thread, so it can be started from any thread: onTick with the time left
 * once a second, then onFinish when the time is up. cancel() stops it; no call follows.
 */
public class TimeoutTimer {

    private static final long TICK = 1000L;

    private final long timeout;
    private final TimerCallback callback;
    private Timer timer;

    public TimeoutTimer(long timeout, TimerCallback callback) {
        this.timeout = timeout;
        this.callback = callback;
    }

    public synchronized TimeoutTimer start() {
        final long end = System.currentTimeMillis() + timeout;
        final Timer own = new Timer("TimeoutTimer", true);
        timer = own;
        callback.onStart();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (TimeoutTimer.this) {
                    if (timer != own) {
                        return;
                    }
                    long left = end - System.currentTimeMillis();
                    if (left > 0) {
                        callback.onTick(left);
                    } else {
                        TimeoutTimer.this.cancel();
                        callback.onFinish();
                    }
                }
            }
        }, TICK, TICK);
        return this;
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
