/*
 * Two callbacks: a boolean state change and a string message.
 */
package com.qiniu.droid.rtc;

public interface StateListener {

    void onStateChanged(boolean b);

    void onMessage(String ret);
}
