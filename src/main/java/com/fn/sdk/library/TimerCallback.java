/*
 * Events of a countdown: start, milliseconds left on each tick, end.
 */
package com.fn.sdk.library;

public interface TimerCallback {

    void onStart();

    void onTick(long leftTime);

    void onFinish();
}
