/*
 * Deprecated callbacks for a video stream connecting, disconnecting and changing its frame size.
 */
package com.qiniu.droid.rtc;

/**
 * 视频流状态监听器
 */

@Deprecated
public interface StateListener2 {

    void onConnected();

    void onSizeChanged(int width, int height);

    void onDisconnected();

}
