/*
 * Callback for receiving an RtcError, extended by RtcDevice.SessionListener.
 */
package com.qiniu.droid.rtc.core;

public interface ErrorListener {

    void onError(RtcError error);
}
