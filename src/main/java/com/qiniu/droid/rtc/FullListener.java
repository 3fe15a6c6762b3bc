package com.qiniu.droid.rtc;

/**
 * 视频数据和状态监听器
 */

@Deprecated
public interface FullListener extends VideoFrameListener2, StateListener2 {
}
